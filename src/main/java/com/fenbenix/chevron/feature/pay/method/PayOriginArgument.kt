/*
 * Stores and reads a single PayOrigin in a Fragment's arguments Bundle, keyed by the delegated
 * property's name. setValue dispatches on the value's runtime class to the matching Bundle put
 * method, creating and attaching the Bundle when it is absent. getValue dispatches on the
 * PayOrigin class to the matching get method and casts the result back. Types that neither side
 * handles are only logged via NonFatalLogger, so no entry is written and the next read throws.
 * Reads also throw IllegalStateException when the fragment has no arguments or the key holds no
 * PayOrigin.
 */
package com.fenbenix.chevron.feature.pay.method

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/** Keeps the pay origin in the fragment's arguments, keyed by the property name. */
class PayOriginArgument : ReadWriteProperty<Fragment, PayOrigin> {

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): PayOrigin {
        // Without an arguments Bundle there is nothing to read, so this fails instead of returning
        // a default.
        val arguments: Bundle = thisRef.arguments ?: throw IllegalStateException("Property " + property.name + " could not be read")
        val name = property.name
        // Dispatch is on the declared PayOrigin class rather than on the stored value; a listed
        // class matches only when PayOrigin is exactly that class, otherwise the inner when
        // decides.
        val value: Any? = when (PayOrigin::class) {
            Boolean::class -> arguments.getBoolean(name)
            Byte::class -> arguments.getByte(name)
            Char::class -> arguments.getChar(name)
            Double::class -> arguments.getDouble(name)
            Float::class -> arguments.getFloat(name)
            Int::class -> arguments.getInt(name)
            Long::class -> arguments.getLong(name)
            Short::class -> arguments.getShort(name)
            String::class -> arguments.getString(name)
            Bundle::class -> arguments.getBundle(name)
            Size::class -> arguments.getSize(name)
            SizeF::class -> arguments.getSizeF(name)
            BooleanArray::class -> arguments.getBooleanArray(name)
            ByteArray::class -> arguments.getByteArray(name)
            CharArray::class -> arguments.getCharArray(name)
            DoubleArray::class -> arguments.getDoubleArray(name)
            FloatArray::class -> arguments.getFloatArray(name)
            IntArray::class -> arguments.getIntArray(name)
            LongArray::class -> arguments.getLongArray(name)
            ShortArray::class -> arguments.getShortArray(name)
            else -> when {
                // isSubclassOf checks the Kotlin class hierarchy, so a PayOrigin that implements
                // CharSequence or IBinder is read with that getter.
                PayOrigin::class.isSubclassOf(CharSequence::class) -> arguments.getCharSequence(name)
                PayOrigin::class.isSubclassOf(IBinder::class) -> arguments.getBinder(name)
                // componentType is null unless the class is an array, and the elvis turns that
                // null into false, so these three array checks are skipped for a non-array
                // PayOrigin.
                PayOrigin::class.java.componentType?.let { String::class.java.isAssignableFrom(it) } ?: false -> arguments.getStringArray(name)
                PayOrigin::class.java.componentType?.let { CharSequence::class.java.isAssignableFrom(it) } ?: false -> arguments.getCharSequenceArray(name)
                // From Android 14 the overload taking a class is used; older releases fall back to
                // the deprecated untyped call.
                PayOrigin::class.java.componentType?.let { Parcelable::class.java.isAssignableFrom(it) } ?: false -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arguments.getParcelableArray(name, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelableArray(name)
                }
                // Parcelable is tested before Serializable, so a class implementing both is read
                // as Parcelable, which matches setValue, where Parcelable is also tested first.
                PayOrigin::class.isSubclassOf(Parcelable::class) -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arguments.getParcelable(name, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable(name)
                }
                // The class-checked getSerializable needs Android 13, one level below the
                // Parcelable getters above.
                PayOrigin::class.isSubclassOf(Serializable::class) -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable(name, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable(name)
                }
                else -> {
                    // The failure is logged with an empty extras map and the branch yields null,
                    // which the final cast turns into an exception.
                    NonFatalLogger.log(
                        IllegalStateException(
                            "Type ${PayOrigin::class.java.canonicalName} " +
                                    "of property $name is not supported"
                        ), emptyMap()
                    )
                    null
                }
            }
        }
        // as? yields null for an absent key or a value of another class, and both cases raise the
        // same exception as missing arguments.
        return value as? PayOrigin ?: throw IllegalStateException("Property " + property.name + " could not be read")
    }

    override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: PayOrigin) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        // Widening the non-null PayOrigin to Any? lets a single when test it against every class a
        // Bundle can hold.
        val unwrappedValue: Any? = value
        // Tests run top to bottom: the Array branch comes before Parcelable, and Parcelable before
        // Serializable, so a value matching several is stored by the first test it passes.
        when (unwrappedValue) {
            null -> arguments.remove(name)
            is Boolean -> arguments.putBoolean(name, unwrappedValue)
            is Byte -> arguments.putByte(name, unwrappedValue)
            is Char -> arguments.putChar(name, unwrappedValue)
            is Double -> arguments.putDouble(name, unwrappedValue)
            is Float -> arguments.putFloat(name, unwrappedValue)
            is Int -> arguments.putInt(name, unwrappedValue)
            is Long -> arguments.putLong(name, unwrappedValue)
            is Short -> arguments.putShort(name, unwrappedValue)
            is String -> arguments.putString(name, unwrappedValue)
            is Bundle -> arguments.putBundle(name, unwrappedValue)
            is Size -> arguments.putSize(name, unwrappedValue)
            is SizeF -> arguments.putSizeF(name, unwrappedValue)
            is BooleanArray -> arguments.putBooleanArray(name, unwrappedValue)
            is ByteArray -> arguments.putByteArray(name, unwrappedValue)
            is CharArray -> arguments.putCharArray(name, unwrappedValue)
            is DoubleArray -> arguments.putDoubleArray(name, unwrappedValue)
            is FloatArray -> arguments.putFloatArray(name, unwrappedValue)
            is IntArray -> arguments.putIntArray(name, unwrappedValue)
            is LongArray -> arguments.putLongArray(name, unwrappedValue)
            is ShortArray -> arguments.putShortArray(name, unwrappedValue)
            is CharSequence -> arguments.putCharSequence(name, unwrappedValue)
            is IBinder -> arguments.putBinder(name, unwrappedValue)
            is Array<*> -> when {
                // componentType is non-null for every array class, which the non-null assertions
                // rely on.
                String::class.java.isAssignableFrom(unwrappedValue::class.java.componentType!!) -> {
                    @Suppress("UNCHECKED_CAST") arguments.putStringArray(name, unwrappedValue as Array<String?>)
                }
                CharSequence::class.java.isAssignableFrom(unwrappedValue::class.java.componentType!!) -> {
                    @Suppress("UNCHECKED_CAST")
                    arguments.putCharSequenceArray(name, unwrappedValue as Array<CharSequence?>)
                }
                Parcelable::class.java.isAssignableFrom(unwrappedValue::class.java.componentType!!) -> {
                    @Suppress("UNCHECKED_CAST")
                    arguments.putParcelableArray(name, unwrappedValue as Array<Parcelable?>)
                }
                // An array whose elements are Serializable is stored as a single Serializable
                // object.
                Serializable::class.java.isAssignableFrom(unwrappedValue::class.java.componentType!!) -> {
                    arguments.putSerializable(name, unwrappedValue as Serializable)
                }
                else -> {
                    NonFatalLogger.log(
                        IllegalStateException(
                            "Type ${unwrappedValue::class.java.componentType.canonicalName} " +
                                    "of array elements for property $name is not supported"
                        ), emptyMap()
                    )
                }
            }
            is Parcelable -> arguments.putParcelable(name, unwrappedValue)
            is Serializable -> arguments.putSerializable(name, unwrappedValue)
            else -> {
                // An unsupported value is only logged and leaves any earlier entry under this name
                // unchanged.
                NonFatalLogger.log(
                    IllegalStateException(
                        "Type ${unwrappedValue.javaClass.canonicalName} " +
                                "of property $name is not supported"
                    ), emptyMap()
                )
            }
        }
    }
}
