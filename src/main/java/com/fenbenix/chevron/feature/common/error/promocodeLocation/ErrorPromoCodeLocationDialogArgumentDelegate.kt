/*
 * Stores an ErrorPromoCodeLocationData in a Fragment's arguments bundle, keyed by the delegated
 * property's name. setValue picks a Bundle putter from the runtime class of the value, testing
 * branches in order and stopping at the first match, and creates the arguments bundle if the
 * fragment has none. getValue picks the matching getter from the fixed declared class rather than
 * from what is stored, then casts the result back. Unsupported types are reported through
 * NonFatalLogger rather than thrown. Writing does nothing more in that case, while reading ends in
 * an IllegalStateException because nothing usable comes back.
 */
package com.fenbenix.chevron.feature.common.error.promocodeLocation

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
 * Keeps no state of its own, so all data lives in the fragment's arguments.
 */
internal class ErrorPromoCodeLocationDialogArgumentDelegate :
    ReadWriteProperty<Fragment, ErrorPromoCodeLocationData> {
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): ErrorPromoCodeLocationData {
        // Null arguments mean nothing was ever written, which falls through to the error at the
        // end.
        val bundle = thisRef.arguments
        if (bundle != null) {
            val name = property.name
            // The class is fixed, so every call takes the same branch regardless of the stored
            // value.
            val type: KClass<*> = ErrorPromoCodeLocationData::class
            val value: Any? = when {
                type == Boolean::class -> bundle.getBoolean(name)
                type == Byte::class -> bundle.getByte(name)
                type == Char::class -> bundle.getChar(name)
                type == Double::class -> bundle.getDouble(name)
                type == Float::class -> bundle.getFloat(name)
                type == Int::class -> bundle.getInt(name)
                type == Long::class -> bundle.getLong(name)
                type == Short::class -> bundle.getShort(name)
                type == String::class -> bundle.getString(name)
                type == Bundle::class -> bundle.getBundle(name)
                type == Size::class -> bundle.getSize(name)
                type == SizeF::class -> bundle.getSizeF(name)
                type == BooleanArray::class -> bundle.getBooleanArray(name)
                type == ByteArray::class -> bundle.getByteArray(name)
                type == CharArray::class -> bundle.getCharArray(name)
                type == DoubleArray::class -> bundle.getDoubleArray(name)
                type == FloatArray::class -> bundle.getFloatArray(name)
                type == IntArray::class -> bundle.getIntArray(name)
                type == LongArray::class -> bundle.getLongArray(name)
                type == ShortArray::class -> bundle.getShortArray(name)
                // isSubclassOf also holds for the class itself, not only for proper subclasses.
                type.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(name)
                type.isSubclassOf(IBinder::class) -> bundle.getBinder(name)
                else -> {
                    // componentType is non-null only for Java array classes; for any other class
                    // the three array checks fail and Parcelable, then Serializable, are tried.
                    val componentType = ErrorPromoCodeLocationData::class.java.componentType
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
                        // Parcelable is tested before Serializable, matching the order in
                        // setValue, so a class implementing both is read the way it was written.
                        type.isSubclassOf(Parcelable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                bundle.getParcelable(name, Parcelable::class.java)
                            } else {
                                bundle.getParcelable<Parcelable>(name)
                            }
                        type.isSubclassOf(Serializable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(name, Serializable::class.java)
                            } else {
                                bundle.getSerializable(name)
                            }
                        else -> {
                            val message = "Type ${ErrorPromoCodeLocationData::class.java.canonicalName} " +
                                    "of property $name is not supported"
                            // Only logs, and only if a logger is installed; the null result then
                            // leads to the error below.
                            NonFatalLogger.logger?.invoke(IllegalStateException(message), emptyMap())
                            null
                        }
                    }
                }
            }
            // A missing key, a null entry or an object of another class all give null here.
            val data = value as? ErrorPromoCodeLocationData
            if (data != null) {
                return data
            }
        }
        // error() throws IllegalStateException naming the property.
        error("Property ${property.name} could not be read")
    }

    /**
     * The array casts below are unchecked because only the component type has been tested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: ErrorPromoCodeLocationData,
    ) {
        // Creates and attaches a bundle on first write, so later writes and reads share it.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        // Branches are tried in order and the first match wins; for example, a String is stored
        // with putString before the CharSequence branch is reached.
        when (val data: Any? = value) {
            null -> arguments.remove(name)
            is Boolean -> arguments.putBoolean(name, data)
            is Byte -> arguments.putByte(name, data)
            is Char -> arguments.putChar(name, data)
            is Double -> arguments.putDouble(name, data)
            is Float -> arguments.putFloat(name, data)
            is Int -> arguments.putInt(name, data)
            is Long -> arguments.putLong(name, data)
            is Short -> arguments.putShort(name, data)
            is String -> arguments.putString(name, data)
            is Bundle -> arguments.putBundle(name, data)
            is Size -> arguments.putSize(name, data)
            is SizeF -> arguments.putSizeF(name, data)
            is BooleanArray -> arguments.putBooleanArray(name, data)
            is ByteArray -> arguments.putByteArray(name, data)
            is CharArray -> arguments.putCharArray(name, data)
            is DoubleArray -> arguments.putDoubleArray(name, data)
            is FloatArray -> arguments.putFloatArray(name, data)
            is IntArray -> arguments.putIntArray(name, data)
            is LongArray -> arguments.putLongArray(name, data)
            is ShortArray -> arguments.putShortArray(name, data)
            is CharSequence -> arguments.putCharSequence(name, data)
            is IBinder -> arguments.putBinder(name, data)
            is Array<*> -> {
                // The component type comes from the runtime array class; for example, an
                // Array<String> gives String and takes the putStringArray branch.
                val componentType = data.javaClass.componentType
                when {
                    String::class.java.isAssignableFrom(componentType) ->
                        arguments.putStringArray(name, data as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        arguments.putCharSequenceArray(name, data as Array<CharSequence>)
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        arguments.putParcelableArray(name, data as Array<Parcelable>)
                    // An array of Serializable elements is stored as one Serializable object under
                    // the property name.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        arguments.putSerializable(name, data as Serializable)
                    else -> {
                        // Nothing is stored for this property, so a later getValue for it throws.
                        val message = "Type ${componentType.canonicalName} " +
                                "of array elements for property $name is not supported"
                        NonFatalLogger.logger?.invoke(IllegalStateException(message), emptyMap())
                    }
                }
            }
            is Parcelable -> arguments.putParcelable(name, data)
            is Serializable -> arguments.putSerializable(name, data)
            else -> {
                // The value is dropped after logging; the bundle keeps any earlier entry under
                // this name.
                val message = "Type ${data.javaClass.canonicalName} of property $name is not supported"
                NonFatalLogger.logger?.invoke(IllegalStateException(message), emptyMap())
            }
        }
    }
}
