/*
 * Adapts a page renderer that takes a page index, a modifier and an interactive flag into a
 * callable that a pager invokes with its scope and page. The two shared states are read during
 * composition, so changing either one recomposes every page built from this item.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class HomeOfferCarouselPageItem(
    private val content: @Composable (page: Int, modifier: Modifier, isInteractive: Boolean) -> Unit,
    private val enabled: Boolean,
    private val heightEnabledState : MutableState<Boolean>,
    private val heightState: MutableState<Dp>,
){
    /**
     * Example: with enabled true, syncing on and heightState at 120.dp, the page gets a 120.dp
     * minimum height. If either flag is false the minimum is 0.dp, so the page keeps its own
     * measured height.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Pages get the shared minimum height only while enabled and height syncing is on
        content(
            page,
            Modifier.heightIn(min = if (enabled && heightEnabledState.value) heightState.value else 0.dp),
            enabled
        )
    }
}
