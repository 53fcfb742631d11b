/*
 * Collects small static helpers, each of which runs a short fixed sequence of calls on its
 * arguments and returns the result. The helpers sum encoded sizes, build a field descriptor, read
 * and write SharedPreferences, read from parcels, build strings for messages and logs, and read or
 * write JSON values. No state is kept between calls, but several helpers change the StringBuilder,
 * Parcel, list or preferences passed in. Some depend on call order: the parcel is read before it
 * is recycled, and a JSON value is written before the name call.
 */
package androidx.savedstate

import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.internal.wearable.zzbw
import com.google.android.gms.measurement.internal.zzic
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.google.protobuf.CodedOutputStream
import com.lansano.otpublishers.headless.Internal.Helper.f
import com.lansano.otpublishers.headless.Internal.Helper.i
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.b
import com.salesforce.marketingcloud.internal.o
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException

import java.lang.annotation.Annotation
import java.util.Collections
import java.util.HashMap

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.jvmName

import org.json.JSONException
import org.json.JSONObject

abstract class OutlinedHelpers {
    companion object {
        /**
         * Returns zzbw.zzz(field) plus both extra sizes; if that call gave 1, with a=4 and b=2 the
         * result is 7.
         */
        @JvmStatic
        fun ERxftrvqgi4FX7Y(field: Int, a: Int, b: Int): Int = zzbw.zzz(field) + a + b

        /**
         * Identical chain to w4RBhfnIYohbvMnhR4nToDbM except that zzb() is called here instead of
         * zze().
         */
        @JvmStatic
        fun F98zrNYu5bM7zTsYEsZ0(host: zzic, msg: String?) { host.zzaV().zzb().zza(msg) }

        @JvmStatic
        fun buildWithProtobufProperty(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
            // Each call adds one annotation to the builder's map, which is created lazily on first
            // use.
            val a: Annotation = protobuf.i02IFpfWzi4g4f8nQ()
            if (builder.V9NTIGhHpHfIy == null) builder.V9NTIGhHpHfIy = HashMap()
            // Keyed by annotation type, so adding a second annotation of the same type replaces
            // the first.
            builder.V9NTIGhHpHfIy!!.put(a.annotationType(), a)
            // The map is copied and wrapped unmodifiable, so later changes to the builder do not
            // reach the returned descriptor.
            return FieldDescriptor(builder.i02IFpfWzi4g4f8nQ, if (builder.V9NTIGhHpHfIy == null) Collections.emptyMap() else Collections.unmodifiableMap(HashMap(builder.V9NTIGhHpHfIy!!)))
        }

        @JvmStatic
        fun GMfFEL2gxaab0RJUvDhm47(prefix: String, jsonException: JSONException?, tag: String?, level: Int) {
            i.i02IFpfWzi4g4f8nQ(jsonException, StringBuilder(prefix), tag, level)
        }

        @JvmStatic
        fun newIllegalStateExceptionForReader(reader: JsonReader, readerName: String?, customScalarAdapters: CustomScalarAdapters, adaptersName: String?, message: String?): IllegalStateException = IllegalStateException(message)

        /**
         * The default is turned into its string form before lookup, so a missing key yields "true"
         * or "false". A null defaultValue throws NullPointerException even when the key exists.
         */
        @JvmStatic
        fun readBooleanFromStringPreference(defaultValue: Boolean?, sharedPreferences: SharedPreferences, key: String?): Boolean = b.i02IFpfWzi4g4f8nQ(sharedPreferences.getString(key, defaultValue!!.toString()))

        @JvmStatic
        fun readObjectWrapperAndRecycle(parcel: Parcel): IObjectWrapper {
            // The binder must be read before recycle, because the parcel must not be touched once
            // it goes back to the pool.
            val asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return asInterface
        }

        @JvmStatic
        fun readThrowableClassNameAndMessage(th: Throwable) {
            // Both values are computed and discarded.
            Reflection.getOrCreateKotlinClass(th.javaClass).jvmName
            th.message
        }

        @JvmStatic
        fun appendOptionalAndChar(sb: StringBuilder, optional: Optional<*>?, char: Char): String {
            // A null optional is appended as "null"; the returned string includes anything already
            // in the builder, which stays changed.
            sb.append(optional)
            sb.append(char)
            return sb.toString()
        }

        @JvmStatic
        fun setMaintenanceModeAndIterateErrors(maintenanceModeManager: MaintenanceModeManager, enabled: Boolean, fenbenixException: FenbenixException): Iterator<*> {
            // The mode is changed before the errors are read, so it stays set even if the caller
            // stops iterating early.
            maintenanceModeManager.setMaintenanceMode(enabled)
            return fenbenixException.errors.iterator()
        }

        /**
         * Same shape as the three-argument size helpers, with one more addend: the call result
         * plus a, b and c.
         */
        @JvmStatic
        fun V9NTIGhHpHfIy(field: Int, a: Int, b: Int, c: Int): Int = CodedOutputStream.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(field) + a + b + c

        @JvmStatic
        fun logJsonExceptionAsError(prefix: String, jsonException: JSONException, tag: String?) {
            // The message is the prefix followed by the exception's toString, which holds its
            // class name and message.
            OTLogger.kZDwBPcSM1QPWcFcEELASOT(tag, 6, StringBuilder(prefix).append(jsonException.toString()).toString())
        }

        @JvmStatic
        fun appendOperationError(operation: Operation<*>, sb: StringBuilder, separator: String?, error: FenbenixError, delimiter: Char): String {
            // With name "GetUser", separator ": ", code 404, delimiter ' ' and message "x", the
            // builder ends with "GetUser: 404 x".
            sb.append(operation.name())
            sb.append(separator)
            sb.append(error.code)
            sb.append(delimiter)
            sb.append(error.beMsg)
            return sb.toString()
        }

        /**
         * Routes the reference through Reflection.property1, the Kotlin runtime hook that creates
         * property references.
         */
        @JvmStatic
        fun property1Reference(jClass: Class<*>?, name: String?, signature: String?, flags: Int): KProperty1<*, *> = Reflection.property1(PropertyReference1Impl(jClass, name, signature, flags))

        @JvmStatic
        fun cYlVJXGMYW5RWWBBmSlNu8wlgec8N(name: String?, expressionName: String?, jSONObject: JSONObject): String {
            // optString returns an empty string when the key is absent or null, so o.b always
            // receives a non-null value.
            val value: String = jSONObject.optString(name)
            return o.b(value)
        }

        @JvmStatic
        fun newIllegalStateException(str: String?): IllegalStateException {
            // Builds the exception without throwing it.
            val e = IllegalStateException(str)
            e.getLocalizedMessage()
            return e
        }

        @JvmStatic
        fun eSUaxyX4OzoNEdBRWpkZAI3vPx(prefix: String, exception: Exception?, tag: String?, level: Int) {
            f.i02IFpfWzi4g4f8nQ(exception, StringBuilder(prefix), tag, level)
        }

        @JvmStatic
        fun appendExceptionMessage(exception: Exception, sb: StringBuilder): String {
            sb.append(exception.message)
            return sb.toString()
        }

        @JvmStatic
        fun checkArgumentCountAndGet(command: zzbk, expectedCount: Int, list: List<*>, index: Int): Any? {
            // The name, expected count and list go to zzh.zza first; list.get then throws
            // IndexOutOfBoundsException if index is outside the list.
            zzh.zza(command.name(), expectedCount, list)
            return list.get(index)
        }

        @JvmStatic
        fun putBooleanAndApply(sharedPreferences: SharedPreferences, key: String?, value: Boolean) {
            val edit = sharedPreferences.edit()
            edit.putBoolean(key, value)
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting failure.
            edit.apply()
        }

        @JvmStatic
        fun hwUOQusH2yMlF(timer: Timer, durationBuilder: NetworkRequestMetricBuilder, networkBuilder: NetworkRequestMetricBuilder?) {
            // The timer's elapsed time is passed on in microseconds before the second builder is
            // handed to the utility.
            durationBuilder.ezWsSs8M4uam9PCV1dQ4bMiV6M(timer.getDurationMicros())
            NetworkRequestMetricBuilderUtil.kZDwBPcSM1QPWcFcEELASOT(networkBuilder)
        }

        @JvmStatic
        fun i02IFpfWzi4g4f8nQ(field: Int, a: Int, b: Int): Int = zzlm.zzz(field) + a + b

        @JvmStatic
        fun createFromParcelIntoList(creator: Parcelable.Creator<*>, parcel: Parcel?, arrayList: ArrayList<Any?>, current: Int, increment: Int): Int {
            // The list grows by one on each call; with current 3 and increment 1 the method
            // returns 4.
            arrayList.add(creator.createFromParcel(parcel))
            return current + increment
        }

        @JvmStatic
        fun appendListAndChar(sb: StringBuilder, arrayList: ArrayList<*>?, delimiter: Char): String {
            // An ArrayList appends in the form "[a, b]", so with ';' as delimiter the builder ends
            // with "[a, b];".
            sb.append(arrayList)
            sb.append(delimiter)
            return sb.toString()
        }

        /**
         * The !! throws NullPointerException if the reader gives back null.
         */
        @JvmStatic
        fun readNextString(reader: JsonReader, readerName: String?, customScalarAdapters: CustomScalarAdapters, adaptersName: String?): String = reader.nextString()!!

        @JvmStatic
        fun throwKeyOrValueNotFound(key: String): KotlinNothingValueException {
            // The new exception is reached only if keyOrValueNotFoundError returns normally.
            keyOrValueNotFoundError(key)
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun tW53zbBJJ1VpdW2SCGPsUfe3e(value: Boolean, booleanAdapter: Adapter<Boolean>, jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, name: String?) {
            // The value is written through the adapter before the writer's method is called with
            // name.
            booleanAdapter.toJson(jsonWriter, customScalarAdapters, value)
            jsonWriter.P73RP71JOy9ODj2bgWfL(name)
        }

        /**
         * Returns a read-only list holding exactly one header.
         */
        @JvmStatic
        fun singleHttpHeaderList(nameRaw: String, valueRaw: String): List<HttpHeader> = listOf(HttpHeader(nameRaw, valueRaw))

        @JvmStatic
        fun w4RBhfnIYohbvMnhR4nToDbM(host: zzic, msg: String?) { host.zzaV().zze().zza(msg) }

        /**
         * The inflater comes from viewGroup's context even when root is another group; with
         * attachToRoot true and a non-null root, inflate returns root rather than the new view.
         */
        @JvmStatic
        fun inflateLayout(viewGroup: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot)
    }
}
