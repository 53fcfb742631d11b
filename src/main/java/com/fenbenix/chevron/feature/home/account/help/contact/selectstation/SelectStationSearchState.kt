package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import android.location.Address

/**
 * The station search: the address suggestions for the typed query, the recent searches, and
 * whether the suggestions' title is shown.
 */
data class SelectStationSearchState(
    val locationSuggestions: List<Address> = emptyList(),
    val recentSearches: List<Address> = emptyList(),
    val titleVisible: Boolean = false,
)
