/*
 * Stores and reads a Boolean fragment argument through property delegation. Writing the delegated
 * property puts its value into the fragment's arguments Bundle under the property's name, and
 * reading it looks up that same key. setValue creates the arguments Bundle when the fragment has
 * none, so that Bundle, keyed by property name, is the only shared state. getValue throws when the
 * fragment has no arguments, so a read before any write succeeds only if arguments were set some
 * other way. Both methods go through a type dispatch over Bundle's put and get methods and report
 * unsupported types to NonFatalLogger when a reporter is set.
 */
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
 * Property delegate that keeps a [Boolean] in the arguments [Bundle] of a [Fragment],
 * stored under the name of the delegated property.
 *
 * class MyFragment : Fragment {
 *     var flag by FragmentArgumentProperty()
 * }
 */
class FragmentArgumentProperty : ReadWriteProperty<Fragment, Boolean> {

    /**
     * Puts [value] into the arguments of [thisRef] under the property name, creating the
     * arguments if the fragment has none. A null value removes the entry; a value of an
     * unsupported type is reported to [NonFatalLogger] and not stored.
     *
     * @param thisRef [Fragment] that stores this property.
     * @param property [KProperty] that stores this property.
     * @param value Value that will be put into the arguments [Bundle].
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
        // Assigning the new Bundle back to the fragment is what lets a later getValue find it;
        // without that step the write would be lost, and getValue would throw for a fragment that
        // had no arguments.
        val bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        // Widening to Any? lets a single when dispatch on the runtime type; since value is a
        // non-null Boolean, writing true or false takes the Boolean branch and calls putBoolean.
        val argument: Any? = value
        when (argument) {
            null -> bundle.remove(name)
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
                // For an object array, the JVM class carries its element type, for example String
                // for Array<String>, and that type picks the typed put method below.
                val componentType = argument.javaClass.componentType
                @Suppress("UNCHECKED_CAST")
                when {
                    // String is tested before CharSequence because every String is also a
                    // CharSequence, and the first matching branch wins.
                    String::class.java.isAssignableFrom(componentType) ->
                        bundle.putStringArray(name, argument as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        bundle.putCharSequenceArray(name, argument as Array<CharSequence>)
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        bundle.putParcelableArray(name, argument as Array<Parcelable>)
                    // The array as a whole, not each element, goes through putSerializable,
                    // relying on JVM arrays being Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        bundle.putSerializable(name, argument as Serializable)
                    else -> NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "Type $componentType of array elements for property $name is not supported"
                        ),
                        emptyMap()
                    )
                }
            }
            is Parcelable -> bundle.putParcelable(name, argument)
            is Serializable -> bundle.putSerializable(name, argument)
            else -> NonFatalLogger.reporter?.invoke(
                IllegalStateException("Type ${argument.javaClass} of property $name is not supported"),
                emptyMap()
            )
        }
    }

    /**
     * Reads the value stored under the property name from the arguments of [thisRef].
     * An unsupported type is reported to [NonFatalLogger].
     *
     * @param thisRef [Fragment] that stores this property.
     * @param property [KProperty] that stores this property.
     * @return The value of the specified property.
     * @throws IllegalStateException if the fragment has no arguments or the value is not a [Boolean].
     */
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        // getValue only reads existing arguments and never creates a Bundle, unlike setValue.
        val bundle = thisRef.arguments
        if (bundle != null) {
            val name = property.name
            // The type is fixed to Boolean, so the dispatch below stops at its first branch: for a
            // property named flag, the result is bundle.getBoolean("flag").
            val kClass: KClass<*> = Boolean::class
            // The value is read with getBoolean, so a missing key reads as false.
            val value: Any? = when {
                kClass == Boolean::class -> bundle.getBoolean(name)
                kClass == Byte::class -> bundle.getByte(name)
                kClass == Char::class -> bundle.getChar(name)
                kClass == Double::class -> bundle.getDouble(name)
                kClass == Float::class -> bundle.getFloat(name)
                kClass == Int::class -> bundle.getInt(name)
                kClass == Long::class -> bundle.getLong(name)
                kClass == Short::class -> bundle.getShort(name)
                kClass == String::class -> bundle.getString(name)
                kClass == Bundle::class -> bundle.getBundle(name)
                kClass == Size::class -> bundle.getSize(name)
                kClass == SizeF::class -> bundle.getSizeF(name)
                kClass == BooleanArray::class -> bundle.getBooleanArray(name)
                kClass == ByteArray::class -> bundle.getByteArray(name)
                kClass == CharArray::class -> bundle.getCharArray(name)
                kClass == DoubleArray::class -> bundle.getDoubleArray(name)
                kClass == FloatArray::class -> bundle.getFloatArray(name)
                kClass == IntArray::class -> bundle.getIntArray(name)
                kClass == LongArray::class -> bundle.getLongArray(name)
                kClass == ShortArray::class -> bundle.getShortArray(name)
                // isSubclassOf also matches subtypes, so these checks come after the
                // exact-equality ones, where String is matched first.
                kClass.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(name)
                kClass.isSubclassOf(IBinder::class) -> bundle.getBinder(name)
                else -> {
                    // The javaObjectType of Boolean is not an array class, so its componentType is
                    // null; the null checks below keep isAssignableFrom from being called with
                    // null.
                    val componentType = Boolean::class.javaObjectType.componentType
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
                        kClass.isSubclassOf(Parcelable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                bundle.getParcelable(name, Parcelable::class.java)
                            } else {
                                bundle.getParcelable<Parcelable>(name)
                            }
                        kClass.isSubclassOf(Serializable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(name, Serializable::class.java)
                            } else {
                                bundle.getSerializable(name)
                            }
                        else -> {
                            NonFatalLogger.reporter?.invoke(
                                IllegalStateException(
                                    "Type ${Boolean::class.javaObjectType} of property $name is not supported"
                                ),
                                emptyMap()
                            )
                            // A null result fails the Boolean cast below and falls through to the
                            // thrown error.
                            null
                        }
                    }
                }
            }
            (value as? Boolean)?.let { return it }
        }
        // This line is reached when the fragment has no arguments or the value read is not a
        // Boolean; error throws IllegalStateException with this message.
        error("Property ${property.name} could not be read")
    }
}
