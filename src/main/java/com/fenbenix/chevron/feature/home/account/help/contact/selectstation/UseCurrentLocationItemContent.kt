package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The current-location view's interaction is passed straight to the callback.
 */
internal class UseCurrentLocationItemContent(
    private val onUseCurrentLocation: (SelectStationInteractions) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        SelectStationUseCurrentLocationView(onClick = { onUseCurrentLocation(it) })
    }
}
