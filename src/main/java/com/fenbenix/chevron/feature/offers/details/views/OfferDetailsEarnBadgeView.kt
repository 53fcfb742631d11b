/*
 * Draws a small pill-shaped badge that carries the localized earn label in the accent colour on
 * the badge background.
 */
package com.fenbenix.chevron.feature.offers.details.views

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

@Composable
fun OfferDetailsEarnBadgeView() {
    Column(
        modifier = Modifier
            .wrapContentHeight(align = Alignment.CenterVertically)
            .background(color = AppTheme.palette.badgeBackground, shape = RoundedCornerShape(50)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.earn),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = AppTheme.palette.accentColor,
            style = AppTheme.typography.labelLarge
        )
    }
}
