/*
 * Renders the home screen for a signed-out user as a scrolling column: a welcome title, banner
 * offers, the carousel and then the default offers, with a sign-up or login button pinned over the
 * bottom. Offer state is collected from offersFlow in a lifecycle-aware way and split by
 * presentation type, so offers of any other type are not shown. While offers load, the banners are
 * left out and four placeholder rows stand in for the default offers. The carousel collects its
 * own flow. One shimmer instance is shared by every child, and its bounds follow the column's
 * position in the window. Taps are forwarded as OpenOffer or SignIn interactions.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersPromotionListItemPlaceholderView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersPromotionListItemView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.type.RewardOfferPresentationType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

@Suppress("LongMethod")
@Composable
fun HomeContentLoggedOutView(
    modifier: Modifier,
    carouselFlow: StateFlow<HomeCarouselState>,
    offersFlow: StateFlow<HomeOffersState>,
    interact: (HomeInteraction) -> Unit,
    offerInteract: (HomeOfferInteraction) -> Unit
) {
    // With custom bounds, the shimmer area comes from the updateBounds call in the column's
    // onGloballyPositioned below, so every placeholder and item passed this instance shimmers in
    // step across the whole content.
    val shimmer = rememberShimmer(ShimmerBounds.Custom)
    val offersState by offersFlow.collectAsStateWithLifecycle()
    // Keyed on offersState, so the filter reruns only when a new state is emitted, not on every
    // recomposition.
    val topBannerOffers = remember(offersState) {
        offersState.offers.filter { it.presentationType == RewardOfferPresentationType.Banner }
    }
    val rewardGridOffers =
        remember(offersState) {
            offersState.offers.filter { it.presentationType == RewardOfferPresentationType.Default }
        }
    // The footer is declared after the column, so it is drawn on top of the scrolling content
    // rather than below it.
    Box(modifier = modifier) {
        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.palette.pageBackground)
                .verticalScroll(rememberScrollState())
                .padding(top = 20.dp, bottom = 80.dp) // add space for the footer
                .onGloballyPositioned(
                    // keep the shimmer bounds in sync with the laid out content
                    remember(shimmer) {
                        { coordinates: LayoutCoordinates -> shimmer.updateBounds(coordinates.boundsInWindow()) }
                    }
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.welcome_to_app, LocalBrand.current.rawValue),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppTheme.palette.primaryText,
                style = AppTheme.typography.welcomeTitle,
                textAlign = TextAlign.Center,
            )
            // Banners get no placeholders: while loading, this section is simply empty, and only
            // the default section below shows loading rows.
            if (!offersState.inProgress) {
                // Each item gets a remembered click lambda keyed on offer and offerInteract, so
                // the lambda stays the same object across recompositions unless one of those
                // changes; OpenOffer is always sent with false here.
                topBannerOffers.forEach { offer ->
                    val callback = remember(offerInteract, offer) { { offerInteract(HomeOfferInteraction.OpenOffer(offer, false)) } }
                    HomeOffersPromotionListItemView(offer, shimmer, callback)
                }
            }
            // The carousel is shown whatever the offers' loading state, between the banner and
            // default sections.
            HomeCarouselListView(carouselFlow, shimmer, interact)
            if (offersState.inProgress) {
                // The count is fixed at four, however many default offers later arrive.
                repeat(4) {
                    HomeOffersPromotionListItemPlaceholderView(shimmer)
                }
            } else {
                rewardGridOffers.forEach { offer ->
                    val callback = remember(offerInteract, offer) { { offerInteract(HomeOfferInteraction.OpenOffer(offer, false)) } }
                    HomeOffersPromotionListItemView(offer, shimmer, callback)
                }
            }
        }

        // Footer
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(AppTheme.palette.gradientStart, AppTheme.palette.pageBackground)
                    )
                )
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        ) {
            // The resolved label is sent with SignIn, and it comes from the same resource as the
            // button text; it is also a remember key, so a changed string rebuilds the click
            // lambda.
            val signInCta = stringResource(R.string.sign_up_or_login)
            primaryButtonResource(
                modifier = Modifier.fillMaxWidth(),
                textRes = R.string.sign_up_or_login,
                onClick = remember(interact, signInCta) { { interact(HomeInteraction.SignIn(signInCta)) } },
            )
        }
    }
}
