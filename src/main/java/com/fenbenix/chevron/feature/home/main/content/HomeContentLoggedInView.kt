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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.home.account.menu.InteractionInvoker
import com.fenbenix.chevron.feature.home.account.menu.MenuComposeLambda
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetState
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.enrollment.HomeEnrollmentState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CollapsingLayout
import com.fenbenix.chevron.utils.compose.CollapsingLayoutState
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheetBaseNullable
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheetForObject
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
    rewardsHeaderFlow: StateFlow<RewardsHeaderState>,
    rewardsContentFlow: StateFlow<RewardsContentState>,
    carouselFlow: StateFlow<RewardsCarouselState>,
    offersFlow: StateFlow<HomeOffersState>,
    bybeBottomSheetFlow: StateFlow<BybeOfferActivationBottomSheetState>,
    referralCodeBottomsheetFlow: StateFlow<ReferralCodeBottomSheetState>,
    surveysFlow: StateFlow<RewardsSurveyState>,
    promoCodeRedeemFlow: StateFlow<PromoCodeRedeemBottomSheetState?>,
    interact: (HomeContentUiActions) -> Unit,
    offerInteract: (HomeOffersAction) -> Unit,
    referralCodeBottomsheetInteract: (ReferralCodeBottomSheetUiActions) -> Unit,
) {
    val scope = rememberCoroutineScope()

    val density = LocalDensity.current

    // Created once from the density at first composition. The collapsing state below is also
    // remembered once and keeps this same decay instance.
    val decay = remember {
        splineBasedDecay<Float>(density)
    }

    // With custom bounds the shimmer area comes from the root layout's onGloballyPositioned
    // callback. All placeholders in both areas share that one shimmer.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Custom)
    val topScrollState = rememberScrollState()
    val bottomScrollState = rememberScrollState()
    val listState = rememberLazyListState()
    // Remembered without keys, so it keeps the scope and the two scroll states for the whole time
    // this composable is in the composition.
    val collapsingLayoutState = remember { CollapsingLayoutState(scope, decay, topScrollState, bottomScrollState) }

    val offersState = offersFlow.collectAsStateWithLifecycle()

    val selectedGroupIndex = offersState.value.selectedGroupIndex

    // Keyed on the selected group only, so the effect restarts when the selection changes, and the
    // previous run's animations are cancelled.
    LaunchedEffect(key1 = selectedGroupIndex) {
        // Scrolls to selected offersItem
        offersState.value.selectedGroupIndex?.let {
            // Scrolling and collapsing run in separate child coroutines so they animate at the
            // same time. Without this, the collapse would wait for the scroll to finish.
            launch {
                listState.animateScrollToItem(it.index)
            }
            // The collapse happens only for user-driven selection, so selections set by the
            // program scroll the list but leave the header as it is.
            if (offersState.value.isSelectionChangedByUser) {
                launch {
                    collapsingLayoutState.collapse()
                }
            }
        }
    }

    val childVisibility = rememberVerticalColumnChildrenVisibilityState(
        scrollState = bottomScrollState,
        verticalOffset = remember {
            // Derived state recomputes child visibility only when the offset's magnitude changes.
            // Using abs makes the sign of the offset irrelevant.
            derivedStateOf {
                val o = collapsingLayoutState.currHeightOffset()
                abs(o)
            }
        }
    )

    CollapsingLayout(
        modifier =
            Modifier
                .background(AppTheme.palette.PrimaryBgBase)
                .onGloballyPositioned(
                    ShimmerBoundsCallback(shimmer, 0)
                ),
        collapsingLayoutState = collapsingLayoutState,
        collapsingContent = CollapsingLayoutContent(
            topScrollState = topScrollState,
            rewardsHeaderFlow = rewardsHeaderFlow,
            rewardsContentFlow = rewardsContentFlow,
            carouselFlow = carouselFlow,
            offersFlow = offersFlow,
            shimmer = shimmer,
            surveysFlow = surveysFlow,
            interact = interact,
            offerInteract = offerInteract
        ),
        bottomContent = HomeContentComposableLambda(
            offersFlow = offersFlow,
            shimmer = shimmer,
            listState = listState,
            childVisibility = childVisibility,
            offerInteract = offerInteract,
            bottomScrollState = bottomScrollState
        )
    )

    // Promo code redeem bottomsheet
    val promoCodeRedeemState = promoCodeRedeemFlow.collectAsStateWithLifecycle()

    // The sheet follows the nullable state: it is shown while the value is non-null.
    EmbeddedModalBottomSheetBaseNullable(
        data = promoCodeRedeemState.value,
        dismiss = ResultMessageAction(1, promoCodeRedeemState, interact),
        Panel = HomeContentPanelLambda(0, promoCodeRedeemState, interact),
    )

    // Offer Activation BottomSheet
    val bybeState = bybeBottomSheetFlow.collectAsStateWithLifecycle()
    EmbeddedModalBottomSheet(
        visible = bybeState.value.isVisible,
        true,
        onDismissed = InteractionInvoker(interact, 9),
        Panel = MenuComposeLambda(bybeBottomSheetFlow, interact, 1)
    )

    // Onboarding Bottomsheet
    val enrollmentState = enrollmentStateFlow.collectAsStateWithLifecycle()

    // The onboarding and location prompt sheets both read from the same enrollment state.
    EmbeddedModalBottomSheetForObject(
        data = enrollmentState.value.onboardingState,
        Panel = HomeContentSheetLambda(interact, 0),
    )

    // Location prompt bottomsheet
    EmbeddedModalBottomSheetForObject(
        data = enrollmentState.value.locationPromptState,
        Panel = HomeContentSheetLambda(interact, 1),
    )

    // Customer Referral Code bottomsheet
    val referralCodeSheetState = referralCodeBottomsheetFlow.collectAsStateWithLifecycle()

    EmbeddedModalBottomSheet(
        visible = referralCodeSheetState.value.isVisible,
        onDismissed = InteractionInvoker(referralCodeBottomsheetInteract, 8),
        Panel = MenuComposeLambda(referralCodeBottomsheetFlow, referralCodeBottomsheetInteract, 2)
    )
}
