/*
 * Holds one phone choice and its selected flag; last4 keeps at most four trailing characters.
 */
package com.fenbenix.chevron.feature.home.account.card

data class PhoneSelectorItemViewModel(
    val phone: String,
    val selected: Boolean
) {
    val last4 = phone.takeLast(4)
}
