/*
 * Turns a Fragment property of array type into a view of the fragment's arguments Bundle, using
 * the property name as the key. A read looks the key up, converts what the Bundle holds into an
 * Array<T>, and throws when that fails. A write creates the Bundle on first use and picks the put
 * method from the runtime class of the array's elements. The delegate keeps no fields, so a value
 * set before the fragment is shown is what the getter returns later, also after the framework
 * restores the fragment's arguments.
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
import java.util.Arrays
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/**
 * Delegate to provide an argument whose type is an array.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> Fragment.arrayArgumentDelegate() =
    object : ReadWriteProperty<Fragment, Array<T>> {
        // The reified array class is resolved on each read, and the when runs from exact class
        // matches to subtype checks; for an array class, the element class from componentType
        // picks the getter. Any path that yields null or an unusable object ends in the exception
        // below, so callers never receive null.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Array<T> {
            // A fragment with no arguments has never had a value set, and that case also ends in
            // the exception.
            val args = thisRef.arguments
            if (args != null) {
                val key = property.name
                // Array<T>::class keeps the element type because T is reified; for Array<CarWash>
                // the Java class is CarWash[] and componentType below is CarWash.
                val type = Array<T>::class
                val value: Any? = when {
                    type == Boolean::class -> args.getBoolean(key)
                    type == Byte::class -> args.getByte(key)
                    type == Char::class -> args.getChar(key)
                    type == Double::class -> args.getDouble(key)
                    type == Float::class -> args.getFloat(key)
                    type == Int::class -> args.getInt(key)
                    type == Long::class -> args.getLong(key)
                    type == Short::class -> args.getShort(key)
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
                        // componentType is null for classes that are not arrays, which is why each
                        // array test below checks it first.
                        val componentType = type.java.componentType
                        when {
                            // String is tested before CharSequence because String is itself a
                            // CharSequence and has its own array getter.
                            componentType != null && String::class.java.isAssignableFrom(componentType) ->
                                args.getStringArray(key)

                            componentType != null && CharSequence::class.java.isAssignableFrom(componentType) ->
                                args.getCharSequenceArray(key)

                            // The typed getter needs API 34 (UPSIDE_DOWN_CAKE), so older releases
                            // use the deprecated untyped one. Both return Parcelable elements, which
                            // are copied into an Array<T>; if one does not fit, the value is null.
                            componentType != null && Parcelable::class.java.isAssignableFrom(componentType) ->
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    args.getParcelableArray(key, Parcelable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    args.getParcelableArray(key)
                                })?.let { runCatching { Arrays.copyOf(it, it.size, type.java) }.getOrNull() }

                            type.isSubclassOf(Parcelable::class) ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    args.getParcelable(key, Parcelable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    args.getParcelable<Parcelable>(key)
                                }

                            type.isSubclassOf(Serializable::class) ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    args.getSerializable(key, Serializable::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    args.getSerializable(key)
                                }

                            else -> {
                                // An unsupported type is reported through the optional reporter,
                                // when one is installed, instead of being thrown here; the null
                                // that follows still leads to the exception at the end of
                                // getValue.
                                NonFatalLogger.reporter?.invoke(
                                    IllegalStateException("Type $type of property $key is not supported"),
                                    emptyMap()
                                )
                                null
                            }
                        }
                    }
                }
                // A value that fails this cast is treated the same as a missing one.
                val result = value as? Array<T>
                if (result != null) {
                    return result
                }
            }
            // Reached when the arguments are missing, the key is absent, the stored elements do
            // not fit the array type, or the type is unsupported.
            throw IllegalStateException("Property ${property.name} could not be read")
        }

        // Widening the value to Any? lets the when test it against every Bundle type. A non-null
        // Array<T> always lands in the Array<*> branch, where the element class of the runtime
        // array, not T, picks the put method.
        @Suppress("RedundantNullableReturnType", "UNUSED_ANONYMOUS_PARAMETER")
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Array<T>) {
            // A new Bundle is attached to the fragment before anything is put, so later reads and
            // the framework's saving of arguments see it; the framework rejects setArguments once
            // the fragment's state is saved.
            val args = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
            val key = property.name
            val argument: Any? = value
            when (argument) {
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
                    // The runtime element class picks the put call, e.g. CarWash for a CarWash[].
                    // The branches follow the same order as in getValue, which keeps String arrays
                    // out of the CharSequence branch.
                    val componentType = argument.javaClass.componentType
                    when {
                        String::class.java.isAssignableFrom(componentType) ->
                            args.putStringArray(key, argument as Array<String>)

                        CharSequence::class.java.isAssignableFrom(componentType) ->
                            args.putCharSequenceArray(key, argument as Array<CharSequence>)

                        Parcelable::class.java.isAssignableFrom(componentType) ->
                            args.putParcelableArray(key, argument as Array<Parcelable>)

                        // When the element class is Serializable, the array itself, which is
                        // always Serializable, is stored as one value; any other element class is
                        // only reported, and the key is left as it was.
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
