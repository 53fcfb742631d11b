/*
 * Builds the FlowRow content for offer list items, plus an image placeholder modifier. Each
 * builder returns a composable lambda for a FlowRowScope, and its parts appear in call order only
 * when their flags or values allow. The wheel game variant shows a retailer and a spend row. The
 * general variant stacks a retailer, a cash rebate label, earned points or a multiplier, and a
 * purchase view.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.OfferListItemRetailerView
import com.fenbenix.chevron.feature.common.OfferListItemSpendView
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.getUiRetailer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.semiBold

import java.text.NumberFormat
import java.util.Locale

// Retailer badge and, when the offer costs points, a "spend N pts" row.
internal fun wheelGameItemContent(offer: Offer): @Composable FlowRowScope.() -> Unit = {
    val retailer = offer.retailer.getUiRetailer()
    if (retailer != null) {
        // When getUiRetailer() returns null, no retailer badge is shown.
        OfferListItemRetailerView(retailer = retailer)
    }

    offer.redeemData.costInPoints?.let { spend ->
        if (spend != 0) {
            // A null or 0 cost leaves out the whole spend row.
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(R.string.spend),
                    modifier = Modifier
                        .background(AppTheme.palette.surface, RoundedCornerShape(50))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = AppTheme.palette.onSurface,
                    style = AppTheme.typography.labelStyle.semiBold()
                )
                // The raw spend integer is passed to the count_pts string as it is, with no number
                // formatting.
                Text(
                    text = stringResource(R.string.count_pts, spend),
                    color = AppTheme.palette.surface,
                    style = AppTheme.typography.countStyle
                )
            }
        }
    }
}

/**
 * The multiplier branch and the plain points branch exclude each other, so an offer never shows
 * both.
 */
internal fun offerListItemContent(
    offer: Offer,
): @Composable FlowRowScope.() -> Unit = {
    offer.retailer.getUiRetailer()?.let { OfferListItemRetailerView(retailer = it) }

    if (offer.isCashRebate) {
        Text(
            text = stringResource(R.string.cash_rebate),
            modifier = Modifier
                .background(AppTheme.palette.accent, RoundedCornerShape(50))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = AppTheme.palette.primary,
            style = AppTheme.typography.labelStyle.semiBold()
        )
    }

    if (offer.isPointsMultiplierOffer) {
        // A multiplier offer with a null pointMultiplier shows neither the badge nor the count.
        offer.pointMultiplier?.let { pointMultiplier ->
            HomeOfferListItemEarnBurnBadgeView(burn = 100)
            Text(
                text = stringResource(id = R.string.count_x_pts, pointMultiplier),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.countStyle
            )
        }
    } else {
        // A points value of 0 hides both the badge and the points text.
        if (offer.points != 0) {
            HomeOfferListItemEarnBurnBadgeView(burn = offer.points)
            // The US locale gives comma grouping on every device, so 12500 shows as "12,500"
            // however the user's locale is set.
            val formatter = NumberFormat.getNumberInstance(Locale.US)

            Text(
                text = stringResource(id = R.string.count_pts, formatter.format(offer.points)),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.countStyle
            )
        }
    }

    if (offer.isPurchasableOffer) {
        // This view receives the availability and the cost, and the cost may be null.
        OfferListItemSpendView(
            offer.redeemData.isAvailable,
            offer.redeemData.costInPoints
        )
    }
}

// Fixed-size filled box shown in place of a missing offer image.
private fun Modifier.imagePlaceholder(offer: Offer): Modifier = composed {
    // The height is applied after the insets, so the 93dp holds for the inner area and the top
    // inset adds 24dp above it.
    val modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(top = 24.dp)
        .fillMaxWidth()
        .height(93.dp)
    // Chaining with then keeps any modifiers already on the receiver. The composed block lets the
    // colour choice read AppTheme during composition. Banners get onSurface at 30% alpha, and
    // other offers get the divider colour.
    then(
        modifier.filledContainer(
            if (offer.isBanner) AppTheme.palette.onSurface.copy(alpha = 0.3f)
            else AppTheme.palette.divider
        )
    )
}
