/*
 * Routes every ReceiptsInteractions event from the receipts screen to the activity's view model,
 * to navigation or to click tracking. A single when dispatches on the event type. It writes the
 * view model's isDefaultFilter and isLoading directly, so it shares that state with whatever in
 * the view model reads those fields. A receipt click opens either the reward-details screen or the
 * receipt screen, depending on the receipt type, and then records a tracked click.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import android.os.Bundle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.loyalty.RewardDetailsActivity
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity

class ReceiptsInteractionHandler(val activity: ReceiptsActivity) : (ReceiptsInteractions) -> Unit {
    override fun invoke(interaction: ReceiptsInteractions) {
        when (interaction) {
            is ReceiptsInteractions.BackClick -> {
                // The view model handles the back press first and the click is tracked afterwards;
                // the navigation does not depend on tracking.
                activity.viewModel.sendBackPressed()

                activity.trackClick(R.string.back)
            }
            is ReceiptsInteractions.OpenFilterClick -> {
                activity.viewModel.openFilter()

                activity.trackClick(R.string.filter)
            }
            is ReceiptsInteractions.ErrorEvent -> {
                activity.viewModel.handleError(interaction.error)
            }
            is ReceiptsInteractions.EmptyEvent -> {
                // An empty result sets isDefaultFilter and the next refresh clears it, so the flag
                // stays true only until another load begins.
                activity.viewModel.isDefaultFilter = true
            }
            is ReceiptsInteractions.RefreshLoadingEvent -> {
                activity.viewModel.isDefaultFilter = false
                activity.viewModel.isLoading.value = true
            }
            is ReceiptsInteractions.RefreshNotLoadingEvent -> {
                activity.viewModel.isLoading.value = false
            }
            is ReceiptsInteractions.ItemClick -> {
                val receipt = interaction.receiptSummary
                // Types with details open RewardDetailsActivity, passing title, subtext, points,
                // image, two fixed flags and whether a voucher hold may apply. Any other type
                // opens ReceiptActivity, identified by the transaction and activity ids.
                if (receipt.type.containsDetails()) {
                    // Burned points win when present and non-zero, for example burnedPoints 500
                    // gives 500. Both null and 0 fall back to points.
                    val points = if ((receipt.burnedPoints ?: 0) != 0) receipt.burnedPoints else receipt.points
                    val args =
                        RewardDetailsActivity.createArgs(
                            receipt.detailsTitle,
                            receipt.detailsSubtext,
                            points,
                            receipt.imageUrl,
                            true,
                            false,
                            receipt.type.containsPotentialVoucherHold(),
                        )

                    activity.navigateToActivity(RewardDetailsActivity::class, bundle = args)
                } else {
                    val args =
                        Bundle().apply {
                            putString("TRANSACTION_ID_EXTRA", receipt.transactionId)
                            putString("ACTIVITY_ID_EXTRA", receipt.activityId)
                            putBoolean("IS_MODAL_EXTRA", false)
                        }

                    activity.navigateToActivity(ReceiptActivity::class, bundle = args)
                }

                // The tracked label comes from the same formatter that ReceiptsActivity exposes,
                // turned into text with the activity.
                val pagedItemType = ReceiptsActivity.toFormatter(receipt)
                activity.trackButtonClick(pagedItemType.toString(activity))
            }

            is ReceiptsInteractions.ClearFilterClick -> {
                // Clearing the filter just requests receipts again; no filter value is reset here.
                activity.viewModel.requestReceipts()

                activity.trackClick(R.string.clear_filter)
            }
        }
    }
}
