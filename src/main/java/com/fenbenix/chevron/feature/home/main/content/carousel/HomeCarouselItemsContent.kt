package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteractionMapper
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.valentinilk.shimmer.Shimmer

/**
 * Before loading, items holds three nulls, so three placeholder rows are emitted.
 */
fun LazyListScope.HomeCarouselItemsContent(
    state: State<HomeCarouselState>,
    shimmer: Shimmer,
    actionHandler: (HomeInteraction) -> Unit,
    openURL: MutableState<String?>
) = items(
    count = state.value.items.size
) { index ->
    val item = state.value.items[index]
    // Keyed on index and actionHandler, so a row gets a new action only when either changes.
    val onClick = remember(index, actionHandler) {
        CarouselItemClickAction(index, actionHandler)
    }
    // No keys: keeps the first openURL it saw.
    val onOpen = remember { { url: String? -> openURL.value = url } }
    val onOpenURL = remember(actionHandler) {
        MyAccountInteractionMapper(actionHandler, 14)
    }
    HomeCarouselListItemView(item, shimmer, onClick, onOpen, onOpenURL)
}
