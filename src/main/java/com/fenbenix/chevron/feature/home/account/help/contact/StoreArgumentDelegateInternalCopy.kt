/*
 * Keeps a nullable Store in a Fragment's argument Bundle under the property's name. getValue
 * returns null when the fragment has no arguments. Otherwise it chooses a Bundle getter by
 * comparing the fixed class Store with exact classes, then CharSequence, IBinder, array element
 * classes, Parcelable and Serializable, and casts the result with as?. setValue removes the key
 * for null and otherwise picks a putter from the value's runtime class, attaching a Bundle first
 * if needed. An unsupported type is passed to NonFatalLogger.logger when one is set, and neither
 * throws nor writes.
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
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/** Argument delegate for type com.fenbenix.chevron.model.store.Store */
@Suppress("UNCHECKED_CAST")
internal class StoreArgumentDelegate : ReadWriteProperty<Fragment, Store?> {

  override fun getValue(thisRef: Fragment, property: KProperty<*>): Store? {
    // Reading never creates a Bundle; a fragment without arguments simply reads null.
    val bundle = thisRef.arguments
    if (bundle == null) return null
    val key = property.name
    // Exact KClass equality: these branches match only if Store is that very class. A primitive
    // hit would give a default like 0 instead of null for a missing key.
    return when (Store::class) {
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
            val componentType = Store::class.java.componentType
            when {
              // CharSequence and IBinder take priority over arrays, Parcelable and Serializable.
              // isSubclassOf needs kotlin-reflect on the runtime classpath.
              Store::class.isSubclassOf(CharSequence::class) -> bundle.getCharSequence(key)
              Store::class.isSubclassOf(IBinder::class) -> bundle.getBinder(key)
              componentType != null && String::class.java.isAssignableFrom(componentType) -> {
                bundle.getStringArray(key)
              }
              componentType != null &&
                CharSequence::class.java.isAssignableFrom(componentType) -> {
                bundle.getCharSequenceArray(key)
              }
              // These array branches need a non-null componentType, which only array classes have.
              componentType != null && Parcelable::class.java.isAssignableFrom(componentType) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                  bundle.getParcelableArray(key, Parcelable::class.java)
                } else {
                  bundle.getParcelableArray(key)
                }
              }
              // Tested before Serializable, matching setValue, so a type implementing both
              // round-trips through the Parcelable getters. The typed overload applies from API
              // 34.
              Store::class.isSubclassOf(Parcelable::class) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                  bundle.getParcelable(key, Parcelable::class.java)
                } else {
                  bundle.getParcelable<Parcelable>(key)
                }
              }
              // The typed getSerializable applies from API 33.
              Store::class.isSubclassOf(Serializable::class) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  bundle.getSerializable(key, Serializable::class.java)
                } else {
                  bundle.getSerializable(key)
                }
              }
              else -> {
                val e = IllegalStateException(
                    "Type ${Store::class.java.name} of property $key is not supported"
                  )
                // Nothing is recorded when no logger is installed; the read returns null either
                // way.
                NonFatalLogger.logger?.invoke(e)
                null
              }
            }
          }
        }
        as? Store
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Store?) {
    // A fragment without arguments gets an empty Bundle attached before writing.
    val bundle: Bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
    val key = property.name
    // Typing the subject as Any? lets the null branch and the runtime is-checks share one when.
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
        // Array classes always have a component type, so the !! holds. For example, an
        // Array<String> goes to putStringArray.
        val componentType: Class<*> = argument.javaClass.componentType!!
        when {
          String::class.java.isAssignableFrom(componentType) -> {
            bundle.putStringArray(key, argument as Array<String?>)
          }
          CharSequence::class.java.isAssignableFrom(componentType) -> {
            bundle.putCharSequenceArray(key, argument as Array<out CharSequence?>)
          }
          Parcelable::class.java.isAssignableFrom(componentType) -> {
            bundle.putParcelableArray(key, argument as Array<out Parcelable?>)
          }
          // Remaining Serializable element classes are stored as the whole array.
          Serializable::class.java.isAssignableFrom(componentType) -> {
            bundle.putSerializable(key, argument as java.io.Serializable)
          }
          else -> {
            // Unsupported elements are logged only; any earlier value under the key remains.
            val e = IllegalStateException(
                "Type ${componentType.name} of array elements for property $key is not " +
                  "supported"
              )
            NonFatalLogger.logger?.invoke(e)
          }
        }
      }
      is Parcelable -> bundle.putParcelable(key, argument)
      is Serializable -> bundle.putSerializable(key, argument)
      else -> {
        // Other unsupported classes are handled the same way: logged, not stored.
        val e = IllegalStateException("Type ${argument.javaClass.name} of property $key is not supported")
        NonFatalLogger.logger?.invoke(e)
      }
    }
  }
}
