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

/** The retailer badge of an offer's details: the list item badge in a larger size. */
@Composable
fun OfferDetailsRetailerView(
    modifier: Modifier = Modifier,
    offerRetailer: OfferRetailer
) {
    val backgroundColor =
        rememberHexColor(hex = offerRetailer.backgroundColorHex)
            ?: AppTheme.palette.badgeBackground
    val textColor =
        rememberHexColor(hex = offerRetailer.textColorHex)
            ?: AppTheme.palette.badgeText

    Text(
        text = offerRetailer.label,
        modifier = modifier
            .background(backgroundColor, shape = RoundedCornerShape(50))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = textColor,
        style = AppTheme.typography.body.semiBold()
    )
}
