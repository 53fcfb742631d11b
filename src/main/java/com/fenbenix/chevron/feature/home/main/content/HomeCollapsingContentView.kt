/*
 * Builds the scrollable body of the home screen by collecting several StateFlows and choosing
 * which sections to show. A gradient-backed block holds the rewards view, but only when it has at
 * least four steps, followed by the carousel. Below it come the wheel game carousel, shown only
 * when there are game offers, the sweepstake carousel, which is always shown, and the surveys
 * list, shown only when it is non-empty. Each child view gets the flow itself rather than a
 * snapshot. User actions go back up through interact or offerInteract.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListView
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsHeaderState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakeCarouselView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferWheelGameCarouselView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsView
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysState
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysView
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.Shimmer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HomeCollapsingContentView(
    modifier: Modifier,
    rewardsHeaderFlow: StateFlow<HomeRewardsHeaderState>,
    rewardsContentFlow: StateFlow<RewardsState>,
    carouselFlow: StateFlow<HomeCarouselState>,
    offersFlow: StateFlow<HomeOffersState>,
    shimmer: Shimmer,
    surveysFlow: StateFlow<HomeSurveysState>,
    interact: (HomeInteraction) -> Unit,
    offerInteract: (HomeOfferInteraction) -> Unit
) {
    // Offers are collected here only to decide whether the wheel game carousel appears. The child
    // carousels take offersFlow and collect it themselves.
    val offersState: State<HomeOffersState> = offersFlow.collectAsStateWithLifecycle()

    // Top-level sections are spaced 16dp apart, with 4dp of padding below the last one.
    Column(
        modifier = modifier.padding(bottom = 4.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Only the rewards view and the carousel sit inside this column, so the vertical gradient
        // covers just those two sections and not the offers or surveys below.
        Column(
            modifier = Modifier
                .background(brush = Brush.verticalGradient(
                    colors = listOf(
                        AppTheme.palette.gradientStart,
                        AppTheme.palette.gradientEnd
                    )
                )),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            val rewardsState = rewardsContentFlow.collectAsStateWithLifecycle()
            // The rewards section is left out completely unless there are four or more steps. For
            // example, 3 steps means no rewards view and the carousel moves to the top of the
            // gradient block, while 4 steps shows it.
            if (rewardsState.value.rewards.steps.size >= 4) {
                // The click handler reads rewardsState.value when the click happens, so
                // OpenMyRewards gets the latest collected memberState rather than the value from
                // when the lambda was created.
                HomeRewardsView(
                    rewardsHeaderFlow = rewardsHeaderFlow,
                    rewardsContentFlow = rewardsContentFlow,
                    onClickRewards = { cta ->
                        interact(HomeInteraction.OpenMyRewards(cta, rewardsState.value.rewards.memberState))
                    }
                )
            }
            HomeCarouselListView(carouselFlow, shimmer, interact)
        }

        if (!offersState.value.gameOffers.isEmpty()) {
            HomeOfferWheelGameCarouselView(
                offersFlow = offersFlow,
                shimmerInstance = shimmer,
                interact = offerInteract
            )
        }

        // Unlike the wheel game carousel, this one has no emptiness check here and is composed on
        // every pass.
        HomeOfferSweepstakeCarouselView(
            offersFlow = offersFlow,
            shimmerInstance = shimmer,
            interact = offerInteract
        )

        // Surveys are collected here only to decide whether HomeSurveysView is shown at all.
        val surveysState = surveysFlow.collectAsStateWithLifecycle()
        if (!surveysState.value.surveys.isEmpty()) {
            HomeSurveysView(surveysFlow, interact)
        }
    }
}
