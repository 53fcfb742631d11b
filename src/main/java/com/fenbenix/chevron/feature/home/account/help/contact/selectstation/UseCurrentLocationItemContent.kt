package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenbenix.chevron.model.store.Store

/**
 * A store picked in the current-location view is passed straight to the callback.
 */
internal class UseCurrentLocationItemContent(
    private val onUseCurrentLocation: (Store) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        SelectStationUseCurrentLocationView(onUseCurrentLocation = { onUseCurrentLocation(it) })
    }
}
