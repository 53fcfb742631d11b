/*
 * Shows a retailer's label as a pill-shaped badge, using the retailer's own hex colours where they
 * give a colour and the theme's badge colours otherwise.
 */
package com.fenbenix.chevron.feature.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.offer.OfferRetailer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.rememberHexColor
import com.fenbenix.chevron.utils.compose.semiBold

@Composable
fun OfferListItemRetailerView(
    modifier: Modifier = Modifier,
    retailer: OfferRetailer
) {
    // Each colour falls back on its own whenever rememberHexColor yields null. A retailer with
    // only a background hex still gets the theme text colour.
    val backgroundColor =
        rememberHexColor(hex = retailer.backgroundColorHex)
            ?: AppTheme.palette.badgeBackground
    val textColor =
        rememberHexColor(hex = retailer.textColorHex)
            ?: AppTheme.palette.badgeText

    // The background is applied before the padding, so the colour also fills the padded area. The
    // 50 percent corner radius fully rounds the short ends.
    Text(
        text = retailer.label,
        modifier = modifier
            .background(backgroundColor, shape = RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = textColor,
        style = AppTheme.typography.badgeLabel.semiBold()
    )
}
