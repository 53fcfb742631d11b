/*
 * Lists the closed set of events the select-station views send upward, so a handler can match them
 * exhaustively with when.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import android.location.Address
import com.fenbenix.chevron.model.store.Store

sealed class SelectStationInteractions {

    data class SearchQueryChanged(val searchQuery: String): SelectStationInteractions()

    data object ClearSearchQueryClicked : SelectStationInteractions()

    /**
     * cta carries the tapped control's text, as with NoStationClicked.
     */
    data class UseCurrentLocation(val cta: String): SelectStationInteractions()

    data class StoreClicked(val store: Store): SelectStationInteractions()

    data class NoStationClicked(val cta: String): SelectStationInteractions()

    /**
     * Carries an android.location.Address picked from search results.
     */
    data class SearchResultClicked(val address: Address): SelectStationInteractions()

    data object Back: SelectStationInteractions()
}
