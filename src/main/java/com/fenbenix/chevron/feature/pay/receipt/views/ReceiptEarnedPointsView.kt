/*
 * Shows the points earned on a purchase as one row: an earn icon, a label that fills the free
 * width, and a rounded badge holding the formatted points count. A zero count draws nothing, so
 * callers can place it without checking the value first.
 */
package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

import java.text.NumberFormat
import java.util.Locale

@Composable
fun ReceiptEarnedPointsView(
    modifier: Modifier = Modifier,
    points: Int,
) {
    // Only zero is skipped, so negative counts still render a row.
    if (points == 0) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_earn),
            contentDescription = null,
            tint = AppTheme.palette.accentColor,
        )

        // The label's weight of 1f takes up the spare width and pushes the badge to the row's
        // right end.
        Text(
            modifier = Modifier
                .padding(start = 6.dp)
                .weight(weight = 1f),
            color = AppTheme.palette.textColor,
            text = stringResource(R.string.earned_on_purchase),
            style = AppTheme.typography.bodyStyle,
        )

        // Background comes before padding in the chain, so the 4dp padding lies inside the rounded
        // surface.
        Text(
            modifier = Modifier
                .background(color = AppTheme.palette.surfaceColor,
                    shape = RoundedCornerShape(4.dp))
                .padding(4.dp),
            color = AppTheme.palette.accentColor,
            text = stringResource(R.string.count_pts, NumberFormat.getNumberInstance(Locale.US).format(points)),
            style = AppTheme.typography.pointsStyle,
        )
    }
}
