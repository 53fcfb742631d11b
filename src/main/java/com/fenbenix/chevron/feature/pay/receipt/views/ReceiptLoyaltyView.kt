/*
 * Renders the loyalty section of a receipt from the given ReceiptState, returning early when there
 * is no receipt, no rewards data, or neither points nor fulfilled offers. It then stacks earned
 * and redeemed points with the applied discounts, grouped by discount type. Fulfilled offers come
 * last, below a divider that appears only when the points condition holds.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.pay.receipt.ReceiptState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.receipt.ReceiptRewardDiscountType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.composedContainer

@Composable
fun ReceiptLoyaltyView(modifier: Modifier = Modifier, uiState: ReceiptState) {
    val receipt = uiState.receipt ?: return
    // A missing rewards object emits a zero-height spacer before returning, while a missing
    // receipt emits nothing at all.
    val receiptReward = receipt.fenbenixRewards ?: run {
        Spacer(modifier = Modifier.height(0.dp))
        return
    }

    val appliedDiscounts = receiptReward.appliedDiscounts
    // True if earned or burned points are nonzero, or if any applied discount's type reports
    // isAdditionalReward; a null type counts as false. With points 0, burned 0 and no such
    // discount, it is false.
    val hasPoints =
        receiptReward.points != 0 || receiptReward.burnedPoints != 0 || appliedDiscounts?.any { it.type?.isAdditionalReward ?: false } == true
    // Null and empty lists both become null here, so the check below treats them alike.
    val fulfilledOffers = receiptReward.fulfilledOffers.takeIf { it?.isNotEmpty() ?: false }

    // The section is skipped only when both conditions fail.
    if (!hasPoints && fulfilledOffers == null) {
        return
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .composedContainer()
            .padding(vertical = 16.dp)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ReceiptEarnedPointsView(
                points = receiptReward.points,
            )
            // The redeemed value comes from the first ChevronTexacoRewards discount, falling back
            // to 0f when there is none.
            ReceiptRedeemedPointsView(
                burnedPoints = receiptReward.burnedPoints,
                value = appliedDiscounts?.firstOrNull { it.type == ReceiptRewardDiscountType.ChevronTexacoRewards }?.value ?: 0f,
            )
            // Albertson and site discounts show only their first match, while MPPA and promo
            // discounts below show every match.
            appliedDiscounts?.firstOrNull { it.type == ReceiptRewardDiscountType.AlbertsonRewards }?.let { data ->
                ReceiptDiscountView(
                    rewardDiscount = data,
                    iconRes = R.drawable.img_rewards_logo,
                )
            }
            appliedDiscounts?.firstOrNull { it.type == ReceiptRewardDiscountType.SiteDiscounts }?.let { data ->
                ReceiptDiscountView(
                    rewardDiscount = data,
                    iconRes = R.drawable.ic_fuel_up,
                    tint = AppTheme.palette.accent
                )
            }
            // Each MPPA discount uses the icon for the receipt's payment type.
            appliedDiscounts?.filter { it.type == ReceiptRewardDiscountType.MPPADiscounts }?.forEach { data ->
                ReceiptDiscountView(
                    rewardDiscount = data,
                    iconRes = PayMethod.getIcon(receipt.payment?.type),
                )
            }
            appliedDiscounts?.filter { it.type == ReceiptRewardDiscountType.PromoDiscounts }?.forEach { data ->
                ReceiptDiscountView(
                    rewardDiscount = data,
                    iconRes = R.drawable.ic_rewards_promo,
                    tint = AppTheme.palette.accent
                )
            }
        }
        fulfilledOffers?.let {
            // Without points the divider is skipped.
            if (hasPoints) DividerList(modifier = Modifier.padding(vertical = 8.dp))
            ReceiptFulfilledOffersView(
                modifier = Modifier.padding(horizontal = 16.dp),
                offers = it,
                hasFuelReward = receipt.cvxReward
            )
        }
    }
}
