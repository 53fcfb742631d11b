/*
 * Keeps a ContactTopic, never null, in a Fragment's argument Bundle keyed by the property name;
 * ContactFragment's topic property reads it in onCreate. getValue compares the fixed class
 * ContactTopic with exact primitive, String, Bundle, Size and primitive-array classes. It then
 * tests CharSequence, IBinder, array element classes, Parcelable and Serializable, and calls the
 * first matching getter. A read with no arguments, no stored value or a value of another class
 * ends in error(), which throws IllegalStateException. setValue picks a putter from the runtime
 * class, attaching a Bundle first if needed; unsupported types go to NonFatalLogger.logger and are
 * not stored.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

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
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/** Argument delegate for type com.fenbenix.chevron.feature.home.account.help.contact.ContactTopic */
@Suppress("UNCHECKED_CAST")
internal class TopicArgumentDelegate :
  ReadWriteProperty<Fragment, ContactTopic> {

  override fun getValue(thisRef: Fragment, property: KProperty<*>): ContactTopic {
    // A fragment created without arguments fails here on its first read of the property.
    val bundle = thisRef.arguments ?: error("Property ${property.name} could not be read")
    val key = property.name
    // Matching is by class equality, so these branches apply only if ContactTopic is exactly that
    // class. A primitive match would read a default for a missing key and so would not throw.
    return when (ContactTopic::class) {
      Boolean::class -> bundle.getBoolean(key)
      Byte::class -> bundle.getByte(key)
      Char::class -> bundle.getChar(key)
      Double::class -> bundle.getDouble(key)
      Float::class -> bundle.getFloat(key)
      Int::class -> bundle.getInt(key)
      Long::class -> bundle.getLong(key)
      Short::class -> bundle.getShort(key)
      String::class -> bundle.getString(key)
      Bundle::class -> bundle.getBundle(key)
      Size::class -> bundle.getSize(key)
      SizeF::class -> bundle.getSizeF(key)
      BooleanArray::class -> bundle.getBooleanArray(key)
      ByteArray::class -> bundle.getByteArray(key)
      CharArray::class -> bundle.getCharArray(key)
      DoubleArray::class -> bundle.getDoubleArray(key)
      FloatArray::class -> bundle.getFloatArray(key)
      IntArray::class -> bundle.getIntArray(key)
      LongArray::class -> bundle.getLongArray(key)
      ShortArray::class -> bundle.getShortArray(key)
      else -> {
        // Look for array types
        val componentType = ContactTopic::class.java.componentType
        when {
          // CharSequence and IBinder are tested before arrays, Parcelable and Serializable, using
          // kotlin-reflect's isSubclassOf.
          ContactTopic::class.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(key)
          ContactTopic::class.isSubclassOf(IBinder::class) -> bundle.getBinder(key)
          componentType != null && String::class.java.isAssignableFrom(componentType) -> {
            bundle.getStringArray(key)
          }
          componentType != null && CharSequence::class.java.isAssignableFrom(componentType) -> {
            bundle.getCharSequenceArray(key)
          }
          componentType != null && Parcelable::class.java.isAssignableFrom(componentType) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
              bundle.getParcelableArray(key, Parcelable::class.java)
            } else {
              bundle.getParcelableArray(key)
            }
          }
          // Parcelable precedes Serializable here and in setValue, so a type implementing both is
          // written and read as Parcelable. Typed getters start at API 34 for Parcelable and API
          // 33 for Serializable.
          ContactTopic::class.isSubclassOf(Parcelable::class) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
              bundle.getParcelable(key, Parcelable::class.java)
            } else {
              bundle.getParcelable<Parcelable>(key)
            }
          }
          ContactTopic::class.isSubclassOf(Serializable::class) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              bundle.getSerializable(key, Serializable::class.java)
            } else {
              bundle.getSerializable(key)
            }
          }
          else -> {
            val e = IllegalStateException("Type ${ContactTopic::class.java.name} of property $key is not supported")
            // The logger takes the exception and an empty map. Without a logger nothing is
            // recorded, and the null then makes error() throw.
            NonFatalLogger.logger?.invoke(e, emptyMap())
            null
          }
        }
      }
    } as? ContactTopic ?: error("Property ${property.name} could not be read")
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: ContactTopic) {
    // Writing creates and attaches an empty Bundle when the fragment has none.
    val bundle: Bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
    val key = property.name
    // Widening to Any? lets the is-checks see the runtime class; the null branch removes the key.
    when (val argument: Any? = value) {
      null -> bundle.remove(key)
      is Boolean -> bundle.putBoolean(key, argument)
      is Byte -> bundle.putByte(key, argument)
      is Char -> bundle.putChar(key, argument)
      is Double -> bundle.putDouble(key, argument)
      is Float -> bundle.putFloat(key, argument)
      is Int -> bundle.putInt(key, argument)
      is Long -> bundle.putLong(key, argument)
      is Short -> bundle.putShort(key, argument)
      is String -> bundle.putString(key, argument)
      is Bundle -> bundle.putBundle(key, argument)
      is Size -> bundle.putSize(key, argument)
      is SizeF -> bundle.putSizeF(key, argument)
      is BooleanArray -> bundle.putBooleanArray(key, argument)
      is ByteArray -> bundle.putByteArray(key, argument)
      is CharArray -> bundle.putCharArray(key, argument)
      is DoubleArray -> bundle.putDoubleArray(key, argument)
      is FloatArray -> bundle.putFloatArray(key, argument)
      is IntArray -> bundle.putIntArray(key, argument)
      is LongArray -> bundle.putLongArray(key, argument)
      is ShortArray -> bundle.putShortArray(key, argument)
      is CharSequence -> bundle.putCharSequence(key, argument)
      is IBinder -> bundle.putBinder(key, argument)
      is Array<*> -> {
        // The !! holds because every array class has a component type. Array<String>, for
        // instance, reaches putStringArray.
        val componentType: Class<*> = argument.javaClass.componentType!!
        when {
          String::class.java.isAssignableFrom(componentType) -> {
            bundle.putStringArray(key, argument as Array<String?>)
          }
          CharSequence::class.java.isAssignableFrom(componentType) -> {
            bundle.putCharSequenceArray(
              key,
              argument as Array<out CharSequence?>,
            )
          }
          Parcelable::class.java.isAssignableFrom(componentType) -> {
            bundle.putParcelableArray(key, argument as Array<out Parcelable?>)
          }
          // Arrays of other Serializable element classes are written whole with putSerializable.
          Serializable::class.java.isAssignableFrom(componentType) -> {
            bundle.putSerializable(key, argument as java.io.Serializable)
          }
          else -> {
            val e = IllegalStateException(
                "Type ${componentType.name} of array elements for property $key is not supported"
              )
            // Unsupported arrays are logged only, leaving any earlier value under the key.
            NonFatalLogger.logger?.invoke(e, emptyMap())
          }
        }
      }
      is Parcelable -> bundle.putParcelable(key, argument)
      is Serializable -> bundle.putSerializable(key, argument)
      else -> {
        val e = IllegalStateException(
            "Type ${argument.javaClass.name} of property $key is not supported"
          )
        // Likewise, an unsupported non-array value is logged and not stored.
        NonFatalLogger.logger?.invoke(e, emptyMap())
      }
    }
  }
}
