/*
 * Draws a pill-shaped countdown badge for a sweepstake: a clock icon followed by a label that
 * reads as a fixed last-day message when the count is zero and as a pluralized days-left message
 * otherwise, with icon and text sharing one badge content color.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.semiBold

@Composable
internal fun HomeOfferSweepstakeItemDaysLeftView(days: Int, modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) is a percentage, so the ends are fully rounded. The background comes
    // before the padding, so the badge color also fills the padded area.
    Row(
        modifier = modifier
            .background(AppTheme.palette.badgeBackground, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the label.
        Icon(
            painter = painterResource(R.drawable.ic_clock),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.palette.badgeContent,
        )
        // Only exactly 0 selects the last-day string; any other value goes to the plural resource.
        // There, days serves both as the quantity that picks the plural form and as the format
        // argument. For example, days = 3 picks the form for 3 and inserts 3 into it.
        val text = if (days == 0) stringResource(R.string.last_day)
                   else pluralStringResource(R.plurals.days_left, days, days)
        Text(
            text = text,
            color = AppTheme.palette.badgeContent,
            style = AppTheme.typography.labelStyle.semiBold(),
        )
    }
}
