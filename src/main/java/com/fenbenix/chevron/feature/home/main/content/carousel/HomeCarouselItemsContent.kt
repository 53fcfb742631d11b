/*
 * Emits one lazy-list entry per item in the carousel state. Each entry sends clicks and load
 * failures to the home handler, and its press state to the shared drag flag.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.fenbenix.chevron.model.CarouselItem
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.valentinilk.shimmer.Shimmer

fun LazyListScope.HomeCarouselItemsContent(
    state: HomeCarouselState,
    shimmer: Shimmer,
    actionHandler: (HomeInteraction) -> Unit,
    userDragInteracting: MutableState<Boolean>
) = items(
    count = state.items.size
) { index ->
    val item = state.items[index]
    // Keyed on index and handler, so a moved position or a new handler creates a new click action,
    // while plain recomposition reuses the old one.
    val onClick = remember(index, actionHandler) {
        CarouselItemClickAction(index, actionHandler)
    }
    // No keys: keeps the first userDragInteracting it saw.
    val onPressed = remember { { pressed: Boolean -> userDragInteracting.value = pressed } }
    // Passes the failed item itself to the handler, not its index.
    val onLoadingFailed = remember(actionHandler) {
        { failed: CarouselItem -> actionHandler(HomeInteraction.CarouselItemFailedToLoad(failed)) }
    }
    HomeCarouselListItemView(item, shimmer, onClick, onPressed, onLoadingFailed)
}
