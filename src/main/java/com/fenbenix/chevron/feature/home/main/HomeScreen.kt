/*
 * Builds the home page as one composable that lays out the header, the refreshable content, a
 * wallet layer, the bottom navigation bar and a menu overlay. Every screen state arrives as a
 * StateFlow and every user action leaves through a callback; apart from the TalkBack flag, the
 * flows go unread here and are handed to the child views. The weighted Box holds the header and
 * content column with the wallet layer stacked over it, and the navigation bar sits below the Box.
 * The same navigationFlow feeds both the wallet layer and the navigation bar.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.content.HomeContentContainerView
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetState
import com.fenbenix.chevron.feature.home.main.content.HomeManualRefreshState
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsHeaderState
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysState
import com.fenbenix.chevron.feature.home.main.enrollment.HomeEnrollmentState
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderState
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderView
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationView
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import kotlinx.coroutines.flow.StateFlow

/**
 * The same interact callback goes to both HomeContentContainerView and HomeContentContainer, so
 * refresh actions and content actions reach one handler. The offer, header, navigation and
 * referral callbacks each go to exactly one child.
 */
@Composable
fun HomeScreen(
    inProgressFlow: StateFlow<Boolean>,
    isLoggedInFlow: StateFlow<Boolean>,
    enrollmentStateFlow: StateFlow<HomeEnrollmentState>,
    headerFlow: StateFlow<HomeHeaderState>,
    rewardsHeaderFlow: StateFlow<HomeRewardsHeaderState>,
    rewardsContentFlow: StateFlow<RewardsState>,
    carouselFlow: StateFlow<HomeCarouselState>,
    surveysFlow: StateFlow<HomeSurveysState>,
    offersFlow: StateFlow<HomeOffersState>,
    bybeBottomSheetFlow: StateFlow<BybeOfferActivationBottomSheetState>,
    referralCodeBottomsheetFlow: StateFlow<ReferralCodeBottomSheetState>,
    manualRefreshFlow: StateFlow<HomeManualRefreshState>,
    promoCodeRedeemFlow: StateFlow<RedeemPromoCodeResult?>,
    navigationFlow: StateFlow<HomeNavigationState>,
    isTalkbackEnabledFlow: StateFlow<Boolean>,
    isMenuOpenedFlow: StateFlow<Boolean>,
    headerInteract: (HomeHeaderInteractions) -> Unit,
    interact: (HomeInteraction) -> Unit,
    offerInteract: (HomeOfferInteraction) -> Unit,
    navigationInteract: (HomeNavigationInteractions) -> Unit,
    referralCodeBottomsheetInteract: (ReferralCodeBottomSheetInteraction) -> Unit
) {
    BrandedStatusBar()

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. A new
    // value recomposes this scope and rebuilds the semantics block that reads it.
    val isTalkbackEnabled by isTalkbackEnabledFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // When true, the Column becomes a traversal group, so a screen reader visits all
                // of its children before any node outside it, such as the menu overlay drawn after
                // it. When false, the default traversal order applies.
                isTraversalGroup = isTalkbackEnabled
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box is measured after the unweighted navigation bar, so weight(1f) gives it the
        // height that is left, which keeps the bar at the bottom. A Box stacks its children in
        // order, so the wallet container declared later draws over the header and content.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // statusBarsPadding applies only to the header. The content below starts under the
                // header, and the header's area stays clear of the status bar.
                HomeHeaderView(
                    modifier = Modifier
                        .statusBarsPadding(),
                    flow = headerFlow,
                    interact = headerInteract
                )

                // Inside this inner Column, weight(1f) lets the content take all the height left
                // under the header. The trailing lambda supplies the body that the container
                // wraps.
                HomeContentContainerView(
                    modifier = Modifier
                        .weight(1f),
                    manualRefreshFlow = manualRefreshFlow,
                    interact = interact
                ) {
                    // A new HomeContentContainer is built on each recomposition of this lambda.
                    // content(this) passes the lambda's receiver scope to it.
                    HomeContentContainer(
                        isLoggedInFlow = isLoggedInFlow,
                        enrollmentStateFlow = enrollmentStateFlow,
                        rewardsHeaderFlow = rewardsHeaderFlow,
                        rewardsContentFlow = rewardsContentFlow,
                        carouselFlow = carouselFlow,
                        offersFlow = offersFlow,
                        bybeBottomSheetFlow = bybeBottomSheetFlow,
                        referralCodeBottomsheetFlow = referralCodeBottomsheetFlow,
                        surveysFlow = surveysFlow,
                        promoCodeRedeemFlow = promoCodeRedeemFlow,
                        interact = interact,
                        offerInteract = offerInteract,
                        referralCodeBottomSheetInteract = referralCodeBottomsheetInteract,
                    ).content(this)
                }
            }

            // fillMaxSize covers the whole Box, header included. The navigation bar is outside the
            // Box, so this layer never covers the bar.
            HomeWalletContainerView(
                modifier = Modifier
                    .fillMaxSize(),
                navigationFlow = navigationFlow
            )
        }

        // The bar is the last child of the outer Column, so it renders below the weighted Box. It
        // is the only child that receives inProgressFlow.
        HomeNavigationView(
            inProgressFlow = inProgressFlow,
            navigationFlow = navigationFlow,
            interact = navigationInteract
        )
    }

    // MENU OVERLAY LAYER -------------------------------------------
    HomeMenuContainerView(
        modifier = Modifier
            .fillMaxSize(),
        isMenuOpenedFlow = isMenuOpenedFlow
    )
    // --------------------------------------------------------------
}
