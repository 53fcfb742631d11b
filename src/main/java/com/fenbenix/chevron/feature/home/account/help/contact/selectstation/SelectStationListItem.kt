/*
 * Draws one store as a filled, tappable card and reports that store back through onClick.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.feature.home.common.StoreItemView
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer

@Composable
fun SelectStationListItem(
    modifier: Modifier = Modifier,
    store: Store,
    onClick: (Store) -> Unit
) {
    // The caller's modifier comes first, so its padding sits outside the background and tap area.
    // The trailing 8dp padding insets the content while staying inside both.
    Box(
        modifier = modifier
            .filledContainer(color = AppTheme.palette.containerColor)
            .clickable {
                // Sends the store this item was built with, so the list can tell which row was
                // tapped.
                onClick(store)
            }
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // StoreItemView gets no onStoreClick, so taps are handled by the surrounding Box.
        StoreItemView(
            modifier = Modifier,
            store = store
        )
    }
}
