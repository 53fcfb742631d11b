/*
 * Lays out the home offers area from one HomeOffersState flow: a horizontal row of group chips
 * above a vertically scrolling column of offer cards. While inProgress is set, a grey bar stands
 * in for the chips and six shimmering cards stand in for the offers. Every user action leaves
 * through interact as a HomeOfferInteraction, and all scroll and visibility state is owned by the
 * caller.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import androidx.compose.foundation.lazy.items
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferListItemPlaceholderView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersGroupView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersListItemView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.registerForVisibilityChanges
import com.fenbenix.chevron.utils.compose.thenIf
import com.fenbenix.chevron.utils.compose.VerticalColumnChildrenVisibilityState
import com.valentinilk.shimmer.Shimmer

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun HomeScrollableContentView(
    modifier: Modifier,
    offersFlow: StateFlow<HomeOffersState>,
    shimmer: Shimmer,
    groupsScrollState: LazyListState,
    offersScrollState: ScrollState,
    offersVisibilityState: VerticalColumnChildrenVisibilityState,
    interact: (HomeOfferInteraction) -> Unit,
) {
    // Collects only while the lifecycle is at least started, and reading value below recomposes
    // both parts on each new state.
    val offersState = offersFlow.collectAsStateWithLifecycle()

    Column(modifier = modifier) {
        Spacer(Modifier.height(12.dp))
        // The LazyRow leaves composition while loading, but groupsScrollState is hoisted, so the
        // row's scroll position survives.
        if (offersState.value.inProgress) {
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .filledContainer(AppTheme.palette.placeholder)
                    .fillMaxWidth()
                    .height(32.dp)
            )
        } else {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = groupsScrollState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    val groups = offersState.value.groups
                    items(count = groups.size) { index ->
                        val group = groups[index]
                        // A chip is highlighted when its id equals selectedGroupId, and if no
                        // group matches, none is.
                        HomeOffersGroupView(
                            text = group.name,
                            isSelected = offersState.value.selectedGroupId == group.id,
                        ) {
                            interact(HomeOfferInteraction.SelectOffersGroup(group))
                        }
                    }
                },
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(offersScrollState)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The placeholder keys p_0 to p_5 use a different prefix from the o_ keys of real
            // offers, so the two never share identity.
            if (offersState.value.inProgress == true) {
                repeat(6) { idx ->
                    key("p_$idx") {
                        HomeOfferListItemPlaceholderView(shimmerInstance = shimmer)
                    }
                }
            } else {
                // Keying by offer id keeps each card's state and remembered lambdas with its offer
                // when the list is reordered or reloaded.
                offersState.value.offers.forEach { offer ->
                    key("o_${offer.id}") {
                        // Each callback is remembered against offer and interact, so a new lambda
                        // is made only when one of them changes. The visibility callback forwards
                        // TrackOfferImpression only on a true report. isActivating matches
                        // activatingOffers by id, so another instance of the same offer still
                        // counts.
                        HomeOffersListItemView(
                            modifier = Modifier
                                .thenIf(
                                    Modifier.registerForVisibilityChanges(
                                        offer.id,
                                        offersVisibilityState,
                                        remember(offer, interact) {
                                            { visible: Boolean ->
                                                if (visible) interact(HomeOfferInteraction.TrackOfferImpression(offer))
                                            }
                                        },
                                    ),
                                    offer.isAltriaOffer,
                                ),
                            offer = offer,
                            isActivating = offersState.value.activatingOffers.any { it.id == offer.id },
                            shimmerInstance = shimmer,
                            onClick = remember(offer, interact) {
                                { interact(HomeOfferInteraction.OpenOffer(offer, false)) }
                            },
                            onActivate = remember(offer, interact) {
                                { interact(HomeOfferInteraction.ActivateOffer(offer)) }
                            },
                        )
                    }
                }
            }
        }
        // This runs on first composition and again on each group change, cancelling any earlier
        // run. So the offers column returns to the top for every newly chosen group and whenever
        // this view re-enters composition.
        LaunchedEffect(offersState.value.selectedGroupId) {
            offersScrollState.scrollTo(0)
        }
    }
}
