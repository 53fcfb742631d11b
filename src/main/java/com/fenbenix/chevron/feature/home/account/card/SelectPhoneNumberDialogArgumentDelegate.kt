/*
 * Property delegate that stores a fragment argument under the property's name and reads it back as
 * a non-null string array. getValue runs a fixed class, Array<String>, through a type switch to
 * pick the Bundle getter. setValue picks the putter from the runtime type of the assigned value.
 * The setter accepts any value, so the getter succeeds only if a string array was stored under the
 * same key.
 */
package com.fenbenix.chevron.feature.home.account.card

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

class SelectPhoneNumberDialogArgumentDelegate {
  /**
   * Throws IllegalStateException when the fragment has no arguments, the key is missing, or the
   * stored value is not a string array. The deprecation suppression covers the untyped getters
   * used behind the SDK checks.
   */
  @Suppress("DEPRECATION")
  operator fun getValue(thisRef: Fragment, property: KProperty<*>): Array<String> {
    val arguments = thisRef.arguments
    if (arguments != null) {
      val key = property.name
      val kClass: KClass<*> = Array<String>::class
      // Array<String> matches none of the equality or subclass tests, so evaluation falls to the
      // else branch.
      val rawValue: Any? = when {
        kClass == Boolean::class -> arguments.getBoolean(key)
        kClass == Byte::class -> arguments.getByte(key)
        kClass == Char::class -> arguments.getChar(key)
        kClass == Double::class -> arguments.getDouble(key)
        kClass == Float::class -> arguments.getFloat(key)
        kClass == Int::class -> arguments.getInt(key)
        kClass == Long::class -> arguments.getLong(key)
        kClass == Short::class -> arguments.getShort(key)
        kClass == String::class -> arguments.getString(key)
        kClass == Bundle::class -> arguments.getBundle(key)
        kClass == Size::class -> arguments.getSize(key)
        kClass == SizeF::class -> arguments.getSizeF(key)
        kClass == BooleanArray::class -> arguments.getBooleanArray(key)
        kClass == ByteArray::class -> arguments.getByteArray(key)
        kClass == CharArray::class -> arguments.getCharArray(key)
        kClass == DoubleArray::class -> arguments.getDoubleArray(key)
        kClass == FloatArray::class -> arguments.getFloatArray(key)
        kClass == IntArray::class -> arguments.getIntArray(key)
        kClass == LongArray::class -> arguments.getLongArray(key)
        kClass == ShortArray::class -> arguments.getShortArray(key)
        kClass.isSubclassOf(CharSequence::class) -> arguments.getCharSequence(key)
        kClass.isSubclassOf(IBinder::class) -> arguments.getBinder(key)
        else -> {
          val componentType = Array<String>::class.java.componentType
          when {
            // The component type of Array<String> is String, so getStringArray is the getter used.
            // It yields null when the key is absent or holds another type.
            componentType != null && String::class.java.isAssignableFrom(componentType) ->
              arguments.getStringArray(key)

            componentType != null && CharSequence::class.java.isAssignableFrom(componentType) ->
              arguments.getCharSequenceArray(key)

            componentType != null && Parcelable::class.java.isAssignableFrom(componentType) ->
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                arguments.getParcelableArray(key, Parcelable::class.java)
              } else {
                arguments.getParcelableArray(key)
              }

            kClass.isSubclassOf(Parcelable::class) ->
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                arguments.getParcelable(key, Parcelable::class.java)
              } else {
                arguments.getParcelable(key)
              }

            kClass.isSubclassOf(Serializable::class) ->
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(key, Serializable::class.java)
              } else {
                arguments.getSerializable(key)
              }

            else -> {
              NonFatalLogger.handler?.invoke(
                IllegalStateException("Type ${kClass} of property ${key} is not supported"),
                emptyMap()
              )
              null
            }
          }
        }
      }
      // A null from any path falls through to the throw below.
      val tValue: Array<String>? = rawValue as? Array<String>
      if (tValue != null) return tValue
    }
    throw IllegalStateException("Property ${property.name} could not be read")
  }

  operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
    // The first write creates an empty arguments Bundle and attaches it, so the setter works
    // before any arguments exist.
    val arguments: Bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
    val key = property.name
    // Branch order matters. String precedes CharSequence, and the Array branch precedes
    // Serializable, because every JVM array is Serializable and would otherwise skip the
    // element-type checks.
    when (value) {
      // Assigning null removes the key, and after that the getter throws.
      null -> arguments.remove(key)
      is Boolean -> arguments.putBoolean(key, value)
      is Byte -> arguments.putByte(key, value)
      is Char -> arguments.putChar(key, value)
      is Double -> arguments.putDouble(key, value)
      is Float -> arguments.putFloat(key, value)
      is Int -> arguments.putInt(key, value)
      is Long -> arguments.putLong(key, value)
      is Short -> arguments.putShort(key, value)
      is String -> arguments.putString(key, value)
      is Bundle -> arguments.putBundle(key, value)
      is Size -> arguments.putSize(key, value)
      is SizeF -> arguments.putSizeF(key, value)
      is BooleanArray -> arguments.putBooleanArray(key, value)
      is ByteArray -> arguments.putByteArray(key, value)
      is CharArray -> arguments.putCharArray(key, value)
      is DoubleArray -> arguments.putDoubleArray(key, value)
      is FloatArray -> arguments.putFloatArray(key, value)
      is IntArray -> arguments.putIntArray(key, value)
      is LongArray -> arguments.putLongArray(key, value)
      is ShortArray -> arguments.putShortArray(key, value)
      is CharSequence -> arguments.putCharSequence(key, value)
      is IBinder -> arguments.putBinder(key, value)
      is Array<*> -> {
        // String is checked first, because a String array would also pass the CharSequence test
        // and go to putCharSequenceArray.
        when {
          String::class.java.isAssignableFrom(value.javaClass.componentType) -> {
            @Suppress("UNCHECKED_CAST")
            arguments.putStringArray(key, value as Array<String>)
          }

          CharSequence::class.java.isAssignableFrom(value.javaClass.componentType) -> {
            @Suppress("UNCHECKED_CAST")
            arguments.putCharSequenceArray(key, value as Array<CharSequence>)
          }

          Parcelable::class.java.isAssignableFrom(value.javaClass.componentType) -> {
            @Suppress("UNCHECKED_CAST")
            arguments.putParcelableArray(key, value as Array<Parcelable>)
          }

          // Arrays of other Serializable element types are stored whole as one Serializable value,
          // which getStringArray then returns as null.
          Serializable::class.java.isAssignableFrom(value.javaClass.componentType) -> {
            arguments.putSerializable(key, value as Serializable)
          }

          else -> {
            // Unsupported element types are only logged, when a handler is set. The Bundle keeps
            // any earlier value for the key.
            NonFatalLogger.handler?.invoke(
              IllegalStateException(
                "Type ${value.javaClass.componentType} of array elements for property ${key} is not supported"
              ),
              emptyMap()
            )
          }
        }
      }

      is Parcelable -> arguments.putParcelable(key, value)
      is Serializable -> arguments.putSerializable(key, value)
      else -> {
        // Unsupported values are logged rather than thrown and leave the Bundle unchanged. For
        // example, setting an IntArray instead stores it with putIntArray, and the next read
        // throws.
        NonFatalLogger.handler?.invoke(
          IllegalStateException("Type ${value::class} of property ${key} is not supported"),
          emptyMap()
        )
      }
    }
  }
}
