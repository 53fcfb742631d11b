/*
 * Holds whether one category chip is shown and selected; both default to false.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

data class ProductPreferencesSelector(val isVisible: Boolean = false, val isSelected: Boolean = false)
