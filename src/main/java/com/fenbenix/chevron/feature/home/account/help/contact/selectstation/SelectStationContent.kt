/*
 * Builds the composable lambdas that show store lists for each screen mode and for a single list
 * row. Each factory captures the store StateFlow and the onEvent callback, then returns a lambda
 * for the caller to invoke inside its AnimatedVisibility or LazyItem scope. All three list lambdas
 * use the same padding.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.model.store.Store

import kotlinx.coroutines.flow.StateFlow

/**
 * Nearest stores get only padding, so the view sizes to its own content.
 */
fun nearestStoresContent(
    stores: StateFlow<List<Store>>,
    onEvent: (SelectStationInteractions) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    SelectStationNearestStoresView(
        Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
        stores,
        onEvent
    )
}

/**
 * Same view as foundStoresContent, but fillMaxSize makes it take all space the parent offers.
 */
fun searchContent(
    stores: StateFlow<List<Store>>,
    onEvent: (SelectStationInteractions) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    SelectStationFoundStoresView(
        Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp),
        stores,
        onEvent
    )
}

fun foundStoresContent(
    stores: StateFlow<List<Store>>,
    onEvent: (SelectStationInteractions) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    SelectStationFoundStoresView(
        Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
        stores,
        onEvent
    )
}

/**
 * Keying remember on onEvent reuses one listener across recompositions and builds a new one only
 * when the callback changes.
 */
fun storeItemContent(
    store: Store,
    onEvent: (SelectStationInteractions) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    // kind 2 forwards the clicked store as StoreClicked
    val onClick = remember(onEvent) { SelectStationClickListener(onEvent, 2) }
    SelectStationListItem(store = store, onClick = onClick)
}
