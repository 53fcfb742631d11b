/*
 * Wraps the home content in a Material 3 pull-to-refresh container whose spinner follows the
 * inProgress flag of the manual refresh flow. A pull sends HomeInteraction.RefreshData through
 * interact. The spinner stays visible until the flow reports inProgress as false, so whoever
 * handles the interaction must clear that flag.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeContentContainerView(
    modifier: Modifier,
    manualRefreshFlow: StateFlow<HomeManualRefreshState>,
    interact: (HomeInteraction) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val manualRefreshState = manualRefreshFlow.collectAsStateWithLifecycle()
    val pullToRefreshState = rememberPullToRefreshState()
    // Keyed on interact, so the same lambda is reused across recompositions until a different
    // callback is passed in.
    val onRefresh: () -> Unit = remember(interact) {
        { interact(HomeInteraction.RefreshData) }
    }

    // isRefreshing and the custom indicator read the same inProgress value, which keeps the box
    // and the spinner in step.
    PullToRefreshBox(
        isRefreshing = manualRefreshState.value.inProgress,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxWidth(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = manualRefreshState.value.inProgress,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        },
        content = content
    )
}
