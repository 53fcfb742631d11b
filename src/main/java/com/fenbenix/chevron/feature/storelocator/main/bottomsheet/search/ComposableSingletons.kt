/*
 * Keeps composable lambdas as top-level values so each instance is built once and reused. Two of
 * them draw 24 dp icons from drawable resources. The preview body renders
 * StoreLocatorBottomSheetSearchView with a sheet state built from the current density, a state
 * flow seeded from DEFAULT with only isFilterApplied changed to true, an empty actions flow, and a
 * remembered no-op interact callback.
 */
package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A null contentDescription means accessibility services treat this icon as decorative and do not
 * announce it.
 */
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_search),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}

// Preview content of the search view with a filter applied.
@OptIn(ExperimentalMaterial3Api::class)
internal val searchViewPreviewContent: @Composable ColumnScope.() -> Unit = {
    StoreLocatorBottomSheetSearchView(
        sheetState = SheetState(
            skipPartiallyExpanded = false,
            density = LocalDensity.current
        ),
        stateFlow = MutableStateFlow(
            StoreLocatorBottomSheetSearchState.DEFAULT.copy(
                isFilterApplied = true
            )
        ),
        actionsFlow = MutableSharedFlow(),
        interact = remember { {} }
    )
}

/**
 * Same size and null description as searchIcon, so the two glyphs are the same size and both
 * silent to screen readers.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
