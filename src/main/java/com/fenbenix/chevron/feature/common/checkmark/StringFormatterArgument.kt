/*
 * Provides a property delegate that keeps a StringFormatter in a fragment's arguments bundle,
 * keyed by the property's name. Reading picks a Bundle getter by matching the declared type
 * against the kinds of value a Bundle can hold, and then casts the result. Writing chooses a
 * Bundle putter from the runtime type of the value instead. Types that no getter or putter fits
 * are reported through NonFatalLogger.reporter, when one is set, and no value is read or stored.
 * Assigning the property first and reading it later is the expected order, because a read finds
 * nothing to return until a value has been put.
 */
package com.fenbenix.chevron.feature.common.checkmark

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

@Suppress("ClassName", "UNCHECKED_CAST")
class StringFormatterArgument : ReadWriteProperty<Any?, StringFormatter?> {
    /**
     * Returns a non-null formatter even though the delegate is typed as nullable, so a read either
     * yields a stored StringFormatter or throws.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): StringFormatter {
        // Casting thisRef to Fragment throws ClassCastException when the delegate is used outside
        // a Fragment; a null result means there is no arguments bundle yet.
        val arguments = ApiMiscUtils.fragmentArgumentsOrNull(thisRef as Fragment, "thisRef", property, "property")
        arguments?.let {
            val type: KClass<*> = StringFormatter::class
            // type is always StringFormatter, so none of the primitive, String, Bundle, Size or
            // array cases match, and control always reaches the else branch; which getter runs
            // there depends on what StringFormatter extends.
            val stored: Any? = when (type) {
                Boolean::class -> it.getBoolean(property.name)
                Byte::class -> it.getByte(property.name)
                Char::class -> it.getChar(property.name)
                Double::class -> it.getDouble(property.name)
                Float::class -> it.getFloat(property.name)
                Int::class -> it.getInt(property.name)
                Long::class -> it.getLong(property.name)
                Short::class -> it.getShort(property.name)
                String::class -> it.getString(property.name)
                Bundle::class -> it.getBundle(property.name)
                Size::class -> it.getSize(property.name)
                SizeF::class -> it.getSizeF(property.name)

                BooleanArray::class -> it.getBooleanArray(property.name)
                ByteArray::class -> it.getByteArray(property.name)
                CharArray::class -> it.getCharArray(property.name)
                DoubleArray::class -> it.getDoubleArray(property.name)
                FloatArray::class -> it.getFloatArray(property.name)
                IntArray::class -> it.getIntArray(property.name)
                LongArray::class -> it.getLongArray(property.name)
                ShortArray::class -> it.getShortArray(property.name)
                else -> when {
                    // CharSequence and IBinder are tested before the array and Parcelable checks,
                    // so a formatter that is a CharSequence is read with getCharSequence.
                    StringFormatter::class.isSubclassOf(CharSequence::class) -> it.getCharSequence(property.name)
                    StringFormatter::class.isSubclassOf(IBinder::class) -> it.getBinder(property.name)
                    else -> {
                        // componentType is null for a type that is not an array, which makes the
                        // three array cases below fail and moves the check on to Parcelable and
                        // Serializable.
                        val arrayType = StringFormatter::class.java.componentType
                        when {
                            arrayType != null && String::class.java.isAssignableFrom(arrayType) -> it.getStringArray(property.name)
                            arrayType != null && CharSequence::class.java.isAssignableFrom(arrayType) -> it.getCharSequenceArray(property.name)
                            arrayType != null && Parcelable::class.java.isAssignableFrom(arrayType) -> when {
                                // On API 34 and later the typed getter is used; older releases
                                // fall back to the untyped overload.
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> it.getParcelableArray(property.name, Parcelable::class.java)
                                else -> it.getParcelableArray(property.name)
                            }

                            StringFormatter::class.isSubclassOf(Parcelable::class) -> when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> it.getParcelable(property.name, Parcelable::class.java)
                                else -> it.getParcelable(property.name)
                            }

                            StringFormatter::class.isSubclassOf(Serializable::class) -> when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getSerializable(property.name, Serializable::class.java)
                                else -> it.getSerializable(property.name)
                            }

                            else -> {
                                // An unsupported type is reported without throwing, and stored
                                // stays null, so the read then ends in the exception below.
                                NonFatalLogger.reporter?.invoke(
                                    IllegalStateException("Type ${StringFormatter::class} of property ${property.name} is not supported"),
                                    emptyMap()
                                )
                                null
                            }
                        }
                    }
                }
            }
            (stored as? StringFormatter)?.let { formatter -> return formatter }
        }
        // Reached when the fragment has no arguments, the key is missing, or the stored value is
        // not a StringFormatter.
        throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: StringFormatter?) {
        // When the fragment has no arguments bundle yet, ApiMiscUtils.createFragmentArguments
        // supplies one, so the first assignment works on a new fragment.
        val arguments = ApiMiscUtils.fragmentArgumentsOrNull(thisRef as Fragment, "thisRef", property, "property") ?: ApiMiscUtils.createFragmentArguments(thisRef)
        // Checked as Any? so that every type a bundle can hold is matched
        val argument: Any? = value
        when {
            // Assigning null removes the key, so a later getValue throws rather than returning
            // null.
            argument == null -> arguments.remove(property.name)
            argument is Boolean -> arguments.putBoolean(property.name, argument)
            argument is Byte -> arguments.putByte(property.name, argument)
            argument is Char -> arguments.putChar(property.name, argument)
            argument is Double -> arguments.putDouble(property.name, argument)
            argument is Float -> arguments.putFloat(property.name, argument)
            argument is Int -> arguments.putInt(property.name, argument)
            argument is Long -> arguments.putLong(property.name, argument)
            argument is Short -> arguments.putShort(property.name, argument)
            // Order matters: a String matches here before the CharSequence test further down, so
            // it is stored with putString and is not treated as a general CharSequence.
            argument is String -> arguments.putString(property.name, argument)
            argument is Bundle -> arguments.putBundle(property.name, argument)
            argument is Size -> arguments.putSize(property.name, argument)
            argument is SizeF -> arguments.putSizeF(property.name, argument)
            else -> if (argument is BooleanArray) {
                arguments.putBooleanArray(property.name, argument)
            } else if (argument is ByteArray) {
                arguments.putByteArray(property.name, argument)
            } else if (argument is CharArray) {
                arguments.putCharArray(property.name, argument)
            } else if (argument is DoubleArray) {
                arguments.putDoubleArray(property.name, argument)
            } else if (argument is FloatArray) {
                arguments.putFloatArray(property.name, argument)
            } else if (argument is IntArray) {
                arguments.putIntArray(property.name, argument)
            } else if (argument is LongArray) {
                arguments.putLongArray(property.name, argument)
            } else if (argument is ShortArray) {
                arguments.putShortArray(property.name, argument)
            } else if (argument is CharSequence) {
                arguments.putCharSequence(property.name, argument)
            } else if (argument is IBinder) {
                arguments.putBinder(property.name, argument)
            } else {
                // Object arrays are routed by their element class. A String[] is stored as a
                // string array before the CharSequence check, and a Parcelable[] uses
                // putParcelableArray. An array of some other Serializable element type is stored
                // whole through putSerializable.
                if (argument is Array<*>) {
                    if (String::class.java.isAssignableFrom(argument.javaClass.componentType)) arguments.putStringArray(property.name, argument as Array<String>) else if (CharSequence::class.java.isAssignableFrom(
                            argument.javaClass.componentType
                        )
                    ) arguments.putCharSequenceArray(property.name, argument as Array<CharSequence>) else if (Parcelable::class.java.isAssignableFrom(
                            argument.javaClass.componentType
                        )
                    ) arguments.putParcelableArray(property.name, argument as Array<Parcelable>) else if (Serializable::class.java.isAssignableFrom(
                            argument.javaClass.componentType
                        )
                    ) arguments.putSerializable(property.name, argument as Serializable) else {
                        // An array of any other element type is reported and nothing is stored,
                        // which leaves any earlier value under this key in place.
                        NonFatalLogger.reporter?.invoke(
                            IllegalStateException(buildString { append("Type "); append(argument.javaClass.componentType); append(" of array elements for property "); append(property.name); append(" is not supported") }),
                            emptyMap()
                        )
                    }
                } else if (argument is Parcelable) arguments.putParcelable(property.name, argument) else if (argument is Serializable) arguments.putSerializable(property.name, argument) else {
                    // A value that fits no case is reported the same way; argument cannot be null
                    // here because null was handled first.
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(buildString {
                            append("Type ")
                            append(argument!!::class)
                            append(" of property ")
                            append(property.name)
                            append(" is not supported")
                        }),
                        emptyMap()
                    )
                }
            }
        }
    }
}
