/*
 * Assembles the store locator screen as a Material 3 bottom sheet scaffold, with a search sheet
 * over a map and store pager; the file-level opt-in is there because these scaffold APIs are
 * marked experimental. The scaffold's measured height goes into a partially expanded sheet layout
 * state. That state then drives the peek height and whether swiping is allowed, and it gives the
 * body the header height it uses to lift the pager. Flows and interaction callbacks pass straight
 * through to the two slot lambdas.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenbenix.chevron.feature.storelocator.main.content

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerState
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchAction
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.onSizeChanged
import com.fenbenix.chevron.utils.compose.rememberPartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no UI state of its own beyond sheet sizing; each flow is read by the view it is handed to.
 */
@Composable
fun StoreLocatorScreen(
    mapStateFlow: StateFlow<StoreLocatorMapState>,
    pagerStateFlow: StateFlow<StoreLocatorPagerState>,
    searchStateFlow: StateFlow<StoreLocatorSearchState>,
    bottomSheetActionsFlow: SharedFlow<StoreLocatorSearchAction>,
    inProgressFlow: StateFlow<Boolean>,
    loadingMoreFlow: StateFlow<Boolean>,
    interact: (StoreLocatorScreenInteraction) -> Unit,
    interactMap: (StoreLocatorMapInteractions) -> Unit,
    interactPager: (StoreLocatorPagerInteractions) -> Unit,
    interactSearch: (StoreLocatorSearchInteraction) -> Unit
) {

    WhiteStatusBar()

    val scaffoldState = rememberBottomSheetScaffoldState()
    // Scaffold height in dp. It starts at 0.dp and is updated by the onSizeChanged callback below,
    // so the layout state only sees the real height after the first measurement.
    val bottomSheetHeight = remember { mutableStateOf(0.dp) }

    // Shared by sheet and body: the sheet view takes it directly, the body reads its header
    // height, and the scaffold reads its contentOffset and shouldShowContent values.
    val bottomSheetLayoutState = rememberPartiallyExpandedBottomSheetLayoutState(
        scaffoldState.bottomSheetState,
        bottomSheetHeight
    )

    // The sheet receives inProgressFlow in its searchResults slot and searchStateFlow as
    // recentPlaces. Swiping is disabled while the layout state says content should show. The drag
    // handle is removed and shadow elevation is set to zero.
    BottomSheetScaffold(
        sheetContent = StoreLocatorSheetContentLambda(
            bottomSheetLayoutState,
            inProgressFlow,
            searchStateFlow,
            bottomSheetActionsFlow,
            interactSearch
        ),
        Modifier
            .navigationBarsPadding()
            .onSizeChanged { _, height ->
                // The measured size arrives in dp, so the sheet layout state works in dp.
                bottomSheetHeight.value = height
            },
        scaffoldState,
        sheetPeekHeight = bottomSheetLayoutState.contentOffset.value,
        sheetContainerColor = AppTheme.palette.background,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = null,
        sheetSwipeEnabled = !bottomSheetLayoutState.shouldShowContent.value,
        containerColor = AppTheme.palette.background,
        content = StoreLocatorContentLambda(
            mapStateFlow = mapStateFlow,
            interactMap = interactMap,
            loadingMoreFlow = loadingMoreFlow,
            interact = interact,
            bottomSheetState = bottomSheetLayoutState,
            pagerStateFlow = pagerStateFlow,
            inProgressFlow = inProgressFlow,
            interactPager = interactPager
        ),
    )
}
