/*
 * Renders the logged-in home screen as a collapsing layout with a top section and a bottom offers
 * section, then stacks several modal bottom sheets over it. Each part collects its own StateFlow
 * in a lifecycle-aware way and sends user actions upward through the three interaction callbacks
 * instead of handling them here. The collapsing state shares the top and bottom scroll states and
 * a decay spec with the two sections. When the selected offer group changes, the group list
 * scrolls to it, and the header also collapses if the user made that selection. One shimmer
 * instance is shared by both sections.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetView
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsHeaderState
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysState
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptSheetView
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingSheetView
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeRedeemedView
import com.fenbenix.chevron.feature.offers.bybeOfferActivationBottomSheetView
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.enrollment.HomeEnrollmentState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CollapsingLayout
import com.fenbenix.chevron.utils.compose.CollapsingLayoutState
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.rememberVerticalColumnChildrenVisibilityState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlin.math.abs
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun HomeContentLoggedInView(
    modifier: Modifier,
    enrollmentStateFlow: StateFlow<HomeEnrollmentState>,
    rewardsHeaderFlow: StateFlow<HomeRewardsHeaderState>,
    rewardsContentFlow: StateFlow<RewardsState>,
    carouselFlow: StateFlow<HomeCarouselState>,
    offersFlow: StateFlow<HomeOffersState>,
    bybeBottomSheetFlow: StateFlow<BybeOfferActivationBottomSheetState>,
    referralCodeBottomsheetFlow: StateFlow<ReferralCodeBottomSheetState>,
    surveysFlow: StateFlow<HomeSurveysState>,
    promoCodeRedeemFlow: StateFlow<RedeemPromoCodeResult?>,
    interact: (HomeInteraction) -> Unit,
    offerInteract: (HomeOfferInteraction) -> Unit,
    referralCodeBottomsheetInteract: (ReferralCodeBottomSheetInteraction) -> Unit,
) {
    // The scope is tied to this composition and handed to the remembered collapsing state, so its
    // coroutines are cancelled when this screen leaves composition.
    val scope = rememberCoroutineScope()

    val density = LocalDensity.current

    // Built once from the density read at first composition and used by the collapsing state as
    // its decay animation spec.
    val decay = remember {
        splineBasedDecay<Float>(density)
    }

    // With custom bounds the shimmer does not measure itself, so the onGloballyPositioned modifier
    // on the layout below must keep feeding it the window bounds.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Custom)
    val topScrollState = rememberScrollState()
    val bottomScrollState = rememberScrollState()
    val listState = rememberLazyListState()
    // Remembered without keys, so the collapse offset and both scroll states stay in one object
    // across recompositions.
    val collapsingLayoutState = remember { CollapsingLayoutState(scope, decay, topScrollState, bottomScrollState) }

    val offersState = offersFlow.collectAsStateWithLifecycle()

    // Used as the effect key so the scroll-and-collapse block reruns only when the selection
    // changes, and does nothing while it is null.
    val selectedGroupIndex = offersState.value.selectedGroupIndex

    LaunchedEffect(key1 = selectedGroupIndex) {
        // Scrolls to selected offersItem
        offersState.value.selectedGroupIndex?.let {
            // Runs in its own child coroutine so the list scroll and the header collapse animate
            // at the same time rather than one after the other.
            launch {
                listState.animateScrollToItem(it.index)
            }
            // Only a selection the user made collapses the header; a selection set by other code
            // just scrolls the group list.
            if (offersState.value.isSelectionChangedByUser) {
                launch {
                    collapsingLayoutState.collapse()
                }
            }
        }
    }

    // Visibility of the bottom column's children depends on both the bottom scroll position and
    // how far the layout has collapsed.
    val childVisibility = rememberVerticalColumnChildrenVisibilityState(
        scrollState = bottomScrollState,
        layoutState = remember {
            // Readers see only the whole-pixel size of the offset: -12.3 and -12.7 both give 12,
            // so moving between them does not notify observers.
            derivedStateOf {
                val o = collapsingLayoutState.collapseOffset.floatValue
                abs(o).toInt()
            }
        }
    )

    // The top section scrolls with topScrollState and the bottom section with bottomScrollState
    // and listState, which are the same objects held by collapsingLayoutState.
    CollapsingLayout(
        modifier =
            modifier
                .background(AppTheme.palette.PrimaryBgBase)
                .onGloballyPositioned(
                    remember(shimmer) {
                        { coordinates: LayoutCoordinates -> shimmer.updateBounds(coordinates.boundsInWindow()) }
                    }
                ),
        state = collapsingLayoutState,
        top = {
            HomeCollapsingContentView(
                modifier = Modifier.verticalScroll(topScrollState),
                rewardsHeaderFlow = rewardsHeaderFlow,
                rewardsContentFlow = rewardsContentFlow,
                carouselFlow = carouselFlow,
                offersFlow = offersFlow,
                shimmer = shimmer,
                surveysFlow = surveysFlow,
                interact = interact,
                offerInteract = offerInteract
            )
        },
        bottom = {
            HomeScrollableContentView(
                modifier = Modifier,
                offersFlow = offersFlow,
                shimmer = shimmer,
                groupsScrollState = listState,
                offersScrollState = bottomScrollState,
                offersVisibilityState = childVisibility,
                interact = offerInteract
            )
        }
    )

    // Promo code redeem bottomsheet
    val promoCodeRedeemState = promoCodeRedeemFlow.collectAsStateWithLifecycle()

    // Dismissing passes back the result value current at that moment. The rewards action sends the
    // close interaction before OpenMyRewards, in that order.
    EmbeddedModalBottomSheet(
        viewModel = promoCodeRedeemState.value,
        globalOnDismiss = { interact(HomeInteraction.ClosePromoCodeRedeemedBottomSheet(promoCodeRedeemState.value)) },
    ) { result ->
        PromoCodeRedeemedView(
            promoCodeRedeemResult = result,
            close = { interact(HomeInteraction.ClosePromoCodeRedeemedBottomSheet(result)) },
            openRewardsCenter = { cta ->
                interact(HomeInteraction.ClosePromoCodeRedeemedBottomSheet(result))
                interact(HomeInteraction.OpenMyRewards(cta, null))
            },
        )
    }

    // Offer Activation BottomSheet
    val bybeState = bybeBottomSheetFlow.collectAsStateWithLifecycle()
    // Controlled by a boolean flag, and both dismissal and the view's own close button send the
    // same close interaction.
    EmbeddedModalBottomSheet(
        visibilityFlag = bybeState.value.isVisible,
        fullScreen = true,
        onDismiss = { interact(HomeInteraction.CloseBybeOfferActivatedBottomSheet) },
    ) {
        // Receives the flow itself rather than the collected value, so the sheet's content
        // collects its own state.
        bybeOfferActivationBottomSheetView(
            stateFlow = bybeBottomSheetFlow,
            onClose = { interact(HomeInteraction.CloseBybeOfferActivatedBottomSheet) },
        )
    }

    // Onboarding Bottomsheet
    val enrollmentState = enrollmentStateFlow.collectAsStateWithLifecycle()

    // stringResource can only be called during composition, so the label is resolved here and
    // captured by the click lambda as the CTA text.
    val closeCta = stringResource(R.string.close)
    // No global dismiss handler is passed, so in this code the sheet's only interaction is the
    // close callback carrying the close label.
    EmbeddedModalBottomSheet(
        viewModel = enrollmentState.value.onboardingState,
        globalOnDismiss = null,
    ) { onboardingState ->
        EnrollmentOnboardingSheetView(onboardingState) { interact(HomeInteraction.CloseEnrollmentOnboarding(closeCta)) }
    }

    // Location prompt bottomsheet
    val continueCta = stringResource(R.string.got_it)
    // Reads the same collected enrollment state as the onboarding sheet above, but its own
    // location prompt field.
    EmbeddedModalBottomSheet(
        viewModel = enrollmentState.value.locationPromptState,
        globalOnDismiss = null,
    ) { locationPromptState ->
        EnrollmentLocationPromptSheetView(locationPromptState) { interact(HomeInteraction.ProceedEnrollmentLocationPrompt(continueCta)) }
    }

    // Customer Referral Code bottomsheet
    val referralCodeSheetState = referralCodeBottomsheetFlow.collectAsStateWithLifecycle()

    // Unlike the other sheets, this one routes its dismiss and content actions through the
    // referral callback rather than interact.
    EmbeddedModalBottomSheet(
        visibilityFlag = referralCodeSheetState.value.isVisible,
        onDismiss = { referralCodeBottomsheetInteract(ReferralCodeBottomSheetInteraction.Close) },
    ) {
        // Gets the flow and callback directly and so manages its own state and actions.
        ReferralCodeBottomSheetView(referralCodeBottomsheetFlow, referralCodeBottomsheetInteract)
    }
}
