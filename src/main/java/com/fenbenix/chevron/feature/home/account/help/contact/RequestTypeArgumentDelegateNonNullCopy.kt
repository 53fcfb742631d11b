/*
 * Keeps a non-null RequestType in a Fragment's argument Bundle under the property's name. getValue
 * picks a Bundle getter by comparing the fixed class RequestType with exact classes, then
 * CharSequence, IBinder, array component types, Parcelable and Serializable. It throws
 * IllegalStateException through error() when there are no arguments or nothing of type RequestType
 * comes back. setValue dispatches on the value's runtime class, attaching a new Bundle first if
 * the fragment has none. Unsupported types go to NonFatalLogger.logger, if set, and change nothing
 * in the Bundle.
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

/** Argument delegate for type com.fenbenix.chevron.feature.home.account.help.contact.RequestType */
@Suppress("UNCHECKED_CAST")
internal class RequestTypeArgumentDelegate :
  ReadWriteProperty<Fragment, RequestType> {

  override fun getValue(thisRef: Fragment, property: KProperty<*>): RequestType {
    // No arguments Bundle makes the read fail at once rather than fall back to a default.
    val bundle = thisRef.arguments ?: error("Property ${property.name} could not be read")
    val key = property.name
    // Class equality, not subtyping, decides these branches. For a primitive match, a missing key
    // would read as a default such as 0 or false, which the final cast accepts, so only object
    // types throw on a missing key.
    return when (RequestType::class) {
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
        val componentType = RequestType::class.java.componentType
        // CharSequence and IBinder are tested before the array checks, so a type implementing one
        // of them never reaches the Parcelable or Serializable branches.
        when {
          RequestType::class.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(key)
          RequestType::class.isSubclassOf(IBinder::class) -> bundle.getBinder(key)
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
          // Parcelable is tested before Serializable, matching setValue's is-checks, so a type
          // implementing both is written and read as Parcelable. Typed getters apply from API 34
          // here and from API 33 for Serializable.
          RequestType::class.isSubclassOf(Parcelable::class) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
              bundle.getParcelable(key, Parcelable::class.java)
            } else {
              bundle.getParcelable<Parcelable>(key)
            }
          }
          RequestType::class.isSubclassOf(Serializable::class) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              bundle.getSerializable(key, Serializable::class.java)
            } else {
              bundle.getSerializable(key)
            }
          }
          else -> {
            val e = IllegalStateException("Type ${RequestType::class.java.name} of property $key is not supported")
            // Without an installed logger nothing is recorded, and the null below makes the read
            // throw.
            NonFatalLogger.logger?.invoke(e)
            null
          }
        }
      }
    } as? RequestType ?: error("Property ${property.name} could not be read")
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: RequestType) {
    // Creates and attaches an empty Bundle when the fragment has no arguments.
    val bundle: Bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
    val key = property.name
    // Widening to Any? lets the is-checks run on the runtime class; the null branch removes the
    // key.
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
        // Every array class has a component type, so the !! holds here.
        val componentType: Class<*> = argument.javaClass.componentType!!
        when {
          String::class.java.isAssignableFrom(componentType) -> {
            // For example, an Array<String> lands here and is stored with putStringArray.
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
          // Arrays of other Serializable elements are stored whole with putSerializable.
          Serializable::class.java.isAssignableFrom(componentType) -> {
            bundle.putSerializable(key, argument as java.io.Serializable)
          }
          else -> {
            val e = IllegalStateException(
                "Type ${componentType.name} of array elements for property $key is not supported"
              )
            // An unsupported array is logged and not written, so an earlier value under the key
            // survives.
            NonFatalLogger.logger?.invoke(e)
          }
        }
      }
      is Parcelable -> bundle.putParcelable(key, argument)
      is Serializable -> bundle.putSerializable(key, argument)
      else -> {
        val e = IllegalStateException(
            "Type ${argument.javaClass.name} of property $key is not supported"
          )
        NonFatalLogger.logger?.invoke(e)
      }
    }
  }
}
