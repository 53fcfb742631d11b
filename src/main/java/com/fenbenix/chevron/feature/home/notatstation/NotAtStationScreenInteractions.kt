/*
 * Actions emitted by the not-at-station screen and handled in the activity's callback; cta strings
 * feed click tracking, and store-carrying actions need a non-null store.
 */
package com.fenbenix.chevron.feature.home.notatstation

import com.fenbenix.chevron.model.store.Store

internal sealed class NotAtStationScreenInteractions {
    data object Back : NotAtStationScreenInteractions()
    data class FindNearestStation(val cta: String) :
        NotAtStationScreenInteractions()

    data class OpenHowItWorks(val cta: String) : NotAtStationScreenInteractions()
    data class OpenNavigator(val store: Store) : NotAtStationScreenInteractions()
    data class OpenStoreDetails(val store: Store) : NotAtStationScreenInteractions()
}
