/*
 * Groups age-restricted product preferences of one type into alcohol and tobacco lists, both empty
 * by default.
 */
package com.fenbenix.chevron.model.agerestricted

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupedProductPreferences(
    val type: ProductPreferencesType,
    val alcohol: List<ProductPreference> = emptyList(),
    val tobacco: List<ProductPreference> = emptyList()
) : Parcelable {
    /**
     * Concatenated on each read, alcohol entries before tobacco; it has no backing field, so it is
     * not parcelled.
     */
    val all: List<ProductPreference> get() = alcohol + tobacco
}
