/*
 * Shows a horizontal carousel that scrolls itself to the next item on a timer. It collects the
 * carousel state and renders nothing while the item list is empty. A derived flag turns rotation
 * on or off: dragging turns it off, and so does any scroll the loop did not start. When the flag
 * is on, a lifecycle-bound coroutine advances the row while the screen is at least STARTED. The
 * drag flag is passed to HomeCarouselItemsContent along with the state.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.valentinilk.shimmer.Shimmer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeCarouselListView(
    carouselFlow: StateFlow<HomeCarouselState>,
    shimmerInstance: Shimmer,
    interact: (HomeInteraction) -> Unit
) {
    // Collection follows the lifecycle, so the state stops updating while the screen is below
    // STARTED.
    val carouselState by carouselFlow.collectAsStateWithLifecycle()
    if (carouselState.items.isNotEmpty()) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val listState = rememberLazyListState()
        val userDragInteracting = remember { mutableStateOf(false) }
        val autoSelectsItem = remember { mutableStateOf(false) }
        // autoSelectsItem marks scrolls started by the loop, so the loop's own animation does not
        // turn rotation off even though isScrollInProgress is true during it.
        val autorotationEnabled by remember {
            derivedStateOf {
                carouselState.items.isNotEmpty()
                        && !userDragInteracting.value
                        && (autoSelectsItem.value || !listState.isScrollInProgress)
            }
        }

        // When the flag turns false, the effect leaves composition and the loop is cancelled. When
        // it turns true again, a new loop starts and works out its start index again.
        if (autorotationEnabled) {
            LaunchedEffect(key1 = lifecycleOwner) {
                // The block is cancelled when the lifecycle drops below STARTED and restarted from
                // the top when it reaches STARTED again.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    var nextItemIndex = 0
                    // Continue from the item after the middle visible one
                    listState.layoutInfo.visibleItemsInfo
                        .map { it.index }
                        .sorted()
                        .also {
                            // For example, visible indices [3,4,5] give the middle 4, so the next
                            // index is 5; [2,3] gives 3; with none visible it starts at 0.
                            nextItemIndex = when {
                                it.isEmpty() -> 0
                                it.size > 2 -> it[it.size / 2] + 1
                                else -> it.first() + 1
                            }
                        }
                    delay(carouselState.autorotationIntervalInMillis)
                    while (true) {
                        autoSelectsItem.value = true
                        // The finally clears the flag even if the animation is cancelled, so a
                        // cancelled scroll cannot leave rotation counted as running.
                        try {
                            listState.animateScrollToItem(nextItemIndex)
                        } finally {
                            autoSelectsItem.value = false
                        }
                        // The index wraps around: with 4 items, the index after 3 is 0.
                        nextItemIndex++
                        if (nextItemIndex > carouselState.items.size - 1) {
                            nextItemIndex = 0
                        }
                        delay(carouselState.autorotationIntervalInMillis)
                    }
                }
            }
        }

        LazyRow(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.carousel_item_height))
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = { HomeCarouselItemsContent(carouselState, shimmerInstance, interact, userDragInteracting) }
        )
    }
}
