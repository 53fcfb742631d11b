package com.fenbenix.chevron.feature.common.checkmark

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps a String? in the fragment's arguments under the property's name; null removes it.
 */
class NullableStringArgument : ReadWriteProperty<Fragment, String?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        thisRef.arguments?.getString(property.name)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        if (value == null) arguments.remove(property.name) else arguments.putString(property.name, value)
    }
}
