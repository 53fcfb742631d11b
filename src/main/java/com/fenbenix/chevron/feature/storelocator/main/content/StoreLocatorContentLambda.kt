/*
 * Builds the two composable slot lambdas that the store locator's bottom sheet scaffold renders:
 * the screen body and the sheet body. The body stacks a map, a header and a bottom-aligned store
 * pager inside one full-size box. The pager's measured position is written into local state, and
 * that state becomes the map's bottom padding, so the map's content area ends where the pager
 * begins. The sheet lambda just forwards its arguments to the search sheet view.
 */
package com.fenbenix.chevron.feature.storelocator.main.content

import androidx.compose.foundation.layout.ColumnScope
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchAction
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchSheetView
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchState
import kotlinx.coroutines.flow.SharedFlow
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapView
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerStoresView
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import com.fenbenix.chevron.utils.compose.asVerticalInsetsState
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns a lambda instead of being composable itself, so the flows and callbacks are captured
 * when the scaffold is built; the scaffold's PaddingValues argument is ignored.
 */
fun StoreLocatorContentLambda(
    mapStateFlow: StateFlow<StoreLocatorMapState>,
    interactMap: (StoreLocatorMapInteractions) -> Unit,
    loadingMoreFlow: StateFlow<Boolean>,
    interact: (StoreLocatorScreenInteraction) -> Unit,
    bottomSheetState: PartiallyExpandedBottomSheetLayoutState,
    pagerStateFlow: StateFlow<StoreLocatorPagerState>,
    inProgressFlow: StateFlow<Boolean>,
    interactPager: (StoreLocatorPagerInteractions) -> Unit
): @Composable (PaddingValues) -> Unit = { _ ->
    BoxWithConstraints(
        Modifier.fillMaxSize(),
    ) {

        // Despite its name, this holds the height the pager covers at the bottom of the box. It
        // starts at 0.dp, so the map has no bottom padding until the pager has been positioned
        // once.
        val bottomNavigationBarHeight = remember { mutableStateOf(0.dp) }
        val topInsetPadding = WindowInsets.systemBars.asVerticalInsetsState().value
        // Both values are clamped to 0.dp because PaddingValues rejects negative padding.
        val mapPadding = PaddingValues(
            top = topInsetPadding.top.coerceAtLeast(0.dp),
            bottom = bottomNavigationBarHeight.value.coerceAtLeast(0.dp)
        )

        StoreLocatorMapView(mapFlow = mapStateFlow, contentPadding = mapPadding, interact = interactMap)

        // Declared after the map, so the box draws it on top of the map.
        StoreLocatorHeaderView(loadingMoreFlow = loadingMoreFlow, interact = interact)

        val density = LocalDensity.current
        // The sheet's header height comes from the shared layout state; adding 12.dp to it below
        // lifts the pager clear of the collapsed sheet.
        val contentHeight = bottomSheetState.headerHeight.value

        StoreLocatorPagerStoresView(
            modifier = Modifier
                .padding(bottom = 12.dp + contentHeight)
                .onGloballyPositioned {
                    // Space covered by the pager from its top edge to the bottom of the box
                    val height = with(density) {
                        (constraints.maxHeight - it.positionInParent().y).toDp()
                    }
                    // Only positive heights are stored, so a pager whose top sits at or below the
                    // box's bottom keeps the last padding. Example: maxHeight 2000 px, pager top
                    // at y 1400 px and density 2.5 give 600 / 2.5 = 240.dp of map bottom padding.
                    if (height > 0.dp)
                        bottomNavigationBarHeight.value = height
                }
                .align(Alignment.BottomCenter),
            pagerStoresStateFlow = pagerStateFlow,
            inProgressFlow = inProgressFlow,
            interact = interactPager
        )
    }
}

/**
 * Wraps the search sheet view for the scaffold's ColumnScope sheet slot, passing the arguments
 * positionally in the view's own parameter order.
 */
fun StoreLocatorSheetContentLambda(
    state: PartiallyExpandedBottomSheetLayoutState,
    searchResults: StateFlow<Boolean>,
    recentPlaces: StateFlow<StoreLocatorSearchState>,
    events: SharedFlow<StoreLocatorSearchAction>,
    onInteraction: (StoreLocatorSearchInteraction) -> Unit
): @Composable ColumnScope.() -> Unit = {
    StoreLocatorSearchSheetView(state, searchResults, recentPlaces, events, onInteraction)
}
