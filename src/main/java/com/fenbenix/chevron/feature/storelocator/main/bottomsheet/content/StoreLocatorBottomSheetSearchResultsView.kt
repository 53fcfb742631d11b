/*
 * Shows the store locator bottom sheet's search results as a "use current location" row, a
 * divider, then a lazily built list of address rows. Taps are not handled here. Each tap goes back
 * to the caller, either through onItemClick with the tapped Address or through
 * onUseCurrentLocationClick.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import android.location.Address
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.utils.compose.ListDivider

@Composable
fun StoreLocatorBottomSheetSearchResultsView(
    modifier: Modifier = Modifier,
    searchResults: List<Address>,
    onItemClick: (Address) -> Unit,
    onUseCurrentLocationClick: () -> Unit,
) {
    Column(modifier = modifier) {
        StoreLocatorBottomSheetUseCurrentLocationView(
            onClick = onUseCurrentLocationClick
        )

        ListDivider()

        LazyColumn {
            // itemsIndexed supplies the position used by the divider check below. An empty list
            // emits no rows, so only the current-location row and its divider appear.
            itemsIndexed(items = searchResults) { index, address ->
                val modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onItemClick(address) }
            
                // This local modifier shadows the function's modifier parameter. Clipping comes
                // before clickable so the tap ripple stays within the 8dp rounded corners.
                StoreLocatorBottomSheetAddressItemView(
                    modifier, address
                )

                // No divider after the last result
                if (index < searchResults.size - 1) {
                    ListDivider()
                }
            }
        }
    }
}
