/*
 * Routes each offer-details interaction to the owning activity or its view model, and works as a
 * plain (OfferDetailsInteractions) -> Unit callback. The quantity steps read the current redeem
 * state, check its bounds flags and only then update the mutable flow. Redeem goes ahead only when
 * an offer is loaded.
 */
package com.fenbenix.chevron.feature.offers.details

import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import kotlinx.coroutines.flow.update

class OfferDetailsInteractionHandler(
    private val activity: OfferDetailsActivity,
) : (OfferDetailsInteractions) -> Unit {

    override fun invoke(interaction: OfferDetailsInteractions) {
        when (interaction) {
            OfferDetailsInteractions.Back -> activity.handleBackPress()

            OfferDetailsInteractions.OpenRewardCenter -> {
                activity.navigateToActivity(RewardsCenterActivity::class)
                activity.requireAnalyticsHelper().logEvent("check_active_rewards", null)
            }

            OfferDetailsInteractions.Minus -> {
                val redeemState = activity.viewModel.mutableRedeemState
                // canDecrement keeps the count at 1 or above, so a count of 2 drops to 1 and then
                // stops.
                if (redeemState.value.canDecrement) {
                    redeemState.update { it.copy(currentRedeemCount = it.currentRedeemCount - 1) }
                }
            }

            OfferDetailsInteractions.Plus -> {
                val redeemState = activity.viewModel.mutableRedeemState
                // canIncrement caps the count at the smaller of the offer's maxCount and the
                // per-purchase limit, so maxCount 3 with a limit of 5 stops at 3.
                if (redeemState.value.canIncrement) {
                    redeemState.update { it.copy(currentRedeemCount = it.currentRedeemCount + 1) }
                }
            }

            // The let result is discarded, so a null offer makes this branch do nothing.
            OfferDetailsInteractions.Redeem -> activity.viewModel.redeemState.value.offer?.let {
                activity.viewModel.onRedeem()
            }

            OfferDetailsInteractions.Activate -> {
                activity.viewModel.activate()
            }

            OfferDetailsInteractions.BybeOfferBottomSheetClosed -> {
                // Closing the sheet swaps in a state with no activation result.
                activity.viewModel.mutableActivationSheet.value =
                    BybeOfferActivationBottomSheetState(offerActivationResult = null)
            }
        }
    }
}
