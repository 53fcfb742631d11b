/*
 * Builds the sweepstakes top bar: a full-width strip in the brand color that extends under the
 * status bar, with a back button at the start and the points count centered. Pressing back sends
 * SweepstakesInteraction.Back through interact, so the caller decides what happens.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack

@Composable
fun SweepstakesHeaderView(
    modifier: Modifier,
    interact: (SweepstakesInteraction) -> Unit,
    points: Int
) {
    // background comes before the padding calls in the chain, so the brand color also fills the
    // 16dp top gap and the status bar inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.palette.brandColor)
            .padding(top = 16.dp)
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The button is centered vertically on the start side. Its tap is forwarded as an
            // interaction and is not handled here.
            ButtonBack(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                bg = AppTheme.palette.textColor,
                padding = PaddingValues(horizontal = 24.dp),
                onClick = { interact(SweepstakesInteraction.Back) }
            )
            // The 80dp horizontal padding keeps the centered text from running under the back
            // button. points both picks the plural form and is the number printed.
            Text(
                text = pluralStringResource(
                    id = R.plurals.points,
                    count = points,
                    points
                ),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 80.dp),
                color = AppTheme.palette.textColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.labelStyle
            )
        }
    }
}
