/*
 * Shows a "use current location" row above a scrollable list of addresses and forwards taps on
 * either to the caller's callbacks. The list's scroll state is observed after composition and
 * turned into a single flag passed to the bottom sheet state, so the sheet reacts to how the user
 * scrolls the results.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations

import android.location.Address
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchUseCurrentLocationView
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState

@Composable
internal fun StoreLocatorSearchLocationsView(
    modifier: Modifier,
    sheetState: PartiallyExpandedBottomSheetLayoutState,
    locations: List<Address>,
    onClick: (Address) -> Unit,
    onUseCurrentLocationClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StoreLocatorSearchUseCurrentLocationView(
            modifier = Modifier.padding(horizontal = 24.dp),
            onClick = onUseCurrentLocationClick
        )
        // Separates the current-location row from the address list, which has no divider above its
        // first item.
        DividerList()
        val lazyListState = rememberLazyListState()
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 24.dp),
            content = {
                itemsIndexed(
                    items = locations
                ) { index, address ->
                    StoreLocatorSearchLocationItemView(modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            onClick(address)
                        },
                        address = address)
                    // Dividers go only between items: with three addresses, indices 0 and 1 get
                    // one and index 2 does not, so there is no trailing divider.
                    if (index < locations.size - 1)
                        DividerList()
                }
            }
        )
        // Keyed on Unit, the collector starts once when this view enters composition and is not
        // restarted by recomposition, even when the locations list changes.
        LaunchedEffect(Unit) {
            // snapshotFlow emits a new pair only when either value changes, so the sheet gets true
            // only while a scroll is in progress and more content lies ahead, and false once
            // scrolling stops or the end is reached.
            snapshotFlow { lazyListState.isScrollInProgress to lazyListState.canScrollForward }
                .collect { (isScrolling, isForward) ->
                    sheetState.updateVisibility(isScrolling && isForward)
                }
        }
    }
}
