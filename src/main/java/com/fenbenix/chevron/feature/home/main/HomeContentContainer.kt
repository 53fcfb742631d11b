package com.fenbenix.chevron.feature.home.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView
import com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedOutView
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the flows and callbacks for the home screen and turns them into one content lambda.
 */
internal class HomeContentContainer(
    private val isLoggedInFlow: StateFlow<Boolean>,
    private val cardFlow: StateFlow<Any>,
    private val walletFlow: StateFlow<Any>,
    private val rewardsFlow: StateFlow<Any>,
    private val offersFlow: StateFlow<Any>,
    private val contentFlow: StateFlow<Any>,
    private val notificationsFlow: StateFlow<Any>,
    private val pointsFlow: StateFlow<Any>,
    private val bannerFlow: StateFlow<Any>,
    private val promoFlow: StateFlow<Any>,
    private val onOfferSelected: Function1<Any, Unit>,
    private val onWalletAction: Function1<Any, Unit>,
    private val onRewardAction: Function1<Any, Unit>
) {
    // Content of HomeContentContainerView: logged-in or logged-out home content
    val content: @Composable BoxScope.() -> Unit = {
        val isLoggedIn by isLoggedInFlow.collectAsStateWithLifecycle()
        if (isLoggedIn) {
            // contentFlow goes in as blogFlow, bannerFlow as dailyDropFlow and promoFlow as
            // firstActionPromoFlow. Keep these pairings if parameters are reordered or renamed.
            HomeContentLoggedInView(
                modifier = null,
                cardFlow = cardFlow,
                walletFlow = walletFlow,
                rewardsFlow = rewardsFlow,
                offersFlow = offersFlow,
                blogFlow = contentFlow,
                notificationsFlow = notificationsFlow,
                pointsFlow = pointsFlow,
                dailyDropFlow = bannerFlow,
                firstActionPromoFlow = promoFlow,
                onOfferSelected = onOfferSelected,
                onWalletAction = onWalletAction,
                onRewardAction = onRewardAction
            )
        } else {
            // Only offers and content are passed, so the other flows are not collected while
            // logged out. A change in isLoggedIn replaces the whole view, so state remembered
            // inside either view is dropped.
            HomeContentLoggedOutView(
                modifier = null,
                offersFlow = offersFlow,
                blogFlow = contentFlow,
                onOfferSelected = onOfferSelected,
                onRewardAction = onWalletAction
            )
        }
    }
}
