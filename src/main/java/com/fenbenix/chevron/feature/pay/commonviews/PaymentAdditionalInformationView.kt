/*
 * Shows one line of payment information beside a 16dp info icon, with both tinted in the secondary
 * text colour. The text comes from a StringFormatter that stringFormatter resolves during
 * composition, so callers pass a formatter rather than a finished string.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.StringFormatter

@Composable
fun PaymentAdditionalInformationView(
    modifier: Modifier = Modifier,
    paymentInfo: StringFormatter,
) {
    // Padding is chained after the caller's modifier, so any size or background the caller sets
    // includes the 16dp horizontal inset.
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative, with a null description. Top alignment keeps it beside the first
        // line when the text wraps.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.palette.secondaryText
        )

        // The text has no weight, so Row measures it with the width left after the icon and the
        // 8dp gap, and longer text wraps.
        Text(
            text = stringFormatter(paymentInfo),
            style = AppTheme.typography.bodyStyle,
            color = AppTheme.palette.secondaryText,
        )
    }
}
