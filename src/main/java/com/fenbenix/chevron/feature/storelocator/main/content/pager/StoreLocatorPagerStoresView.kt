/*
 * Shows the stores from a state flow as a horizontal pager of cards, with skeleton pages while
 * loading and an empty view when there are no items. Each page change the user makes is passed to
 * the interact callback. When the selected store index changes, the pager scrolls to that page. A
 * shared isAnimating flag stops that scroll from being reported as a page change.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.pager

import com.fenbenix.chevron.model.store.Store
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

@Composable
fun StoreLocatorPagerStoresView(
    modifier: Modifier,
    pagerStoresStateFlow: StateFlow<StoreLocatorPagerState>,
    inProgressFlow: StateFlow<Boolean>,
    interact: (StoreLocatorPagerInteractions) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {
        val storesState = pagerStoresStateFlow.collectAsStateWithLifecycle()
        val inProgress = inProgressFlow.collectAsStateWithLifecycle()
        // The page count lambda reads the latest list size, so the count follows the flow; the
        // effects below use this state even while the skeleton is shown.
        val pagerState = rememberPagerState { storesState.value.pagerItems.size }

        if (inProgress.value) {
            // Seven placeholder pages, whatever the data holds.
            val pagerShimmerState = rememberPagerState { 7 }
            HorizontalPager(
                state = pagerShimmerState,
                contentPadding = PaddingValues(horizontal = 12.dp),
                pageSize = PageSize.Fixed(maxWidth * 0.91f),
                pageSpacing = 12.dp
            ) {
                StoreLocatorPagerItemSkeletonView()
            }
        } else {
            when {
                storesState.value.pagerItems.isEmpty() -> { StoreLocatorPagerItemNoStationsView() }
                else -> {
                    HorizontalPager(
                        state = pagerState,
                        contentPadding = PaddingValues(horizontal = 12.dp),
                        pageSize = if (storesState.value.pagerItems.size > 1)
                            PageSize.Fixed(maxWidth * 0.91f)
                        else
                            PageSize.Fill,
                        pageSpacing = 12.dp
                    ) { index ->
                    storesState.value.pagerItems[index].also { item ->
                            StoreLocatorPagerItemView(
                                pagerItem = item,
                                onStoreClick = { interact(StoreLocatorPagerInteractions.StoreClicked(it)) },
                                onNavigationClick = { interact(StoreLocatorPagerInteractions.OpenNavigator(it)) }
                            )
                        }
                    }
                }
            }
        }

        // Set while the pager scrolls to the selected store, so that scroll does not report page changes
        val isAnimating = remember { mutableStateOf(false) }

        // This restarts each time the current page changes, and reports the change only when the
        // pager is not being scrolled to the selected store.
        LaunchedEffect(key1 = pagerState.currentPage) {
            if (!isAnimating.value) {
                interact(
                    StoreLocatorPagerInteractions.StoresPagerPageChanged(
                        pageNumber = pagerState.currentPage
                    )
                )
            }
        }

        // This runs on first composition and on each new selected index; the finally block clears
        // the flag even if the scroll is cancelled by a newer index or by leaving composition.
        LaunchedEffect(key1 = storesState.value.selectedStoreIndex) {
            isAnimating.value = true
            try {
                pagerState.animateScrollToPage(storesState.value.selectedStoreIndex)
            } finally {
                isAnimating.value = false
            }
        }
    }
}
