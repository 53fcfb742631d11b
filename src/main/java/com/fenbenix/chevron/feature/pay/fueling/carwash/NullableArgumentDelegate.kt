/*
 * Backs a Fragment property of any Bundle-compatible type with the fragment's arguments, using the
 * property name as the key. The getter picks a Bundle getter from the reified class of T and casts
 * the result with as?. As a result, missing arguments, absent object keys and values of another
 * type all read as null. The setter picks a put method from the runtime class of the value and
 * removes the key when null is assigned. Unsupported types are reported through NonFatalLogger's
 * optional reporter instead of being thrown, and nothing is stored for them.
 */
package com.fenbenix.chevron.feature.pay.fueling.carwash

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
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/**
 * Delegate to provide an optional argument; reads null when it is not set.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> Fragment.nullableArgumentDelegate() =
    object : ReadWriteProperty<Fragment, T?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
            // With no arguments Bundle, the result is null and no lookup happens.
            return thisRef.arguments?.let { args ->
                val key = property.name
                val type = T::class
                val value: Any? = when {
                    // When the key is missing, Bundle's primitive getters return the type's
                    // default, such as false here or 0 for Int, so these types read a value rather
                    // than null.
                    type == Boolean::class -> args.getBoolean(key)
                    type == Byte::class -> args.getByte(key)
                    type == Char::class -> args.getChar(key)
                    type == Double::class -> args.getDouble(key)
                    type == Float::class -> args.getFloat(key)
                    type == Int::class -> args.getInt(key)
                    type == Long::class -> args.getLong(key)
                    type == Short::class -> args.getShort(key)
                    // Exact class matches come first; the isSubclassOf checks below catch
                    // subtypes, so a SpannableString property goes to getCharSequence.
                    type == String::class -> args.getString(key)
                    type == Bundle::class -> args.getBundle(key)
                    type == Size::class -> args.getSize(key)
                    type == SizeF::class -> args.getSizeF(key)
                    type == BooleanArray::class -> args.getBooleanArray(key)
                    type == ByteArray::class -> args.getByteArray(key)
                    type == CharArray::class -> args.getCharArray(key)
                    type == DoubleArray::class -> args.getDoubleArray(key)
                    type == FloatArray::class -> args.getFloatArray(key)
                    type == IntArray::class -> args.getIntArray(key)
                    type == LongArray::class -> args.getLongArray(key)
                    type == ShortArray::class -> args.getShortArray(key)
                    type.isSubclassOf(CharSequence::class) -> args.getCharSequence(key)
                    type.isSubclassOf(IBinder::class) -> args.getBinder(key)
                    else -> {
                        // componentType is non-null only when T is an array class, e.g.
                        // Array<CarWash> gives CarWash; for any other class the array branches are
                        // skipped.
                        val componentType = type.java.componentType
                        when {
                            componentType != null && String::class.java.isAssignableFrom(componentType) ->
                                args.getStringArray(key)

                            componentType != null && CharSequence::class.java.isAssignableFrom(componentType) ->
                                args.getCharSequenceArray(key)

                            // The typed getter exists from API 34, so older releases use the
                            // deprecated untyped one.
                            componentType != null && Parcelable::class.java.isAssignableFrom(componentType) ->
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    args.getParcelableArray(key, Parcelable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    args.getParcelableArray(key)
                                })?.let { source ->
                                    // A restored array is a plain Parcelable array, so it is copied
                                    // into an array of the declared element type.
                                    if (source.all { element -> element == null || componentType.isInstance(element) }) {
                                        // Every element must be null or an instance of the element
                                        // class before copying. A two-element source fills a new
                                        // CarWash[2], while a source holding any other Parcelable
                                        // class reads as null instead of failing with
                                        // ArrayStoreException.
                                        java.lang.reflect.Array.newInstance(componentType, source.size).also { target ->
                                            System.arraycopy(source, 0, target, 0, source.size)
                                        }
                                    } else {
                                        null
                                    }
                                }

                            // The object is read as a plain Parcelable, and the as? T at the end
                            // returns null when it belongs to another class.
                            type.isSubclassOf(Parcelable::class) ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    args.getParcelable(key, Parcelable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    args.getParcelable<Parcelable>(key)
                                }

                            // The typed Serializable getter exists from API 33 (TIRAMISU), one
                            // level earlier than the typed Parcelable getters.
                            type.isSubclassOf(Serializable::class) ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    args.getSerializable(key, Serializable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    args.getSerializable(key)
                                }

                            else -> {
                                // Reporting is skipped when no reporter is installed; either way
                                // the property reads null.
                                NonFatalLogger.reporter?.invoke(
                                    IllegalStateException("Type $type of property $key is not supported"),
                                    emptyMap()
                                )
                                null
                            }
                        }
                    }
                }
                // A failed cast yields null rather than an exception, the same as a missing key.
                value as? T
            }
        }

        // The type switch runs on the runtime class of the value, not on T, so its order matters.
        // String and Bundle are matched before the Serializable and Parcelable fallbacks they also
        // satisfy, and arrays are matched before Serializable.
        @Suppress("RedundantNullableReturnType", "UNUSED_ANONYMOUS_PARAMETER")
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            // A fresh Bundle is attached before writing, so the stored value is what later reads
            // find.
            val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
            val key = property.name
            val argument: Any? = value
            when (argument) {
                // Assigning null deletes the key, so a later read finds no entry.
                null -> args.remove(key)
                is Boolean -> args.putBoolean(key, argument)
                is Byte -> args.putByte(key, argument)
                is Char -> args.putChar(key, argument)
                is Double -> args.putDouble(key, argument)
                is Float -> args.putFloat(key, argument)
                is Int -> args.putInt(key, argument)
                is Long -> args.putLong(key, argument)
                is Short -> args.putShort(key, argument)
                is String -> args.putString(key, argument)
                is Bundle -> args.putBundle(key, argument)
                is Size -> args.putSize(key, argument)
                is SizeF -> args.putSizeF(key, argument)
                is BooleanArray -> args.putBooleanArray(key, argument)
                is ByteArray -> args.putByteArray(key, argument)
                is CharArray -> args.putCharArray(key, argument)
                is DoubleArray -> args.putDoubleArray(key, argument)
                is FloatArray -> args.putFloatArray(key, argument)
                is IntArray -> args.putIntArray(key, argument)
                is LongArray -> args.putLongArray(key, argument)
                is ShortArray -> args.putShortArray(key, argument)
                is CharSequence -> args.putCharSequence(key, argument)
                is IBinder -> args.putBinder(key, argument)
                is Array<*> -> {
                    // The element class of the runtime array picks the put call, e.g. CarWash for
                    // a CarWash[]. String comes before CharSequence because a String array would
                    // match both.
                    val componentType = argument.javaClass.componentType
                    when {
                        String::class.java.isAssignableFrom(componentType) ->
                            args.putStringArray(key, argument as Array<String>)

                        CharSequence::class.java.isAssignableFrom(componentType) ->
                            args.putCharSequenceArray(key, argument as Array<CharSequence>)

                        Parcelable::class.java.isAssignableFrom(componentType) ->
                            args.putParcelableArray(key, argument as Array<Parcelable>)

                        // An array whose element class is Serializable is stored as one
                        // Serializable value; any other element class is only reported, and
                        // nothing is written.
                        Serializable::class.java.isAssignableFrom(componentType) ->
                            args.putSerializable(key, argument as Serializable)

                        else -> NonFatalLogger.reporter?.invoke(
                            IllegalStateException("Type $componentType of array elements for property $key is not supported"),
                            emptyMap()
                        )
                    }
                }

                is Parcelable -> args.putParcelable(key, argument)
                is Serializable -> args.putSerializable(key, argument)
                else -> NonFatalLogger.reporter?.invoke(
                    IllegalStateException("Type ${argument.javaClass} of property $key is not supported"),
                    emptyMap()
                )
            }
        }
    }
