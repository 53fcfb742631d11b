package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import com.fenbenix.chevron.model.store.Store

/**
 * Wraps the callback value into the interaction chosen by [kind] and passes it to [onEvent]:
 * 0 and 1 no station, 2 store, 3 search query, anything else current location.
 */
class SelectStationClickListener(
    val onEvent: (SelectStationInteractions) -> Unit,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The casts are unchecked, so a value of the wrong type for kind throws
            // ClassCastException.
            0, 1 -> onEvent(SelectStationInteractions.NoStationClicked(value as String))
            2 -> onEvent(SelectStationInteractions.StoreClicked(value as Store))
            3 -> onEvent(SelectStationInteractions.SearchQueryChanged(value as String))
            else -> onEvent(SelectStationInteractions.UseCurrentLocation(value as String))
        }
    }
}
