/*
 * Reads and writes a Store in a Fragment's argument Bundle, the key being the delegated property's
 * name. getValue matches the fixed class Store against Bundle-supported kinds in a set order and
 * calls that kind's getter. The order is exact primitive, String, Bundle, Size and primitive-array
 * classes first, then CharSequence, IBinder, arrays by element class, Parcelable and Serializable.
 * setValue runs is-checks on the value's runtime class in a comparable order and uses the matching
 * putter, or removes the key when given null. Nothing throws for an unsupported type:
 * NonFatalLogger.reporter receives an IllegalStateException, reads give null and writes change
 * nothing.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/**
 * Keeps a nullable [Store] in the fragment's arguments, keyed by the property name.
 */
class StoreArgumentDelegate : ReadWriteProperty<Fragment, Store?> {
    /**
     * Suppression covers the deprecated untyped getters called on older API levels.
     */
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Store? {
        // No arguments Bundle reads as null, and no Bundle is created on read.
        val bundle = thisRef.arguments ?: return null
        val name = property.name
        val kotlinClass: KClass<*> = Store::class
        // Comparison here is KClass equality, so Store must be exactly one of these classes to
        // match; any subclass or other type goes to else. A primitive match would return a default
        // such as false for a missing key, never null.
        val value: Any? = when (kotlinClass) {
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
                // CharSequence and IBinder come before the array and Parcelable checks. These use
                // kotlin.reflect.full, which needs kotlin-reflect at runtime.
                Store::class.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(name)
                Store::class.isSubclassOf(IBinder::class) -> bundle.getBinder(name)
                else -> {
                    // componentType is null unless Store is an array class, which skips the next
                    // three branches.
                    val componentType = Store::class.java.componentType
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
                        // Checked ahead of Serializable, as setValue does, so a Parcelable and
                        // Serializable Store is both written and read as Parcelable. API 34 and up
                        // uses the typed getter.
                        Store::class.isSubclassOf(Parcelable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                bundle.getParcelable(name, Parcelable::class.java)
                            } else {
                                bundle.getParcelable<Parcelable>(name)
                            }
                        // API 33 and up uses the typed getSerializable overload.
                        Store::class.isSubclassOf(Serializable::class) ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable(name, Serializable::class.java)
                            } else {
                                bundle.getSerializable(name)
                            }
                        else -> {
                            val e = IllegalStateException(
                                "Type ${Store::class.java.name} of property $name is not supported"
                            )
                            // The reporter is optional; the unsupported read yields null either
                            // way.
                            NonFatalLogger.reporter?.invoke(e, emptyMap())
                            null
                        }
                    }
                }
            }
        }
        // as? maps a missing key, or a stored value of another class, to null rather than
        // throwing.
        return value as? Store
    }

    /**
     * Unchecked casts narrow Array<*> once the element class is known.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Store?) {
        // The first write on a fragment without arguments creates and attaches the Bundle.
        val bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val name = property.name
        if (value != null) {
            // Branch order decides ambiguous types: a value that is both CharSequence and
            // Parcelable is stored via putCharSequence.
            when (val argument: Any = value) {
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
                    // An array always has a component class; Array<Parcelable>, for instance, goes
                    // to putParcelableArray.
                    val componentType = argument.javaClass.componentType
                    when {
                        String::class.java.isAssignableFrom(componentType) ->
                            bundle.putStringArray(name, argument as Array<String>)
                        CharSequence::class.java.isAssignableFrom(componentType) ->
                            bundle.putCharSequenceArray(name, argument as Array<CharSequence>)
                        Parcelable::class.java.isAssignableFrom(componentType) ->
                            bundle.putParcelableArray(name, argument as Array<Parcelable>)
                        // Arrays of any other Serializable element class are written as a single
                        // Serializable.
                        Serializable::class.java.isAssignableFrom(componentType) ->
                            bundle.putSerializable(name, argument as Serializable)
                        else -> {
                            // Unsupported element classes are reported and the key is left as it
                            // was.
                            val e = IllegalStateException(
                                "Type ${componentType.name} of array elements for property $name is not supported"
                            )
                            NonFatalLogger.reporter?.invoke(e, emptyMap())
                        }
                    }
                }
                is Parcelable -> bundle.putParcelable(name, argument)
                is Serializable -> bundle.putSerializable(name, argument)
                else -> {
                    // A non-array value of an unsupported class is handled the same way: reported,
                    // not stored.
                    val e = IllegalStateException(
                        "Type ${argument.javaClass.name} of property $name is not supported"
                    )
                    NonFatalLogger.reporter?.invoke(e, emptyMap())
                }
            }
            // Returning here means only a null value reaches remove.
            return
        }
        bundle.remove(name)
    }
}
