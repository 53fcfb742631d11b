/*
 * Watches the offers `StateFlow` and chooses one of three outcomes. It shows a loading skeleton
 * while a load is in progress, a carousel when sweepstake offers exist, and nothing when the list
 * is empty. Each item click sends an `OpenSweepstake` interaction for that item back through
 * `interact`.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valentinilk.shimmer.Shimmer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeOfferSweepstakeCarouselView(
    modifier: Modifier = Modifier,
    offersFlow: StateFlow<HomeOffersState>,
    shimmerInstance: Shimmer,
    interact: (HomeOfferInteraction) -> Unit,
) {
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least `STARTED`, so
    // hidden screens do not recompose from updates.
    val state = offersFlow.collectAsStateWithLifecycle()
    // `inProgress` is checked first, so the skeleton replaces any offers already loaded.
    if (state.value.inProgress) {
        // The caller's `modifier` is not passed here; the skeleton gets only fixed 16dp side
        // padding.
        HomeOfferSweepstakesLoadingView(
            Modifier.padding(horizontal = 16.dp),
            shimmerInstance,
        )
    } else if (!state.value.sweepstakeOffers.isEmpty()) {
        HomeOfferCarouselView(
            modifier,
            count = state.value.sweepstakeOffers.size,
        ) { index, _, isMeasured ->
            val sweepstake = state.value.sweepstakeOffers[index]
            // `multiLine` is the inverse of `isMeasured` from the carousel. The item is looked up
            // again by index on each call, so it matches the current state list.
            HomeOfferSweepstakeItemView(
                shimmerInstance = shimmerInstance,
                sweepstake = sweepstake,
                multiLine = !isMeasured,
                onClick = { interact(HomeOfferInteraction.OpenSweepstake(sweepstake)) },
            )
        }
    }
}
