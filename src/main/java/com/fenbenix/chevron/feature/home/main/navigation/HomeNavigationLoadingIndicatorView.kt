/*
 * Shows a small circular progress spinner above a label, stacked in a column and centred
 * horizontally with 6 dp between them. The caller's modifier sizes and places the column. The
 * spinner and the text both use the theme's primary colour, so the indicator reads as one element
 * in place of the pay button.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.withMaxFontScale

@Composable
fun HomeNavigationLoadingIndicatorView(modifier: Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Kept small at 18 dp, with a thin 2 dp round-capped stroke, so it fits above one line of
        // body text.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = AppTheme.palette.primary,
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Round
        )

        Text(
            style = AppTheme.typography.bodyMedium.withMaxFontScale(),
            text = stringResource(R.string.pay),
            color = AppTheme.palette.primary,
        )
    }
}
