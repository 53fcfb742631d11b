/*
 * Draws one receipt row for a reward discount: a caller-chosen leading icon, an optional label,
 * and a trailing check mark. The label is settled in order, with each later step overriding the
 * earlier one. It starts from the discount's description, is replaced by a fixed site-level label
 * for SiteDiscounts, and is replaced again by a per-gallon amount whenever the discount has a
 * value. If every step leaves the label null, the row shows only the two icons.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.model.receipt.ReceiptRewardDiscount
import com.fenbenix.chevron.model.receipt.ReceiptRewardDiscountType
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun ReceiptDiscountView(
    modifier: Modifier = Modifier,
    rewardDiscount: ReceiptRewardDiscount,
    @DrawableRes iconRes: Int?,
    tint: Color = Color.Unspecified,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(iconRes!!),
            contentDescription = null,
            tint = tint,
        )

        // Nullable and mutable, because the steps below may reassign it and the final value
        // decides whether any text is drawn.
        var value: String? = rewardDiscount.description

        if (rewardDiscount.type == ReceiptRewardDiscountType.SiteDiscounts) {
            // A set value later overrides this fixed label, so it only shows for site discounts
            // that have no value.
            value = stringResource(id = R.string.site_level_discount)
        }

        // A discount below one dollar per gallon is shown in cents
        rewardDiscount.value?.let { discountValueDollarsPerGal ->
            value = if (discountValueDollarsPerGal < 1f) {
                // The dollar amount is scaled to cents before formatting, so 0.25 dollars per
                // gallon is passed as 25.0.
                stringResource(
                    id = R.string.count_cents_per_gal_off,
                    discountValueDollarsPerGal * 100
                )
            } else {
                // Amounts of 1.0 or more are passed unchanged, so 1.5 is formatted as dollars per
                // gallon.
                stringResource(
                    id = R.string.count_dollars_per_gal_off,
                    discountValueDollarsPerGal
                )
            }
        }

        // The text weight of 1f pushes the check icon to the row's end; without text, the check
        // sits next to the leading icon.
        value?.let { value ->
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(weight = 1f),
                color = AppTheme.palette.textColor,
                text = value,
                style = AppTheme.typography.bodyStyle,
            )
        }

        // The check mark is always drawn at a fixed 24dp in the accent color, whatever tint the
        // caller passed.
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.palette.accentColor,
        )
    }
}
