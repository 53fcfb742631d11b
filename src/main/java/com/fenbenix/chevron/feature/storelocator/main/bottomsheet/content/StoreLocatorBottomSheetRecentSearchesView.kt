/*
 * Lays out the store-locator bottom sheet's search content: a current-location entry at the top,
 * then a heading and a lazily composed list of recent addresses. Taps are passed to the caller's
 * callbacks, and the view keeps no state of its own.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import android.location.Address
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * The caller owns the address list and decides what happens when a row or the current-location
 * entry is tapped.
 */
@Composable
fun StoreLocatorBottomSheetRecentSearchesView(
    modifier: Modifier = Modifier,
    recentSearches: List<Address>,
    onItemClick: (Address) -> Unit,
    onUseCurrentLocationClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This entry is shown even when there are no recent searches, so the sheet is never blank.
        StoreLocatorBottomSheetUseCurrentLocationView(onClick = onUseCurrentLocationClick)

        // An empty list skips both the heading and the list, so no title appears without entries
        // under it.
        if (recentSearches.isNotEmpty()) {
            Text(
                text = stringResource(R.string.recent_searches),
                color = AppTheme.colors.primary,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(36.dp)
                    .fillMaxWidth(),
                style = AppTheme.typography.bodyMedium
            )

            // Each row's click handler captures its own address, so onItemClick receives the entry
            // that was tapped.
            LazyColumn(
                content = {
                    items(recentSearches) { address ->
                        StoreLocatorBottomSheetAddressItemView(
                            modifier = Modifier.clickable(onClick = { onItemClick(address) }),
                            address = address
                        )
                    }
                }
            )
        }
    }
}
