package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the "use current location" row above the found-stores view: the "no station" row, then
 * the nearest stores from stateFlow.
 */
@Composable
fun SelectStationNearestStoresView(
    modifier: Modifier,
    stateFlow: StateFlow<List<Store>>,
    interact: (SelectStationInteractions) -> Unit
) {
    Column(modifier = modifier) {
        SelectStationUseCurrentLocationView(onClick = interact)
        SelectStationFoundStoresView(Modifier, stateFlow, interact)
    }
}
