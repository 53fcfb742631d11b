/*
 * Shows a list of stores to choose from, fed by a StateFlow of stores. A scrollable header with a
 * title and brand-specific body text sits above a lazy list of store rows. Tapping a row passes
 * that Store to the caller's onClick. Data moves one way: each list the flow emits recomposes the
 * rows, and the screen keeps no state of its own beyond scroll positions.
 */
package com.fenbenix.chevron.feature.home.storeselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.common.StoreItemView
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.filledContainer

import kotlinx.coroutines.flow.StateFlow

@Composable
fun StoreSelectorScreen(
    storesFlow: StateFlow<List<Store>>,
    onClick: (Store) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED. The delegate always yields the
    // flow's current value, so the first frame shows whatever list is already held, which may be
    // empty.
    val stores by storesFlow.collectAsStateWithLifecycle()

    // The nested scroll interop connection lets scrolling in this Compose content coordinate with
    // a View-based scrolling parent that hosts it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        // The header has its own scroll state, separate from the LazyColumn below it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 24.dp),
                text = stringResource(id = R.string.bs_store_selector_title),
                color = AppTheme.palette.titleColor,
                style = AppTheme.typography.titleStyle,
            )
            // The body string is formatted with the rawValue of whichever brand LocalBrand
            // supplies at this point in the composition.
            Text(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 8.dp)
                    .padding(horizontal = 24.dp),
                text = stringResource(
                    id = R.string.bs_store_selector_body,
                    LocalBrand.current.rawValue,
                ),
                color = AppTheme.palette.bodyColor,
                style = AppTheme.typography.bodyStyle,
            )
        }
        // The 24dp side padding matches the header texts, so the rows line up with them. The
        // header's 8dp bottom padding plus this 8dp top padding gives a 16dp gap, the same as the
        // spacing between rows.
        LazyColumn(
            contentPadding = PaddingValues(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp,
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // No key is given, so rows are identified by position. An empty list renders no rows,
            // leaving only the header.
            items(
                items = stores,
            ) {
                // The row receives onClick unchanged, so it reports its own Store when tapped.
                StoreItemView(
                    modifier = Modifier
                        .filledContainer(AppTheme.palette.containerColor)
                        .padding(8.dp),
                    store = it,
                    showDirectionIcon = false,
                    onStoreClick = onClick,
                )
            }
        }
    }
}
