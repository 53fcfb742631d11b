/*
 * Shows the store locator search's recent-locations panel. A "use current location" row is always
 * shown, and it calls onUseCurrentLocationClick. Only when addresses exist does a heading and a
 * lazily scrolled list follow, and tapping a row hands its Address to onClick. While that list is
 * shown, a coroutine watches its scroll edges and reports to the shared bottom sheet state.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations

import android.location.Address
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchUseCurrentLocationView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState

@Composable
fun StoreLocatorSearchRecentLocationsView(
    modifier: Modifier,
    sheetState: PartiallyExpandedBottomSheetLayoutState,
    locations: List<Address>,
    onClick: (Address) -> Unit,
    onUseCurrentLocationClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        StoreLocatorSearchUseCurrentLocationView(
            modifier = Modifier.padding(horizontal = 24.dp),
            onClick = onUseCurrentLocationClick
        )
        // With an empty list, only the current-location row is composed: no heading, list or
        // scroll watcher.
        if (locations.isNotEmpty()) {
            Text(
                stringResource(R.string.recent_searches),
                modifier = Modifier.padding(top = 16.dp).padding(horizontal = 24.dp).fillMaxWidth(),
                color = AppTheme.palette.textColor,
                style = AppTheme.typography.labelStyle
            )

            // The list state is remembered across recompositions and is the only input the effect
            // below reads.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(horizontal = 24.dp),
                overscrollEffect = null
            ) {
                // Each row is the Address itself, so a click passes that same object to onClick.
                items(locations) { item ->
                    StoreLocatorSearchLocationItemView(
                        modifier = Modifier.clickable {
                            onClick(item)
                        },
                        address = item)
                }
            }

            // Tells the sheet whether the list can scroll in both directions
            LaunchedEffect(Unit) {
                // The effect is keyed on Unit, so it starts once when the list appears and is
                // cancelled when locations becomes empty. snapshotFlow emits again only when the
                // pair of edge flags changes.
                snapshotFlow {
                    listState.canScrollBackward to listState.canScrollForward
                }.collect {
                    val (isScrollAbove, isScrollBelow) = it

                    // This is true only mid-list: at the top the pair is (false, true), and a list
                    // that fits is (false, false), so both give false.
                    sheetState.updateVisibility(isScrollAbove && isScrollBelow)
                }
            }
        }
    }
}
