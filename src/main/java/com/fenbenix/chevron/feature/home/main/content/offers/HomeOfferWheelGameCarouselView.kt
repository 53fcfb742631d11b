/*
 * Shows the game offers from a state flow as a carousel of wheel-game items and turns a click on
 * an item into an OpenOffer interaction for that offer.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valentinilk.shimmer.Shimmer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeOfferWheelGameCarouselView(
    modifier: Modifier = Modifier,
    offersFlow: StateFlow<HomeOffersState>,
    shimmerInstance: Shimmer,
    interact: (HomeOfferInteraction) -> Unit,
) {
    val offersState = offersFlow.collectAsStateWithLifecycle()
    // The count and each item read the same collected state, so an index looks up the current
    // gameOffers list; the carousel's measured flag is passed on as limitLines.
    HomeOfferCarouselView(
        modifier = modifier,
        count = offersState.value.gameOffers.size,
        itemContent = { index, _, isMeasured ->
            val offer = offersState.value.gameOffers[index]
            HomeOfferWheelGameItemView(
                offer = offer,
                shimmerInstance = shimmerInstance,
                limitLines = isMeasured,
                onClick = { interact(HomeOfferInteraction.OpenOffer(offer, false)) }
            )
        }
    )
}
