/*
 * Holds a car wash's name, price and value as strings that kotlinx.serialization and Android
 * parcels can carry, plus a sample instance.
 */
package com.fenbenix.chevron.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CarWash(
    val name: String = "",
    val price: String = "",
    val value: String = ""
) : Parcelable {

    /**
     * Returns this when name or price is non-empty; an instance with only value set, or all
     * defaults, yields null.
     */
    fun isValidOrNull(): CarWash? {
        if (name.isNotEmpty()) return this
        if (price.isNotEmpty()) return this
        return null
    }

    companion object {
        val STUB = CarWash(
            name = "Express car wash",
            price = "12.0",
            value = "item"
        )
    }
}
