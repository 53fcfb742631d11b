/*
 * Builds the in-store pay screen in Compose as a ConstraintLayout with a fixed header, a
 * scrollable body of payment, loyalty and rewards sections, and a footer. Most inputs arrive as
 * StateFlows, which are collected with lifecycle awareness here or passed on to child views. Taps
 * in the header, body and footer are reported upward through the single interact callback as
 * PayInsideInteraction values. The only local state is whether the active-vouchers bottom sheet is
 * open: tapping the active rewards row sets it, and dismissing the sheet clears it.
 */
package com.fenbenix.chevron.feature.pay.inside

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.feature.pay.inside.rewards.RewardsActiveVouchersDetailsView
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.pay.commonviews.ActiveRewardsView
import com.fenbenix.chevron.feature.pay.commonviews.AchPayMethodPromptView
import com.fenbenix.chevron.feature.pay.commonviews.EarnMoreAnimationView
import com.fenbenix.chevron.feature.pay.commonviews.GroceryRewardsView
import com.fenbenix.chevron.feature.pay.commonviews.PayPaymentMethodView
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyBurnView
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.FullScreenClickInterceptorView
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * store, loyaltyState and hasGroceryRewards are plain values rather than flows, so the screen
 * reflects changes to them only when the caller recomposes it with new arguments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayInsideScreen(
    inProgressFlow: StateFlow<Boolean>,
    store: Store?,
    paymentFlow: StateFlow<PaymentState>,
    achPromptFlow: StateFlow<StringFormatter>,
    achDiscountAvailableForUserFlow: StateFlow<Boolean>,
    achDiscountAvailableInStoreFlow: StateFlow<Boolean>,
    rewardsAccountFlow: StateFlow<RewardsAccount?>,
    loyaltyState: LoyaltyState?,
    hasGroceryRewards: Boolean,
    showRewardsNotSupportedFlow: StateFlow<Boolean>,
    activeRewardsFlow: StateFlow<List<ActiveVoucher>>,
    activeRewardsLoadingFlow: StateFlow<Boolean>,
    interact: (PayInsideInteraction) -> Unit,
) {
    WhiteStatusBar()

    // The State object is kept, not just its value, because it is handed to the bottom sheet's
    // details view, which then reads the live list; activeRewards is only used to decide whether
    // the rewards row appears.
    val activeRewardsState = activeRewardsFlow.collectAsStateWithLifecycle()
    val activeRewards = activeRewardsState.value
    val achPrompt by achPromptFlow.collectAsStateWithLifecycle()
    // remember keeps the flag across recompositions but not across configuration changes, so a
    // rotation closes the sheet.
    val showBottomSheet = remember { mutableStateOf(false) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // earnMoreView is created on every composition even though it is only constrained when the
        // multiplier animation is shown.
        val (header, body, footer, earnMoreView) = createRefs()

        PayInsideHeaderView(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onClose = {
                interact(PayInsideInteraction.CloseSelected)
            }
        )

        Column(
            modifier = Modifier
                .constrainAs(body) {
                    top.linkTo(header.bottom)
                    bottom.linkTo(footer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints fixes the body's height to the gap between header and
                    // footer, which gives verticalScroll a bounded height, so long content scrolls
                    // instead of running under the footer.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The ACH prompt appears only when the collected formatter is not empty; a click
            // forwards the text of the clicked item, and a dismissal is reported without a
            // payload.
            if (achPrompt.isEmpty.not()) {
                AchPayMethodPromptView(
                    modifier = Modifier,
                    promptText = achPrompt,
                    onClick = {
                        interact(PayInsideInteraction.AchPromptSelected(it.text))
                    },
                    onDismiss = {
                        interact(PayInsideInteraction.AchPromptDismissed)
                    }
                )
            }
            PayPaymentMethodView(
                modifier = Modifier,
                paymentFlow = paymentFlow,
                achDiscountAvailableForUserFlow = achDiscountAvailableForUserFlow,
                achDiscountAvailableInStoreFlow = achDiscountAvailableInStoreFlow,
                onClick = {
                    interact(PayInsideInteraction.PayMethodSelected(it))
                }
            )
            // The checkbox state comes straight from hasGroceryRewards, so a toggle only sends the
            // new value upward, and the box changes once the caller passes a new value.
            LoyaltyBurnView(
                modifier = Modifier,
                state = loyaltyState,
                checked = hasGroceryRewards
            ) {
                interact(PayInsideInteraction.PurchaseVoucherChecked(it))
            }

            val rewardsAccount by rewardsAccountFlow.collectAsStateWithLifecycle()
            // Example: a store whose hasGroceryRewards is false still shows this section when an
            // account is linked, with linked set to true; with no store the section never shows.
            if (store != null && (store.hasGroceryRewards || rewardsAccount != null)) {
                GroceryRewardsView(
                    modifier = Modifier,
                    linked = rewardsAccount != null,
                    account = rewardsAccount,
                    onClick = {
                        interact(PayInsideInteraction.GroceryRewardsAccountSelected(it))
                    }
                )
            }
            if (activeRewards.isNotEmpty()) {
                // The tap is reported upward and also opens the bottom sheet locally, so both
                // happen together.
                ActiveRewardsView(Modifier) {
                    interact(PayInsideInteraction.ActiveRewardsClick)
                    showBottomSheet.value = true
                }
            }
        }

        PayInsideFooterView(
            modifier = Modifier.constrainAs(footer) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            showWarningFlow = showRewardsNotSupportedFlow,
            loyalty = loyaltyState,
            inProgressFlow = inProgressFlow,
            interact = interact
        )

        // A null loyaltyState makes the comparison false, so no animation is shown. The animation
        // is pinned to the parent's bottom at 200dp and is declared after the footer, so it is
        // drawn over it.
        if (loyaltyState?.hasMultiplier == true) {
            EarnMoreAnimationView(
                modifier = Modifier.constrainAs(earnMoreView) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.value(200.dp)
                }
            )
        }
    }

    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet.value = false
            },
            content = {
                RewardsActiveVouchersDetailsView(
                    activeRewardsState = activeRewardsState,
                    activeRewardsLoadingFlow = activeRewardsLoadingFlow
                )
            }
        )
    }

    val inProgress by inProgressFlow.collectAsStateWithLifecycle()
    // The interceptor is composed after the layout, so while a payment is in progress it sits
    // above the screen and absorbs taps.
    if (inProgress) {
        FullScreenClickInterceptorView()
    }
}
