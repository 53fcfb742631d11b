/*
 * Renders one carousel entry by looking up the offer at the given index in the current
 * HomeOffersState and handing it to the matching item composable, with the click wrapped so it
 * reports that offer. Reading state.value inside invoke makes this composable recompose when the
 * state changes.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.Shimmer

// Carousel item content: variant 0 renders sweepstake offers, any other variant renders wheel game offers.
class OfferCarouselItemContent(
    private val state: State<HomeOffersState>,
    private val shimmer: Shimmer,
    private val onClick: (Any?) -> Unit,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(
        index: Int,
        itemModifier: Modifier,
        selected: Boolean,
    ) {
        when (variant) {
            0 -> {
                // getOrNull makes an index past the list end render nothing instead of throwing.
                // For example, index 2 with two sweepstakes gives null, so the let block is
                // skipped.
                val sweepstake = state.value.sweepstakeOffers.getOrNull(index)
                sweepstake?.let {
                    // Keying on the sweepstake ties remembered values to this object, so a
                    // different sweepstake at the same index starts fresh.
                    key(sweepstake) {
                        // Keeps one click lambda across recompositions and rebuilds it only when
                        // onClick or the sweepstake changes.
                        val onItemClick = remember(onClick, sweepstake) { { onClick(sweepstake) } }
                        SweepstakeItem(
                            modifier = itemModifier,
                            selected = selected,
                            shimmer = shimmer,
                            sweepstake = sweepstake,
                            onClick = onItemClick,
                        )
                    }
                }
            }
            else -> {
                // Uses the same out-of-range and keying rules for game offers.
                val wheelOffer = state.value.gameOffers.getOrNull(index)
                wheelOffer?.let {
                    key(wheelOffer) {
                        val onItemClick = remember(onClick, wheelOffer) { { onClick(wheelOffer) } }
                        HomeOfferWheelGameItemView(
                            modifier = itemModifier,
                            shimmer = shimmer,
                            wheelOffer = wheelOffer,
                            selected = selected,
                            onClick = onItemClick,
                        )
                    }
                }
            }
        }
    }
}
