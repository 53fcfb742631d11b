/*
 * Backs a nullable Boolean fragment property with the fragment's argument Bundle, using the
 * property name as the key. getValue fetches the arguments and picks a Bundle getter by type, and
 * setValue picks a put method by the runtime type of the value. The two methods share only that
 * Bundle, so whatever setValue stores or removes is what the next getValue sees. Unsupported types
 * go to NonFatalLogger's handler, when one is set, instead of throwing at that point.
 */
package com.fenbenix.chevron.feature.common.checkmark

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import androidx.fragment.app.Fragment
import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.utils.NonFatalLogger
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.isSubclassOf

/**
 * Holds no fields, so one instance can serve many properties; every value lives in the fragment's
 * Bundle.
 */
public class CheckMarkDialogArgumentDelegate : ReadWriteProperty<Fragment, Boolean?> {
  override public fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean? {
    // When the fragment has no arguments, this is null and the read skips straight to the
    // exception at the end.
    val arguments = ApiMiscUtils.fragmentArgumentsOrNull(thisRef, "thisRef", property, "property")
    if (arguments != null) {
      // The declared property name is the Bundle key, so renaming the property leaves values
      // written under the old name unread.
      val name = property.name
      // The stored type is picked from the delegate's value type
      val type: KClass<*> = Boolean::class
      // With type fixed to Boolean::class, the first branch matches and getBoolean is used.
      // Bundle.getBoolean returns false for a missing key or a value of another type, so value is
      // a non-null Boolean here.
      val value: Any? = when (type) {
        Boolean::class -> arguments.getBoolean(name)
        Byte::class -> arguments.getByte(name)
        Char::class -> arguments.getChar(name)
        Double::class -> arguments.getDouble(name)
        Float::class -> arguments.getFloat(name)
        Int::class -> arguments.getInt(name)
        Long::class -> arguments.getLong(name)
        Short::class -> arguments.getShort(name)
        String::class -> arguments.getString(name)
        Bundle::class -> arguments.getBundle(name)
        Size::class -> arguments.getSize(name)
        SizeF::class -> arguments.getSizeF(name)
        BooleanArray::class -> arguments.getBooleanArray(name)
        ByteArray::class -> arguments.getByteArray(name)
        CharArray::class -> arguments.getCharArray(name)
        DoubleArray::class -> arguments.getDoubleArray(name)
        FloatArray::class -> arguments.getFloatArray(name)
        IntArray::class -> arguments.getIntArray(name)
        LongArray::class -> arguments.getLongArray(name)
        ShortArray::class -> arguments.getShortArray(name)
        else -> when {
          type.isSubclassOf(CharSequence::class) -> arguments.getCharSequence(name)
          type.isSubclassOf(IBinder::class) -> arguments.getBinder(name)
          else -> {
            val componentType = Boolean::class.javaObjectType.componentType
            when {
              componentType != null && String::class.java.isAssignableFrom(componentType) ->
                arguments.getStringArray(name)
              componentType != null && CharSequence::class.java.isAssignableFrom(componentType) ->
                arguments.getCharSequenceArray(name)
              componentType != null && Parcelable::class.java.isAssignableFrom(componentType) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                  arguments.getParcelableArray(name, Parcelable::class.java)
                } else {
                  @Suppress("DEPRECATION")
                  val array = arguments.getParcelableArray(name)
                  array
                }
              type.isSubclassOf(Parcelable::class) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                  arguments.getParcelable(name, Parcelable::class.java)
                } else {
                  @Suppress("DEPRECATION")
                  val parcelable = arguments.getParcelable<Parcelable>(name)
                  parcelable
                }
              type.isSubclassOf(Serializable::class) ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  arguments.getSerializable(name, Serializable::class.java)
                } else {
                  @Suppress("DEPRECATION")
                  val serializable = arguments.getSerializable(name)
                  serializable
                }
              else -> {
                val error = IllegalStateException("Type ${Boolean::class.javaObjectType} of property $name is not supported")
                NonFatalLogger.handler?.invoke(error, emptyMap())
                null
              }
            }
          }
        }
      }
      // Because value is always a Boolean at this point, the as? cast yields it and the method
      // returns. For example, after setValue(null) has removed the key, the read returns false,
      // not null.
      val result = value as? Boolean
      if (result != null) return result
    }
    // Given the branch above, this throws only when the fragment has no argument Bundle, such as
    // reading the property before any write on a fragment created without arguments.
    throw IllegalStateException("Property ${property.name} could not be read")
  }

  /**
   * Writes under the same property-name key that getValue reads, so a value read back later
   * matches the last write, except that null reads back as false.
   */
  override public fun setValue(
    thisRef: Fragment,
    property: KProperty<*>,
    value: Boolean?,
  ) {
    val key = property.name
    // A fragment without arguments gets a Bundle from createFragmentArguments, so the first write
    // has a place to be stored.
    val arguments = ApiMiscUtils.fragmentArgumentsOrNull(thisRef, "thisRef", property, "property")
            ?: ApiMiscUtils.createFragmentArguments(thisRef)

    val argument: Any? = value
    when (argument) {
      // Null removes the key instead of storing a null entry; the following getValue then hits the
      // missing-key case and returns false.
      null -> arguments.remove(key)
      is Boolean -> arguments.putBoolean(key, argument)
      is Byte -> arguments.putByte(key, argument)
      is Char -> arguments.putChar(key, argument)
      is Double -> arguments.putDouble(key, argument)
      is Float -> arguments.putFloat(key, argument)
      is Int -> arguments.putInt(key, argument)
      is Long -> arguments.putLong(key, argument)
      is Short -> arguments.putShort(key, argument)
      is String -> arguments.putString(key, argument)
      is Bundle -> arguments.putBundle(key, argument)
      is Size -> arguments.putSize(key, argument)
      is SizeF -> arguments.putSizeF(key, argument)
      is BooleanArray -> arguments.putBooleanArray(key, argument)
      is ByteArray -> arguments.putByteArray(key, argument)
      is CharArray -> arguments.putCharArray(key, argument)
      is DoubleArray -> arguments.putDoubleArray(key, argument)
      is FloatArray -> arguments.putFloatArray(key, argument)
      is IntArray -> arguments.putIntArray(key, argument)
      is LongArray -> arguments.putLongArray(key, argument)
      is ShortArray -> arguments.putShortArray(key, argument)
      is CharSequence -> arguments.putCharSequence(key, argument)
      is IBinder -> arguments.putBinder(key, argument)
      is Array<*> -> {
        // The array's runtime element class picks the put method, since generic element types are
        // not available at runtime.
        val elementType = argument.javaClass.componentType
        @Suppress("UNCHECKED_CAST")
        when {
          // String is checked before CharSequence and Serializable because String passes all three
          // checks; putting a broader check first would store String arrays through a less
          // specific put method.
          String::class.java.isAssignableFrom(elementType) ->
            arguments.putStringArray(key, argument as Array<String>)
          CharSequence::class.java.isAssignableFrom(elementType) ->
            arguments.putCharSequenceArray(key, argument as Array<CharSequence>)
          Parcelable::class.java.isAssignableFrom(elementType) ->
            arguments.putParcelableArray(key, argument as Array<Parcelable>)
          // An array whose elements match none of the narrower checks is stored whole as one
          // Serializable, because Java arrays are serializable themselves.
          Serializable::class.java.isAssignableFrom(elementType) ->
            arguments.putSerializable(key, argument as Serializable)
          else -> NonFatalLogger.handler?.invoke(
            IllegalStateException("Type $elementType of array elements for property $key is not supported"),
            emptyMap(),
          )
        }
      }
      is Parcelable -> arguments.putParcelable(key, argument)
      is Serializable -> arguments.putSerializable(key, argument)
      else -> NonFatalLogger.handler?.invoke(
        IllegalStateException("Type ${argument.javaClass} of property $key is not supported"),
        emptyMap(),
      )
    }
  }
}
