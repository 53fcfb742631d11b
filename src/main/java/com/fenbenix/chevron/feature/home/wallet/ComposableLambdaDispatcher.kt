/*
 * Renders fixed sample states of the wallet, promo-code, inbox, reward, web-content and
 * offer-details composables, each from its own private function that builds every input inline and
 * then calls the real screen or view. Inputs are new MutableStateFlow or MutableSharedFlow
 * instances holding literal values or copies of STUB models, and every callback is an empty
 * lambda. The functions do not call one another, so their order does not matter. The only outside
 * state they read is ReceiptSummariesHolder.updateInProgress, which the wallet-screen variants
 * pass through. Sibling variants differ only in a few copied fields, such as category, points,
 * rewardCost or a Boolean flag.
 */
package com.fenbenix.chevron.feature.home.wallet

import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.data.ReceiptSummariesHolder
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeRedeemedAudienceView
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeRedeemedPointsView
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeRedeemedVoucherView
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeScreen
import com.fenbenix.chevron.feature.inbox.MessageCenterMessageItemView
import com.fenbenix.chevron.feature.inbox.MessageCenterScreen
import com.fenbenix.chevron.feature.loyalty.RewardDetailsScreen
import com.fenbenix.chevron.feature.misc.webcontent.WebContentProgressState
import com.fenbenix.chevron.feature.misc.webcontent.WebContentScreen
import com.fenbenix.chevron.feature.misc.webcontent.WebContentState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.offers.details.OfferDetailsRedeemBottomSheetState
import com.fenbenix.chevron.feature.offers.details.OfferDetailsState
import com.fenbenix.chevron.feature.offers.details.views.OfferAchievementProgressView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsProgressView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsRedeemBottomSheetView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreen
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsSuccessfulRedeemBottomSheetView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsSurgeonWarningView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsTermsAndConditionsView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsUseOfferUsesView
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsVisitOfferVisitsRemainView
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.model.offer.OfferRedeemData
import com.fenbenix.chevron.model.offer.PurchaseOfferSuccess
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.previewStateOf
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

// Preview contents shown inside the branded preview containers; the scope is the container's receiver.

@Composable
private fun walletScreenLoadingPreview(scope: BoxScope) {
    // Loading variant: the first flow is true and the receipt list is empty. The second argument
    // is the holder's own flow rather than a literal, so its value comes from
    // ReceiptSummariesHolder when this runs.
    WalletScreen(
        MutableStateFlow(true),
        ReceiptSummariesHolder.updateInProgress,
        MutableStateFlow(listOf()),
        {}
    )
}

@Composable
private fun walletScreenListPreview(scope: BoxScope) {
    // The three receipts differ only in the copied fields. The first has a non-zero
    // retailerPromotionalCashPoints (14.0), the second has all three at zero, and the third has a
    // negative rewardCost (-1000), so one list shows each case.
    WalletScreen(
        MutableStateFlow(false),
        ReceiptSummariesHolder.updateInProgress,
        MutableStateFlow(
            listOf(
                ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = 0, retailerPromotionalCashPoints = 14.0),
                ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = 0, retailerPromotionalCashPoints = 0.0),
                ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = -1000, retailerPromotionalCashPoints = 0.0)
            )
        ),
        {}
    )
}

@Composable
private fun walletScreenFullPreview(scope: BoxScope) {
    // Uses the same three receipts as walletScreenListPreview, but the first flow is true, so the
    // loading flag and a non-empty list reach WalletScreen together.
    WalletScreen(
        MutableStateFlow(true),
        ReceiptSummariesHolder.updateInProgress,
        MutableStateFlow(
            listOf(
                ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = 0, retailerPromotionalCashPoints = 14.0),
                ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = 0, retailerPromotionalCashPoints = 0.0),
                ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = -1000, retailerPromotionalCashPoints = 0.0)
            )
        ),
        {}
    )
}

@Composable
private fun walletHistoryItemPreview(scope: ColumnScope) {
    // The themed background and 16.dp spacing keep the stacked items apart and visible on the
    // app's palette.
    Column(
        modifier = Modifier.background(color = AppTheme.palette.background),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A single shimmer, remembered once for this composition with window bounds, is passed to
        // all four items, so they share one shimmer instance rather than each creating its own.
        val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
        // The loading case has no summary: isLoading is true and the receipt is null.
        WalletHistoryItemView(
            isLoading = true,
            null,
            shimmerInstance
        )
        // A loaded item with only retailerPromotionalCashPoints set, using a large value (999.0).
        WalletHistoryItemView(
            isLoading = false,
            ReceiptSummary.STUB.copy(promoCashPoints = 0, rewardCost = 0, retailerPromotionalCashPoints = 999.0),
            shimmerInstance
        )
        // Sets both a positive promoCashPoints (10) and a negative rewardCost (-1000) on one
        // receipt, so both values are present in one row.
        WalletHistoryItemView(
            isLoading = false,
            ReceiptSummary.STUB.copy(promoCashPoints = 10, rewardCost = -1000, retailerPromotionalCashPoints = 0.0),
            shimmerInstance
        )
        // Neither loading nor data: isLoading is false and the receipt is null, which differs from
        // the first call only in the flag.
        WalletHistoryItemView(
            isLoading = false,
            null,
            shimmerInstance
        )
    }
}

