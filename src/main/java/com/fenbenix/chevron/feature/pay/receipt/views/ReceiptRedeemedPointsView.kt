package com.fenbenix.chevron.feature.pay.receipt.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/** The points spent on this purchase and the discount they bought; nothing when none were spent. */
@Composable
fun ReceiptRedeemedPointsView(modifier: Modifier = Modifier, burnedPoints: Int, value: Float) {
    if (burnedPoints == 0) return
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.points_burn, burnedPoints.toString()),
            modifier = Modifier.weight(1f),
            color = AppTheme.palette.textColor,
            style = AppTheme.typography.bodyStyle
        )
        Text(text = stringResource(R.string.dollar_format, value), color = AppTheme.palette.accentColor)
    }
}
