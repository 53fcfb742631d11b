/*
 * Shows a "no station" entry above a lazily built list of stores read from a StateFlow. Both kinds
 * of tap go out through the single interact callback as SelectStationInteractions events, so this
 * view keeps no selection state of its own.
 */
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

@Composable
fun SelectStationFoundStoresView(
    modifier: Modifier,
    stateFlow: StateFlow<List<Store>>,
    interact: (SelectStationInteractions) -> Unit
) {

    Column(modifier = modifier) {
        SelectStationNoStationItemView {
            // The string the entry hands back is forwarded unchanged as the event's cta.
            interact(SelectStationInteractions.NoStationClicked(cta = it))
        }
        // Collection pauses while the lifecycle is below STARTED, and each new list emission
        // recomposes the items.
        val state = stateFlow.collectAsStateWithLifecycle()
        LazyColumn {
            // An empty list leaves only the "no station" entry visible.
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
