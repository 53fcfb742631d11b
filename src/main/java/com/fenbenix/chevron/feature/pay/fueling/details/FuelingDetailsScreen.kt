/*
 * Composes the fueling confirm-details screen from lifecycle-aware collections of the caller's
 * StateFlows: a pump-number header, a scrollable column of optional ACH prompt, car wash, payment
 * method, loyalty voucher and grocery rewards sections, a footer, and an optional earn-more
 * animation. Each user action is reported back as a FuelingDetailsInteraction through the single
 * interact callback, so the caller owns all state changes. A progress overlay is added only while
 * inProgressFlow holds true.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.commonviews.AchPayMethodPromptView
import com.fenbenix.chevron.feature.pay.commonviews.EarnMoreAnimationView
import com.fenbenix.chevron.feature.pay.commonviews.GroceryRewardsView
import com.fenbenix.chevron.feature.pay.commonviews.PayPaymentMethodView
import com.fenbenix.chevron.feature.pay.commonviews.PayScreenHeaderView
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyBurnView
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun FuelingDetailsScreen(
    inProgressFlow: StateFlow<Boolean>,
    pumpNumberFlow: StateFlow<Int>,
    store: Store?,
    paymentFlow: StateFlow<PaymentState>,
    achPromptFlow: StateFlow<StringFormatter>,
    achDiscountAvailableForUserFlow: StateFlow<Boolean>,
    achDiscountAvailableInStoreFlow: StateFlow<Boolean>,
    rewardsAccountFlow: StateFlow<RewardsAccount?>,
    selectedCarWashFlow: StateFlow<CarWash?>,
    carWashesFlow: StateFlow<Collection<CarWash>>,
    loyaltyState: LoyaltyState?,
    loyaltyBurnEnabled: Boolean,
    showRewardsNotSupportedFlow: StateFlow<Boolean>,
    interact: (interaction: FuelingDetailsInteraction) -> Unit,
) {
    // Collected outside the ConstraintLayout so the prompt text is available when the column
    // decides whether to show the ACH prompt.
    val achPrompt by achPromptFlow.collectAsStateWithLifecycle()

    BrandedStatusBar()
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Four references are created up front, but earnMoreRef is only attached when the loyalty
        // state has a multiplier.
        val (headerRef, contentRef, footerRef, earnMoreRef) = createRefs()

        // Passed on as State rather than read here, so PayScreenHeaderView reads the pump number
        // itself when it updates.
        val pumpNumber = pumpNumberFlow.collectAsStateWithLifecycle()
        PayScreenHeaderView(
            modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .statusBarsPadding(),
            state = pumpNumber,
            title = stringResource(R.string.fueling_confirm_details_title),
            next = stringResource(R.string.fueling_confirm_details_next),
            onBack = { interact(FuelingDetailsInteraction.CloseSelected) },
        )

        Column(
            modifier = Modifier.constrainAs(contentRef) {
                // The content is pinned between the header's bottom and the footer's top, so it
                // never runs under either of them.
                top.linkTo(headerRef.bottom)
                bottom.linkTo(footerRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)

                // fillToConstraints makes the column exactly as tall as the gap between header and
                // footer; verticalScroll then scrolls inside that gap instead of letting the
                // column grow to its content height.
                height = Dimension.fillToConstraints
            }.verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The ACH prompt appears only when the collected formatter is not empty; tapping it
            // forwards the tapped prompt's text.
            if (!achPrompt.isEmpty) {
                AchPayMethodPromptView(
                    modifier = Modifier,
                    promptText = achPrompt,
                    onClick = { ach -> interact(FuelingDetailsInteraction.AchPromptSelected(ach.text)) },
                    onDismiss = { interact(FuelingDetailsInteraction.AchPromptDismissed) },
                )
            }

            val carWashes by carWashesFlow.collectAsStateWithLifecycle()
            // The selected wash is collected only while the wash list is non-empty; with no washes
            // the whole car wash section is skipped.
            if (!carWashes.isEmpty()) {
                val selectedCarWash by selectedCarWashFlow.collectAsStateWithLifecycle()
                FuelingDetailsCarWashView(
                    carWash = selectedCarWash ?: CarWash(),
                    onClick = { id -> interact(FuelingDetailsInteraction.CarWashSelected(id)) },
                )
            }

            PayPaymentMethodView(
                paymentFlow = paymentFlow,
                achDiscountAvailableForUserFlow = achDiscountAvailableForUserFlow,
                achDiscountAvailableInStoreFlow = achDiscountAvailableInStoreFlow,
                onClick = { id -> interact(FuelingDetailsInteraction.PayMethodSelected(id)) },
            )

            // Always shown; state may be null, and the checkbox reflects loyaltyBurnEnabled as
            // passed in, so it changes only when the caller recomposes with a new value.
            LoyaltyBurnView(
                modifier = Modifier,
                state = loyaltyState,
                checked = loyaltyBurnEnabled,
                onCheckedChanged = { checked ->
                    interact(FuelingDetailsInteraction.PurchaseVoucherChecked(checked))
                },
            )

            val rewardsAccount by rewardsAccountFlow.collectAsStateWithLifecycle()
            // Needs a known store, plus either grocery rewards at that store or an already linked
            // account. For example, a store without grocery rewards but a user with an account
            // still shows the section, marked linked because the account is non-null.
            if (store != null && (store.hasGroceryRewards || rewardsAccount != null)) {
                GroceryRewardsView(
                    modifier = Modifier,
                    linked = rewardsAccount != null,
                    account = rewardsAccount,
                    onClick = { id ->
                        interact(FuelingDetailsInteraction.GroceryRewardsAccountSelected(id))
                    },
                )
            }
        }

        FuelingDetailsFooterView(
            modifier = Modifier
                .constrainAs(footerRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .navigationBarsPadding(),
            showRewardsNotSupportedFlow = showRewardsNotSupportedFlow,
            state = loyaltyState,
            interact = { interact(it as FuelingDetailsInteraction) },
        )

        // Shown only when loyalty state is present and has a multiplier.
        if (loyaltyState != null && loyaltyState.hasMultiplier) {
            // Declared after the footer and also linked to the parent bottom, so it is drawn over
            // the footer's area at a fixed 200dp height.
            EarnMoreAnimationView(
                modifier = Modifier
                    .constrainAs(earnMoreRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                        height = Dimension.value(200.dp)
                    }
                    .navigationBarsPadding(),
            )
        }
    }

    // Emitted after the whole layout and only while the in-progress flow is true.
    if (inProgressFlow.collectAsStateWithLifecycle().value) {
        ProgressOverlay()
    }
}
