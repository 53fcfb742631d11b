/*
 * Renders the body of a flow row for one offer, choosing one of two layouts by caseIndex. The
 * operator invoke extension on FlowRowScope lets a caller holding an instance call it like a
 * lambda inside a FlowRow content block. Each layout reads its flags from the shared state, cast
 * to the type that layout expects, and reads retailer, redeem cost, points and text straight from
 * the offer. Because state.value is read during composition, a change to that state recomposes the
 * row.
 */
package com.fenbenix.chevron.feature.offers.details.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.OfferDetailsRetailerView
import com.fenbenix.chevron.feature.common.OfferDetailsSpendView
import com.fenbenix.chevron.feature.common.OfferListItemRetailerView
import com.fenbenix.chevron.feature.common.OfferListItemSpendView
import com.fenbenix.chevron.feature.offers.details.OfferDetailsRedeemBottomSheetState
import com.fenbenix.chevron.feature.offers.details.OfferDetailsState
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.uiRetailer
import com.fenbenix.chevron.utils.compose.AppTheme

import java.text.NumberFormat
import java.util.Locale

// Flow row content shared by the redeem bottom sheet (caseIndex 0) and the offer details screen (any other index).
class OfferFlowRowLambda(
    private val offer: Offer,
    private val state: State<Any>,
    private val caseIndex: Int
) {

    /**
     * As an operator extension on FlowRowScope, this can only run inside a FlowRow scope. Children
     * are emitted in the order written, so reordering the blocks below reorders the items in the
     * row.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        when (caseIndex) {
            0 -> {
                // A retailer that uiRetailer maps to null renders nothing, in both cases.
                offer.retailer.uiRetailer?.let {
                    OfferListItemRetailerView(retailer = it)
                }
                // When caseIndex is 0, state.value must hold an
                // OfferDetailsRedeemBottomSheetState. Any other type makes this cast, and the one
                // for hasPoints, throw ClassCastException.
                if ((state.value as OfferDetailsRedeemBottomSheetState).isPurchasable) {
                    OfferListItemSpendView(
                        isEnabled = offer.redeemData.isAvailable,
                        value = offer.redeemData.costInPoints
                    )
                }
                if ((state.value as OfferDetailsRedeemBottomSheetState).hasPoints) {
                    // Keyed on offer.points, so the formatter runs again only when the points
                    // change. Locale.US groups thousands with commas, so 12500 shows as "12,500"
                    // whatever the device locale is.
                    val formattedPoints = remember(offer.points) {
                        NumberFormat.getNumberInstance(Locale.US).format(offer.points)
                    }
                    // The points text takes inactiveColor when redeemData says the offer is not
                    // available, which matches the isEnabled flag passed to the spend view above.
                    Text(
                        text = stringResource(
                            R.string.count_pts,
                            formattedPoints
                        ),
                        color = if (offer.redeemData.isAvailable) AppTheme.palette.activeColor else AppTheme.palette.inactiveColor,
                        style = AppTheme.typography.pointsStyle,
                    )
                }
                // An empty longText emits no Text at all, so no blank item takes up space in the
                // row.
                if (offer.longText.isNotEmpty()) {
                    offer.longText.let {
                        Text(
                            text = it,
                            color = AppTheme.palette.bodyColor,
                            style = AppTheme.typography.longTextStyle,
                        )
                    }
                }
            }

            else -> {
                offer.retailer.uiRetailer?.let {
                    OfferDetailsRetailerView(retailer = it)
                }

                // In this branch state.value must be an OfferDetailsState, or the cast throws.
                // Each flag below reads and casts it again.
                if ((state.value as OfferDetailsState).isPurchasable) {
                    OfferDetailsSpendView(
                        isEnabled = offer.redeemData.isAvailable,
                        value = offer.redeemData.costInPoints
                    )
                }

                // Because of the else-if, the multiplier badge takes precedence over the plain
                // points badge. If pointMultiplier is null, neither badge shows, even when
                // isPointsOffer is true. Otherwise the multiplier is converted to Int before it
                // fills count_x_pts.
                if ((state.value as OfferDetailsState).isPointsMultiplierOffer) {
                    offer.pointMultiplier?.toInt()?.let { multiplier ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            EarnBadgeView()
                            Text(
                                text = stringResource(R.string.count_x_pts, multiplier),
                                color = AppTheme.palette.pointsColor,
                                style = AppTheme.typography.pointsMultiplierStyle,
                            )
                        }
                    }
                } else if ((state.value as OfferDetailsState).isPointsOffer) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        EarnBadgeView()
                        // Uses the same Locale.US grouping as the bottom sheet layout, so both
                        // screens format points the same way.
                        val formattedPoints =
                            remember(offer.points) { NumberFormat.getNumberInstance(Locale.US).format(offer.points) }
                        Text(
                            text = stringResource(R.string.count_pts, formattedPoints),
                            color = AppTheme.palette.pointsColor,
                            style = AppTheme.typography.pointsMultiplierStyle,
                        )
                    }
                }

                // The cash rebate label is checked on its own, so it can appear alongside either
                // earn badge. RoundedCornerShape(50) rounds each corner by 50 percent, which gives
                // the label a pill shape.
                if ((state.value as OfferDetailsState).isCashRebateOffer) {
                    Text(
                        text = stringResource(R.string.cash_rebate),
                        modifier = Modifier
                            .background(
                                AppTheme.palette.highlightColor,
                                shape = RoundedCornerShape(50)
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = AppTheme.palette.pointsColor,
                        style = AppTheme.typography.cashRebateStyle,
                    )
                }
            }

        }
    }
}
