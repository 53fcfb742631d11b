/*
 * Shows a pill-shaped badge whose label depends only on the sign of burn: the earn string when it
 * is positive, the burn string when it is negative.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.medium

@Composable
fun HomeOfferListItemEarnBurnBadgeView(burn: Int) {
    // For example, burn = 3 picks R.string.earn and burn = -2 picks R.string.burn. Zero takes the
    // else branch, yet the badge background is still drawn.
    val text = when {
        burn > 0 -> stringResource(id = R.string.earn)
        burn < 0 -> stringResource(id = R.string.burn)
        else -> ""
    }
    Column(
        modifier = Modifier.wrapContentHeight(Alignment.CenterVertically).background(
            color = AppTheme.palette.badge,
            shape = RoundedCornerShape(50)
        ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = text,

            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ),
            style = AppTheme.typography.body.medium(),
            color = AppTheme.palette.accent,
        )
    }
}