@Composable
private fun walletHeaderViewPreview(scope: ColumnScope) {
    // The Box pins the logged-out header to the top start over the themed background.
    Box(
        modifier = Modifier.background(color = AppTheme.palette.background),
        contentAlignment = Alignment.TopStart
    ) {
        WalletLoggedOutHeaderView()
    }
}

@Composable
private fun promoCodeRedeemedAudienceViewPreview(scope: BoxScope) {
    // Each of the three redeemed views gets the matching RedeemPromoCodeResult stub (audience,
    // points or voucher) and no-op callbacks.
    PromoCodeRedeemedAudienceView(
        RedeemPromoCodeResult.STUB_AUDIENCE,
        {}
    )
}

@Composable
private fun promoCodeRedeemedPointsViewPreview(scope: BoxScope) {
    PromoCodeRedeemedPointsView(
        RedeemPromoCodeResult.STUB_POINTS,
        {}
    )
}

@Composable
private fun promoCodeRedeemedVoucherViewPreview(scope: BoxScope) {
    // The voucher view takes two callbacks where the audience and points views take one; both are
    // no-ops here.
    PromoCodeRedeemedVoucherView(
        RedeemPromoCodeResult.STUB_VOUCHER,
        {},
        {}
    )
}

@Composable
private fun promoCodeScreenPreview(scope: BoxScope) {
    // The code flow starts as "TEST_CODE_100" and the Boolean flow as false. The MutableSharedFlow
    // has no replay and nothing emits into it, so collectors receive no events. The fourth flow
    // holds null.
    PromoCodeScreen(
        MutableStateFlow("TEST_CODE_100"),
        MutableStateFlow(false),
        MutableSharedFlow(),
        MutableStateFlow(null),
        {}
    )
}

@Composable
private fun messageCenterScreenEmptyViewPreview(scope: BoxScope) {
    // The list flow is empty, so the screen composes with no messages. The first flow holds 1.
    MessageCenterScreen(
        MutableStateFlow(1),
        MutableStateFlow(listOf()),
        {}
    )
}

@Composable
private fun messageCenterScreenItemListViewPreview(scope: ColumnScope) {

    // The two items differ only in the third Boolean argument (false here, true below), which
    // lines up with the "Unread" and "Read" titles.
    MessageCenterMessageItemView(
        "Unread message: Fuel from your wrist",
        "02.26.2021",
        false,
        {
            // Nothing to do here
        }
    )

    MessageCenterMessageItemView(
        "Read message: Fuel from your wrist",
        "02.26.2021",
        true,
        {
            // Nothing to do here
        }
    )
}

@Composable
private fun rewardRedemptionDetailsCashRewardPreview(scope: BoxScope) {
    // Passes a positive 1000 as the third argument. The discount variant below is identical except
    // that it passes -1000.
    RewardDetailsScreen(
        "title",
        "message",
        1000,
        null,
        false,
        false,
        "Reward not applied?",
        false,
        {
            // Nothing to do here
        },
        {
            // Nothing to do here
        })
}

@Composable
private fun rewardRedemptionDetailsDiscountRewardPreview(scope: BoxScope) {
    // Only the sign of the third argument (-1000) differs from the cash variant.
    RewardDetailsScreen(
        "title",
        "message",
        -1000,
        null,
        false,
        false,
        "Reward not applied?",
        false,
        {
            // Nothing to do here
        },
        {
            // Nothing to do here
        })
}

@Composable
private fun webContentScreenLoadingTemplate(scope: BoxScope) {
    // The progress state is fixed at 0.4f. New default WebChromeClient and WebViewClient instances
    // are passed, and no events reach the shared flow.
    WebContentScreen(
        MutableStateFlow(WebContentState.DEFAULT),
        MutableStateFlow(WebContentProgressState(progress = 0.4f)),
        MutableSharedFlow(),
        WebChromeClient(),
        WebViewClient(),
        {}
    )
}

@Composable
private fun offerAchievementProgressViewPreview(scope: ColumnScope) {
    // Shows the stub progress directly, without an offer around it.
    OfferAchievementProgressView(offerAchievement = OfferAchievementProgress.STUB)
}

@Composable
private fun offerDetailsProgressViewPreview(scope: BoxScope) {
    // Passes null as the first argument, so only the stub progress value is supplied.
    OfferDetailsProgressView(null, OfferAchievementProgress.STUB)
}

@Composable
private fun redeemBottomSheetRedeemProcessPreview(scope: BoxScope) {
    // previewStateOf(true) supplies the third argument as a state holding true, alongside a false
    // flow and the default sheet state.
    OfferDetailsRedeemBottomSheetView(
        MutableStateFlow(false),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        previewStateOf(true),
        {}
    )
}

