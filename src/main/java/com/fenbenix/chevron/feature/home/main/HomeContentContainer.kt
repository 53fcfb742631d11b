/*
 * Bundles the home screen's state flows and interaction callbacks behind one composable lambda
 * that renders the home content. The lambda collects the login flag and hands the flows and
 * callbacks down to either the logged-in or the logged-out view. The container keeps no mutable
 * state: every flow and callback is fixed at construction, and each recomposition reuses the same
 * instances. Events move upward only through the three lambdas, which report HomeInteraction,
 * HomeOfferInteraction and referral bottom-sheet interactions.
 */
package com.fenbenix.chevron.feature.home.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedOutView
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetState
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsHeaderState
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysState
import com.fenbenix.chevron.feature.home.main.enrollment.HomeEnrollmentState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Each input is a StateFlow, so it always has a current value when collected. The login flag is
 * read with collectAsStateWithLifecycle, which by default collects only while the lifecycle is at
 * least STARTED and otherwise keeps the last value it received.
 */
internal class HomeContentContainer(
    private val isLoggedInFlow: StateFlow<Boolean>,
    private val enrollmentStateFlow: StateFlow<HomeEnrollmentState>,
    private val rewardsHeaderFlow: StateFlow<HomeRewardsHeaderState>,
    private val rewardsContentFlow: StateFlow<RewardsState>,
    private val carouselFlow: StateFlow<HomeCarouselState>,
    private val offersFlow: StateFlow<HomeOffersState>,
    private val bybeBottomSheetFlow: StateFlow<BybeOfferActivationBottomSheetState>,
    private val referralCodeBottomsheetFlow: StateFlow<ReferralCodeBottomSheetState>,
    private val surveysFlow: StateFlow<HomeSurveysState>,
    private val promoCodeRedeemFlow: StateFlow<RedeemPromoCodeResult?>,
    private val interact: (HomeInteraction) -> Unit,
    private val offerInteract: (HomeOfferInteraction) -> Unit,
    private val referralCodeBottomSheetInteract: (ReferralCodeBottomSheetInteraction) -> Unit,
) {
    // Content of HomeContentContainerView: logged-in or logged-out home content
    val content: @Composable BoxScope.() -> Unit = {
        val isLoggedIn by isLoggedInFlow.collectAsStateWithLifecycle()
        if (isLoggedIn) {
            // This view gets nine of the ten flows (all except the login flag) and all three
            // callbacks. The logged-out branch gets only the carousel and offers flows plus
            // interact and offerInteract.
            HomeContentLoggedInView(
                modifier = Modifier,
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
                referralCodeBottomsheetInteract = referralCodeBottomSheetInteract,
            )
        } else {
            // A change in isLoggedIn replaces the whole view, so state remembered inside either
            // view is dropped.
            HomeContentLoggedOutView(
                modifier = Modifier,
                carouselFlow = carouselFlow,
                offersFlow = offersFlow,
                interact = interact,
                offerInteract = offerInteract,
            )
        }
    }
}
