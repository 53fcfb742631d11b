/*
 * Stores and reads the dialog's Mode in the fragment's arguments bundle, under a key equal to the
 * delegated property's name. setValue picks a Bundle put method from the runtime type of the
 * value. getValue picks the matching get method from the static Mode class and casts the result
 * back. Types that neither side handles are reported through NonFatalLogger instead of throwing,
 * so a failed write shows up later as getValue throwing.
 */
package com.fenbenix.chevron.feature.home.info

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialogViewModel.Mode
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/** Keeps the dialog mode in the fragment's arguments, keyed by the property name. */
class PrivacyAndTermsDialogArgument : ReadWriteProperty<Fragment, Mode> {

    /**
     * Deprecation is suppressed for the untyped getParcelable, getParcelableArray and
     * getSerializable calls used below the API levels checked further down.
     */
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Mode {
        val bundle = thisRef.arguments
        if (bundle != null) {
            val name = property.name
            // The type is always Mode::class, so every call takes the same branch of the when
            // below, depending on how Mode is declared. For example, if Mode were an enum class,
            // it would match no listed class and have a null componentType. It would then reach
            // the Serializable branch, because Java enums implement Serializable.
            val type: KClass<*> = Mode::class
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
                // String is matched above before this subtype check, so getString handles plain
                // strings and getCharSequence only other CharSequence types.
                type.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(name)
                type.isSubclassOf(IBinder::class) -> bundle.getBinder(name)
                else -> {
                    // componentType is non-null only when Mode is a Java array class; for any
                    // other type the three array branches are skipped.
                    val componentType = Mode::class.java.componentType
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
                        // API 34 and later use the class-checked getters; older versions fall back
                        // to the untyped ones, and typed getSerializable below is available one
                        // level earlier.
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
                            val exception = IllegalStateException("Type $type of property $name is not supported")
                            // With no handler installed the report is dropped; either way value
                            // becomes null and the method throws below.
                            NonFatalLogger.handler?.invoke(exception, emptyMap())
                            null
                        }
                    }
                }
            }
            // A missing key yields null from the object getters, and a stored value of another
            // type fails the safe cast; both fall through to the exception.
            val mode = value as? Mode
            if (mode != null) {
                return mode
            }
        }
        // Also reached when the fragment has no arguments at all, for example a dialog created
        // without setting mode.
        throw IllegalStateException("Property ${property.name} could not be read")
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Mode) {
        // Creates and attaches an arguments bundle on first write. Fragment.setArguments rejects
        // this once the fragment is added and its state saved, which is why newInstance sets mode
        // right after construction.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        // Widening to Any? lets the when test the runtime class against every Bundle-supported
        // type rather than just Mode.
        when (val argument: Any? = value) {
            null -> args.remove(name)
            is Boolean -> args.putBoolean(name, argument)
            is Byte -> args.putByte(name, argument)
            is Char -> args.putChar(name, argument)
            is Double -> args.putDouble(name, argument)
            is Float -> args.putFloat(name, argument)
            is Int -> args.putInt(name, argument)
            is Long -> args.putLong(name, argument)
            is Short -> args.putShort(name, argument)
            is String -> args.putString(name, argument)
            is Bundle -> args.putBundle(name, argument)
            is Size -> args.putSize(name, argument)
            is SizeF -> args.putSizeF(name, argument)
            is BooleanArray -> args.putBooleanArray(name, argument)
            is ByteArray -> args.putByteArray(name, argument)
            is CharArray -> args.putCharArray(name, argument)
            is DoubleArray -> args.putDoubleArray(name, argument)
            is FloatArray -> args.putFloatArray(name, argument)
            is IntArray -> args.putIntArray(name, argument)
            is LongArray -> args.putLongArray(name, argument)
            is ShortArray -> args.putShortArray(name, argument)
            is CharSequence -> args.putCharSequence(name, argument)
            is IBinder -> args.putBinder(name, argument)
            is Array<*> -> {
                // Array<*> is matched before Parcelable and Serializable because every Java array
                // is Serializable and would otherwise be stored whole by putSerializable. The
                // element class then chooses the typed array put.
                val componentType = argument.javaClass.componentType
                when {
                    String::class.java.isAssignableFrom(componentType) ->
                        args.putStringArray(name, argument as Array<String>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        args.putCharSequenceArray(name, argument as Array<CharSequence>)
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        args.putParcelableArray(name, argument as Array<Parcelable>)
                    // An array of Serializable elements is stored as one Serializable object, not
                    // element by element.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        args.putSerializable(name, argument as Serializable)
                    else -> {
                        val exception = IllegalStateException(
                            "Type $componentType of array elements for property $name is not supported"
                        )
                        NonFatalLogger.handler?.invoke(exception, emptyMap())
                    }
                }
            }
            is Parcelable -> args.putParcelable(name, argument)
            is Serializable -> args.putSerializable(name, argument)
            else -> {
                // Unsupported types are only logged, so nothing is stored and a later read of this
                // property throws.
                val exception = IllegalStateException("Type ${argument::class} of property $name is not supported")
                NonFatalLogger.handler?.invoke(exception, emptyMap())
            }
        }
    }
}
