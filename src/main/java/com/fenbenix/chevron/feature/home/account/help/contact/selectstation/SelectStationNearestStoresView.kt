package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the "use current location" and "no station" rows, then the nearest stores from stateFlow.
 */
@Composable
fun SelectStationNearestStoresView(
    modifier: Modifier,
    stateFlow: StateFlow<List<Store>>,
    interact: (SelectStationInteractions) -> Unit
) {
    Column(modifier = modifier) {
        SelectStationUseCurrentLocationView(onClick = interact)
        SelectStationNoStationItemView {
            interact(SelectStationInteractions.NoStationClicked(cta = it))
        }
        val state = stateFlow.collectAsStateWithLifecycle()
        LazyColumn {
            items(state.value) { store ->
                SelectStationListItem(
                    modifier = Modifier.padding(vertical = 8.dp),
                    store = store,
                    onClick = {
                        interact(SelectStationInteractions.StoreClicked(store = it))
                    }
                )
            }
        }
    }
}
