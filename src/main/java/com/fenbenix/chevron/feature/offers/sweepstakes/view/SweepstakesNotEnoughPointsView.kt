package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/** Shown over the entry button while the user's points don't cover one entry. */
@Composable
fun SweepstakesNotEnoughPointsView() {
    Text(
        modifier = Modifier.padding(horizontal = 24.dp),
        text = stringResource(R.string.sweepstakes_not_enough_points),
        color = AppTheme.palette.secondaryText,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.caption,
    )
}
