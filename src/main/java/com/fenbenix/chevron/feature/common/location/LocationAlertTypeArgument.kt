/*
 * Keeps a fragment's LocationAlertType in its arguments bundle, keyed by the delegated property's
 * name, so the value lives in the fragment's arguments instead of a field. getValue picks a Bundle
 * getter from the declared class LocationAlertType, so every read takes the same branch whatever
 * was stored. setValue instead picks a putter from the runtime class of the value. The two meet
 * only through the fragment's arguments, so setValue must run first; a read with no arguments or
 * no matching value throws.
 */
package com.fenbenix.chevron.feature.common.location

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
 * Stores the alert type in the fragment's arguments bundle under the property's name.
 * Unsupported types are reported through [NonFatalLogger] instead of throwing.
 */
internal class LocationAlertTypeArgument : ReadWriteProperty<Fragment, LocationAlertType> {
    /**
     * Returns a value only when the fragment has arguments and the lookup result casts to
     * LocationAlertType; every other path ends in the throw below.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): LocationAlertType {
        val bundle = thisRef.arguments
        if (bundle != null) {
            val name = property.name
            // The class is fixed at compile time, so the chain below resolves the same way on
            // every call.
            val type: KClass<*> = LocationAlertType::class
            val value: Any? = when (type) {
                // Bundle's primitive getters return a default such as false or 0 for an absent
                // key, not null.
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
                    type.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(name)
                    type.isSubclassOf(IBinder::class) -> bundle.getBinder(name)
                    else -> {
                        // componentType is non-null only for a Java array class, so for any other
                        // class the three array branches are skipped and the Parcelable and
                        // Serializable checks decide.
                        val componentType = LocationAlertType::class.java.componentType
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
                            type.isSubclassOf(Parcelable::class) ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    bundle.getParcelable(name, Parcelable::class.java)
                                } else {
                                    bundle.getParcelable(name)
                                }
                            type.isSubclassOf(Serializable::class) ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    bundle.getSerializable(name, Serializable::class.java)
                                } else {
                                    bundle.getSerializable(name)
                                }
                            else -> {
                                // onNonFatal is nullable, so with no handler installed nothing is
                                // reported; the null result then leads to the throw below.
                                NonFatalLogger.onNonFatal?.invoke(
                                    IllegalStateException("Type ${LocationAlertType::class.java.canonicalName} of property $name is not supported"),
                                    emptyMap()
                                )
                                null
                            }
                        }
                    }
                }
            }
            (value as? LocationAlertType)?.let { return it }
        }
        // Reached when arguments are null, the key is absent, or the type is unsupported.
        throw IllegalStateException("Property ${property.name} could not be read")
    }

    /**
     * Dispatches on the runtime class of the value, so the branches are ordered from specific to
     * general: String before CharSequence, arrays before Parcelable and Serializable, and
     * Parcelable before Serializable. A class that is both Parcelable and Serializable is
     * therefore stored as Parcelable.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: LocationAlertType) {
        // A new bundle is attached to the fragment before writing, so a later getValue finds it.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // Widening to Any? lets the when test for null even though the parameter type is non-null.
        when (val innerValue = value as Any?) {
            // A null value removes the key rather than storing null.
            null -> args.remove(property.name)
            is Boolean -> args.putBoolean(property.name, innerValue)
            is Byte -> args.putByte(property.name, innerValue)
            is Char -> args.putChar(property.name, innerValue)
            is Double -> args.putDouble(property.name, innerValue)
            is Float -> args.putFloat(property.name, innerValue)
            is Int -> args.putInt(property.name, innerValue)
            is Long -> args.putLong(property.name, innerValue)
            is Short -> args.putShort(property.name, innerValue)
            is String -> args.putString(property.name, innerValue)
            is Bundle -> args.putBundle(property.name, innerValue)
            is Size -> args.putSize(property.name, innerValue)
            is SizeF -> args.putSizeF(property.name, innerValue)
            is BooleanArray -> args.putBooleanArray(property.name, innerValue)
            is ByteArray -> args.putByteArray(property.name, innerValue)
            is CharArray -> args.putCharArray(property.name, innerValue)
            is DoubleArray -> args.putDoubleArray(property.name, innerValue)
            is FloatArray -> args.putFloatArray(property.name, innerValue)
            is IntArray -> args.putIntArray(property.name, innerValue)
            is LongArray -> args.putLongArray(property.name, innerValue)
            is ShortArray -> args.putShortArray(property.name, innerValue)
            is CharSequence -> args.putCharSequence(property.name, innerValue)
            is IBinder -> args.putBinder(property.name, innerValue)
            is Array<*> -> {
                // For an Array<*> this is the element class, for example String for Array<String>.
                val componentType = innerValue::class.java.componentType
                when {
                    // String is tested before CharSequence because String implements CharSequence
                    // and would otherwise go to putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> @Suppress("UNCHECKED_CAST") args.putStringArray(
                        property.name,
                        innerValue as Array<String?>
                    )
                    CharSequence::class.java.isAssignableFrom(componentType) -> @Suppress("UNCHECKED_CAST") args.putCharSequenceArray(
                        property.name,
                        innerValue as Array<CharSequence?>
                    )
                    Parcelable::class.java.isAssignableFrom(componentType) -> @Suppress("UNCHECKED_CAST") args.putParcelableArray(
                        property.name,
                        innerValue as Array<Parcelable?>
                    )
                    // An object array whose elements are Serializable is stored whole as one
                    // Serializable value, not element by element.
                    Serializable::class.java.isAssignableFrom(componentType) -> args.putSerializable(
                        property.name,
                        innerValue as Serializable
                    )
                    else -> NonFatalLogger.onNonFatal?.invoke(
                        IllegalStateException("Type ${componentType.canonicalName} of array elements for property ${property.name} is not supported"),
                        emptyMap()
                    )
                }
            }
            is Parcelable -> args.putParcelable(property.name, innerValue)
            is Serializable -> args.putSerializable(property.name, innerValue)
            else -> NonFatalLogger.onNonFatal?.invoke(
                IllegalStateException("Type ${value.javaClass.canonicalName} of property ${property.name} is not supported"),
                emptyMap()
            )
        }
    }
}
