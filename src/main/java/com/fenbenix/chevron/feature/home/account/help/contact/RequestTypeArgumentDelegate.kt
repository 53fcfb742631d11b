/*
 * Reads and writes a RequestType in a Fragment's argument Bundle, picking the Bundle getter or
 * putter by type. getValue tests the fixed class RequestType in a set order: first exact equality
 * with primitive, String, Bundle, Size and primitive-array classes, then CharSequence, IBinder,
 * object arrays, Parcelable and Serializable. It takes the first match. setValue tests the runtime
 * class of the value with is-checks in much the same order, or removes the key for null.
 * Unsupported types are reported through NonFatalLogger instead of thrown: a read then returns
 * null and a write leaves any earlier value in place.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/**
 * Keeps a nullable [RequestType] in the fragment's arguments, keyed by the property name.
 */
class RequestTypeArgumentDelegate : ReadWriteProperty<Fragment, RequestType?> {
    /**
     * Suppresses warnings for the untyped Bundle getters kept for older API levels.
     */
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): RequestType? {
        // A fragment without arguments reads as null; reading never creates a Bundle.
        val bundle = thisRef.arguments ?: return null
        val name = property.name
        val kotlinClass: KClass<*> = RequestType::class
        // These branches compare classes for equality, not subtyping, so they match only if
        // RequestType is exactly one of them. Were it Int, a missing key would read as 0 instead
        // of null, because getInt returns a default.
        val value: Any? = when (kotlinClass) {
            Boolean::class -> bundle.getBoolean(name)
            Byte::class -> bundle.getByte(name)
            Char::class -> bundle.getChar(name)
            Double::class -> bundle.getDouble(name)
            Float::class -> bundle.getFloat(name)
            Int::class -> bundle.getInt(name)
            Long::class -> bundle.getLong(name)
            Short::class -> bundle.getShort(name)
            String::class -> bundle.getString(name)
            Bundle::class -> bundle.getBundle(name)
            Size::class -> bundle.getSize(name)
            SizeF::class -> bundle.getSizeF(name)
            BooleanArray::class -> bundle.getBooleanArray(name)
            ByteArray::class -> bundle.getByteArray(name)
            CharArray::class -> bundle.getCharArray(name)
            DoubleArray::class -> bundle.getDoubleArray(name)
            FloatArray::class -> bundle.getFloatArray(name)
            IntArray::class -> bundle.getIntArray(name)
            LongArray::class -> bundle.getLongArray(name)
            ShortArray::class -> bundle.getShortArray(name)
            else -> when {
                // isSubclassOf comes from kotlin.reflect.full and needs the kotlin-reflect library
                // at runtime. CharSequence and IBinder are tried before any array or Parcelable
                // branch.
                RequestType::class.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(name)
                RequestType::class.isSubclassOf(IBinder::class) -> bundle.getBinder(name)
                else -> {
                    // componentType is non-null only for array classes, so for a plain RequestType
                    // the three array branches fall through.
                    val componentType = RequestType::class.java.componentType
                    when {
                        componentType != null && String::class.java.isAssignableFrom(componentType) ->
                            bundle.getStringArray(name)
                        componentType != null && CharSequence::class.java.isAssignableFrom(componentType) ->
                            bundle.getCharSequenceArray(name)
                        componentType != null && Parcelable::class.java.isAssignableFrom(componentType) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                bundle.getParcelableArray(name, Parcelable::class.java)
                            } else {
                                bundle.getParcelableArray(name)
                            }
                        // Parcelable is tried before Serializable, the same order as in setValue,
                        // so a type implementing both round-trips through getParcelable. The typed
                        // overload is used from API 34.
                        RequestType::class.isSubclassOf(Parcelable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                bundle.getParcelable(name, Parcelable::class.java)
                            } else {
                                bundle.getParcelable<Parcelable>(name)
                            }
                        // The typed getSerializable is used from API 33.
                        RequestType::class.isSubclassOf(Serializable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(name, Serializable::class.java)
                            } else {
                                bundle.getSerializable(name)
                            }
                        else -> {
                            val e = IllegalStateException(
                                "Type ${RequestType::class.java.name} of property $name is not supported"
                            )
                            // Reporting is skipped when no reporter is installed; either way the
                            // read yields null.
                            NonFatalLogger.reporter?.invoke(e, emptyMap())
                            null
                        }
                    }
                }
            }
        }
        // The as? cast turns a missing key, or a value of another class, into null instead of
        // throwing.
        return value as? RequestType
    }

    /**
     * Unchecked casts narrow Array<*> after its component class has been checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: RequestType?) {
        // A fragment with no arguments gets a new empty Bundle attached, so the first write
        // succeeds.
        val bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        if (value != null) {
            // The first matching is-branch wins. For example, a CharSequence that is also
            // Parcelable is stored with putCharSequence, which matches the read order.
            when (val argument: Any = value) {
                is Boolean -> bundle.putBoolean(name, argument)
                is Byte -> bundle.putByte(name, argument)
                is Char -> bundle.putChar(name, argument)
                is Double -> bundle.putDouble(name, argument)
                is Float -> bundle.putFloat(name, argument)
                is Int -> bundle.putInt(name, argument)
                is Long -> bundle.putLong(name, argument)
                is Short -> bundle.putShort(name, argument)
                is String -> bundle.putString(name, argument)
                is Bundle -> bundle.putBundle(name, argument)
                is Size -> bundle.putSize(name, argument)
                is SizeF -> bundle.putSizeF(name, argument)
                is BooleanArray -> bundle.putBooleanArray(name, argument)
                is ByteArray -> bundle.putByteArray(name, argument)
                is CharArray -> bundle.putCharArray(name, argument)
                is DoubleArray -> bundle.putDoubleArray(name, argument)
                is FloatArray -> bundle.putFloatArray(name, argument)
                is IntArray -> bundle.putIntArray(name, argument)
                is LongArray -> bundle.putLongArray(name, argument)
                is ShortArray -> bundle.putShortArray(name, argument)
                is CharSequence -> bundle.putCharSequence(name, argument)
                is IBinder -> bundle.putBinder(name, argument)
                is Array<*> -> {
                    val componentType = argument.javaClass.componentType
                    when {
                        // An Array<String> has component class String and goes to putStringArray.
                        String::class.java.isAssignableFrom(componentType) ->
                            bundle.putStringArray(name, argument as Array<String>)
                        CharSequence::class.java.isAssignableFrom(componentType) ->
                            bundle.putCharSequenceArray(name, argument as Array<CharSequence>)
                        Parcelable::class.java.isAssignableFrom(componentType) ->
                            bundle.putParcelableArray(name, argument as Array<Parcelable>)
                        // Arrays of other Serializable elements are stored whole as one
                        // Serializable.
                        Serializable::class.java.isAssignableFrom(componentType) ->
                            bundle.putSerializable(name, argument as Serializable)
                        else -> {
                            // An array of unsupported elements is reported but not written, so any
                            // earlier value stays under the key.
                            val e = IllegalStateException(
                                "Type ${componentType.name} of array elements for property $name is not supported"
                            )
                            NonFatalLogger.reporter?.invoke(e, emptyMap())
                        }
                    }
                }
                is Parcelable -> bundle.putParcelable(name, argument)
                is Serializable -> bundle.putSerializable(name, argument)
                else -> {
                    val e = IllegalStateException(
                        "Type ${argument.javaClass.name} of property $name is not supported"
                    )
                    NonFatalLogger.reporter?.invoke(e, emptyMap())
                }
            }
            // Every non-null value returns here, so only null reaches the removal below.
            return
        }
        bundle.remove(name)
    }
}
