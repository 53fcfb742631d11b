/*
 * Stores and reads the pay-method array in a Fragment's arguments Bundle under the delegated
 * property's name, so the value lives as long as those arguments. setValue picks a Bundle put
 * method from the runtime type and creates the Bundle if the fragment has none. getValue picks the
 * matching get method from the declared type and casts the result back. A type that neither side
 * supports is only logged through NonFatalLogger, so nothing is written and a later read throws
 * IllegalStateException. Reads also throw when the arguments are missing or the key holds nothing
 * usable.
 */
package com.fenbenix.chevron.feature.pay.method

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/** Keeps the pay methods in the fragment's arguments, keyed by the property name. */
class PayMethodsArgument : ReadWriteProperty<Fragment, Array<PayMethod>> {

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): Array<PayMethod> {
        // Throws rather than returning a default when the fragment has no arguments, for example
        // when it was built directly instead of through newInstance.
        val arguments: Bundle = thisRef.arguments ?: throw IllegalStateException("Property " + property.name + " could not be read")
        val name = property.name
        // The declared type is an object array, so none of these primitive, String, Bundle, Size
        // or primitive-array classes equals it, and control always reaches the inner when.
        val value: Any? = when (Array<PayMethod>::class) {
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
                // An array class is neither a CharSequence nor an IBinder, so the componentType
                // checks below, which test the element class, make the choice.
                Array<PayMethod>::class.isSubclassOf(CharSequence::class) -> arguments.getCharSequence(name)
                Array<PayMethod>::class.isSubclassOf(IBinder::class) -> arguments.getBinder(name)
                // componentType is null for non-array classes, hence the false fallback; here it
                // is PayMethod's class, so the first of the String, CharSequence and Parcelable
                // checks that PayMethod passes decides the getter.
                Array<PayMethod>::class.java.componentType?.let { String::class.java.isAssignableFrom(it) } ?: false -> arguments.getStringArray(name)
                Array<PayMethod>::class.java.componentType?.let { CharSequence::class.java.isAssignableFrom(it) } ?: false -> arguments.getCharSequenceArray(name)
                // Android 14 adds the class-checked overload; earlier releases use the deprecated
                // untyped call.
                Array<PayMethod>::class.java.componentType?.let { Parcelable::class.java.isAssignableFrom(it) } ?: false -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arguments.getParcelableArray(name, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelableArray(name)
                }
                Array<PayMethod>::class.isSubclassOf(Parcelable::class) -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    arguments.getParcelable(name, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable(name)
                }
                // The typed getSerializable exists from Android 13, one release earlier than the
                // typed Parcelable getters.
                Array<PayMethod>::class.isSubclassOf(Serializable::class) -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable(name, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable(name)
                }
                else -> {
                    // An unsupported type is reported without crashing here; the null result then
                    // makes the final line throw.
                    NonFatalLogger.log(
                        IllegalStateException(
                            "Type ${Array<PayMethod>::class.java.canonicalName} " +
                                    "of property $name is not supported"
                        ), emptyMap()
                    )
                    null
                }
            }
        }
        // A null from any branch ends in the same IllegalStateException as missing arguments.
        return value as? Array<PayMethod> ?: throw IllegalStateException("Property " + property.name + " could not be read")
    }

    override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Array<PayMethod>) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        // Widening to Any? lets the when test the runtime type against every class a Bundle can
        // hold; for this array type only the Array<*> branch can match.
        val unwrappedValue: Any? = value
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
                // componentType is non-null for any array, so the non-null assertion holds; the
                // element class picks String, CharSequence, Parcelable or Serializable storage, in
                // that order.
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
                Serializable::class.java.isAssignableFrom(unwrappedValue::class.java.componentType!!) -> {
                    // An array of Serializable elements is stored whole as one Serializable value.
                    arguments.putSerializable(name, unwrappedValue as Serializable)
                }
                else -> {
                    // Nothing is written for an unsupported element type, so the next getValue
                    // finds no key and throws.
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