@Composable
private fun offerDetailsBybeRequestPreview(scope: BoxScope) {
    // Every OfferDetailsScreen variant passes the same six arguments: false, an OfferDetailsState,
    // the default redeem sheet state, null, the default activation sheet state and a no-op
    // callback. Only the OfferDetailsState changes, here to the GallonChallengeCampaign category.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState(
                offer = Offer.STUB.copy(category = RewardOfferCategory.GallonChallengeCampaign)
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun offerDetailsGiftCardPreview(scope: BoxScope) {
    // Same as the previous variant, with the category set to PunchCampaign.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState(
                offer = Offer.STUB.copy(category = RewardOfferCategory.PunchCampaign)
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun offerDetailsAchievementCampaignPreview(scope: BoxScope) {
    // A PunchCampaign offer that also has an achievement progress whose two numbers are equal
    // (20.0f and 20.0f), with a description string.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState(
                offer = Offer.STUB.copy(
                    category = RewardOfferCategory.PunchCampaign,
                    achievementProgress = OfferAchievementProgress(20.0f, 20.0f, "Progress description")
                )
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun useOfferDetailsScreenPreview(scope: BoxScope) {
    // Starts from OfferDetailsState.STUB and replaces its offer with a PointsMultiplierCampaign
    // offer with points 100 and multiplier 3. Because of the safe call, a null STUB offer stays
    // null instead of being copied.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState.STUB.copy(
                offer = OfferDetailsState.STUB.offer?.copy(
                    category = RewardOfferCategory.PointsMultiplierCampaign,
                    points = 100,
                    multiplier = 3
                )
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun successfulRedeemBottomSheetPreview(scope: BoxScope) {
    // The success sheet gets the stub purchase result in a state flow and a no-op callback.
    OfferDetailsSuccessfulRedeemBottomSheetView(
        MutableStateFlow(PurchaseOfferSuccess.STUB),
        {}
    )
}

@Composable
private fun offerDetailsSurgeonWarningPreview(scope: ColumnScope) {
    // let composes the warning view only when the stub has a non-null warning; if it is null, this
    // function composes nothing.
    Offer.STUB.surgeonGeneralWarning?.let {
        OfferDetailsSurgeonWarningView(surgeonGeneralWarning = it)
    }
}

@Composable
private fun offerDetailsTermsAndConditionsViewPreview(scope: ColumnScope) {
    // Passes the stub offer's terms straight through.
    OfferDetailsTermsAndConditionsView(terms = Offer.STUB.terms)
}

@Composable
private fun useOfferUsesPreview(scope: ColumnScope) {
    // Both counter views get the fixed value 5 (times used here, visits remaining below).
    OfferDetailsUseOfferUsesView(
        numberOfTimesUsed = 5
    )
}

@Composable
private fun offerDetailsVisitOfferVisitsRemainViewPreview(scope: ColumnScope) {
    OfferDetailsVisitOfferVisitsRemainView(visitsRemaining = 5)
}

@Composable
private fun offerDetailsTobaccoWarningPreview(scope: BoxScope) {
    // Sets the warning text explicitly on the copy, so this screen variant does not depend on
    // whether Offer.STUB carries one.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState(
                offer = Offer.STUB.copy(
                    category = RewardOfferCategory.TobaccoAndAlcoholCampaign,
                    surgeonGeneralWarning = "SURGEON GENERAL'S WARNING: Smoking Causes Lung Cancer, Heart Disease, Emphysema, and May Complicate Pregnancy."
                )
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun offerDetailsInStoreBurnPreview(scope: BoxScope) {
    // An InStoreBurnCampaign offer with points forced to 0.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState(
                offer = Offer.STUB.copy(category = RewardOfferCategory.InStoreBurnCampaign, points = 0)
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun offerDetailsRedeemedPreview(scope: BoxScope) {
    // Same as the in-store burn variant, but it also attaches stub redeem data with claimed set to
    // false.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(
            OfferDetailsState(
                offer = Offer.STUB.copy(
                    category = RewardOfferCategory.InStoreBurnCampaign,
                    points = 0,
                    redeemData = OfferRedeemData.STUB.copy(claimed = false)
                )
            )
        ),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}

@Composable
private fun offerDetailsLoadingPreview(scope: BoxScope) {
    // Uses OfferDetailsState.EMPTY instead of a stub offer. All other arguments match the other
    // OfferDetailsScreen variants.
    OfferDetailsScreen(
        MutableStateFlow(false),
        MutableStateFlow(OfferDetailsState.EMPTY),
        MutableStateFlow(OfferDetailsRedeemBottomSheetState.DEFAULT),
        MutableStateFlow(null),
        MutableStateFlow(BybeOfferActivationBottomSheetState.DEFAULT),
        {}
    )
}
