package com.fenbenix.chevron.feature.common.checkmark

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
 * Keys each value by the property name, so two delegated properties with the same name on one
 * fragment share a single argument.
 */
class CheckMarkDialogArgumentDelegate : ReadWriteProperty<Fragment, Boolean?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        val arguments = thisRef.arguments

        if (arguments != null) {
            // theClass is always Boolean::class, so the first branch is the one taken and the
            // later branches are not reached for this delegate.
            val theClass: KClass<*> = Boolean::class

            val result = when {
                // Bundle.getBoolean returns false when the key is absent or holds a non-Boolean
                // value, so an unset argument reads as false rather than throwing.
                theClass == Boolean::class -> arguments.getBoolean(property.name)
                theClass == Byte::class -> arguments.getByte(property.name)
                theClass == Char::class -> arguments.getChar(property.name)
                theClass == Double::class -> arguments.getDouble(property.name)
                theClass == Float::class -> arguments.getFloat(property.name)
                theClass == Int::class -> arguments.getInt(property.name)
                theClass == Long::class -> arguments.getLong(property.name)
                theClass == Short::class -> arguments.getShort(property.name)
                theClass == String::class -> arguments.getString(property.name)

                theClass == Bundle::class -> arguments.getBundle(property.name)

                theClass == Size::class -> arguments.getSize(property.name)

                theClass == SizeF::class -> arguments.getSizeF(property.name)

                // Array types
                theClass == BooleanArray::class -> arguments.getBooleanArray(property.name)
                theClass == ByteArray::class -> arguments.getByteArray(property.name)
                theClass == CharArray::class -> arguments.getCharArray(property.name)
                theClass == DoubleArray::class -> arguments.getDoubleArray(property.name)
                theClass == FloatArray::class -> arguments.getFloatArray(property.name)
                theClass == IntArray::class -> arguments.getIntArray(property.name)
                theClass == LongArray::class -> arguments.getLongArray(property.name)
                theClass == ShortArray::class -> arguments.getShortArray(property.name)

                theClass.isSubclassOf(CharSequence::class) -> arguments.getCharSequence(property.name)

                theClass.isSubclassOf(IBinder::class) -> arguments.getBinder(property.name)

                // Handling for Array types
                Boolean::class.java.componentType?.let { String::class.java.isAssignableFrom(it) } == true ->
                    arguments.getStringArray(property.name)
                Boolean::class.java.componentType?.let { CharSequence::class.java.isAssignableFrom(it) } == true ->
                    arguments.getCharSequenceArray(property.name)
                Boolean::class.java.componentType?.let { Parcelable::class.java.isAssignableFrom(it) } == true ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        arguments.getParcelableArray(property.name, Parcelable::class.java)
                    else
                        arguments.getParcelableArray(property.name) as? Array<out Parcelable>

                // Handling for types that can be Parcelable or Serializable
                theClass.isSubclassOf(Parcelable::class) ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        arguments.getParcelable(property.name, Parcelable::class.java)
                    else
                        arguments.getParcelable<Parcelable>(property.name) as? Parcelable

                theClass.isSubclassOf(java.io.Serializable::class) ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        arguments.getSerializable(property.name, java.io.Serializable::class.java)
                    else
                        arguments.getSerializable(property.name) as? java.io.Serializable

                else -> {
                    val error = IllegalStateException("Type $theClass of property ${property.name} is not supported")
                    // Reporting does not throw; the null result falls through to the exception at
                    // the end.
                    NonFatalLogger.reporter?.invoke(error, emptyMap())
                    null
                }
            }

            // Any non-Boolean result, including null from the unsupported branch, ends in the
            // exception below.
            if (result is Boolean) {
                return result
            }
        }

        // Reached when the fragment has no arguments bundle at all; a bundle without this key
        // still reads as false above.
        throw IllegalStateException("Property ${property.name} could not be read")
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean?) {
        // Creates and attaches an arguments bundle when the fragment has none yet
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        (value ?: return arguments.remove(name))
        // value is a non-null Boolean at this point, so the Boolean branch is the one taken.
        when (val argument: Any = value) {
            is Boolean -> arguments.putBoolean(name, argument)
            is Byte -> arguments.putByte(name, argument)
            is Char -> arguments.putChar(name, argument)
            is Double -> arguments.putDouble(name, argument)
            is Float -> arguments.putFloat(name, argument)
            is Int -> arguments.putInt(name, argument)
            is Long -> arguments.putLong(name, argument)
            is Short -> arguments.putShort(name, argument)
            is String -> arguments.putString(name, argument)
            is Bundle -> arguments.putBundle(name, argument)
            is Size -> arguments.putSize(name, argument)
            is SizeF -> arguments.putSizeF(name, argument)
            is BooleanArray -> arguments.putBooleanArray(name, argument)
            is ByteArray -> arguments.putByteArray(name, argument)
            is CharArray -> arguments.putCharArray(name, argument)
            is DoubleArray -> arguments.putDoubleArray(name, argument)
            is FloatArray -> arguments.putFloatArray(name, argument)
            is IntArray -> arguments.putIntArray(name, argument)
            is LongArray -> arguments.putLongArray(name, argument)
            is ShortArray -> arguments.putShortArray(name, argument)
            is CharSequence -> arguments.putCharSequence(name, argument)
            is IBinder -> arguments.putBinder(name, argument)
            is Array<*> -> {
                // String must be checked before CharSequence, since String also implements
                // CharSequence and would otherwise be stored as a CharSequence array.
                val componentType = argument.javaClass.componentType
                when {
                    String::class.java.isAssignableFrom(componentType) ->
                        arguments.putStringArray(name, argument as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        arguments.putCharSequenceArray(name, argument as Array<CharSequence>)
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        arguments.putParcelableArray(name, argument as Array<Parcelable>)
                    // A Java array is itself Serializable, so the whole array is stored as one
                    // serializable value under the key.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        arguments.putSerializable(name, argument as Serializable)
                    else -> {
                        val error = IllegalStateException(
                            "Type $componentType of array elements for property $name is not supported"
                        )
                        // Unsupported element types are reported without throwing and nothing is
                        // stored, so any earlier value under the key stays in place.
                        NonFatalLogger.reporter?.invoke(error, emptyMap())
                    }
                }
            }
            is Parcelable -> arguments.putParcelable(name, argument)
            is Serializable -> arguments.putSerializable(name, argument)
            else -> {
                // Like the array case, an unsupported type is reported and the existing argument
                // is left unchanged.
                val error = IllegalStateException("Type ${argument::class} of property $name is not supported")
                NonFatalLogger.reporter?.invoke(error, emptyMap())
            }
        }
    }
}
