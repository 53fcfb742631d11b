/*
 * Shows a centered, collapsible terms-and-conditions section for a sweepstake. A text button with
 * an arrow icon toggles a remembered flag and reports a Terms interaction carrying the localized
 * label. While the flag is set, the sweepstake's terms appear below the button. The column
 * animates its size, so expanding and collapsing resize smoothly instead of jumping.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.utils.compose.AppTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton

@Composable
fun SweepstakesTermsAndConditionsView(
    modifier: Modifier,
    state: SweepstakesState,
    interact: (SweepstakesInteraction) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The flag is kept with remember, so it survives recomposition but resets when the view
        // leaves composition. It starts collapsed.
        val showTerms = remember { mutableStateOf(false) }
        val textColors = ButtonDefaults.textButtonColors(contentColor = AppTheme.palette.primary)
        // The label is resolved here because stringResource is composable and cannot be called
        // inside the onClick lambda.
        val termsText = stringResource(R.string.terms_and_conditions)
        // Each click flips visibility and also notifies the caller, so the Terms interaction fires
        // on collapse as well as on expand.
        TextButton(
            colors = textColors,
            onClick = {
                showTerms.value = !showTerms.value
                interact(SweepstakesInteraction.Terms(termsText))
            }
        ) {
            Text(text = termsText, style = AppTheme.typography.button)
            Spacer(modifier = Modifier.width(4.dp))
            // The back-arrow drawable is turned 90 degrees when open and -90 degrees when closed,
            // so it points opposite ways in the two states.
            Icon(
                modifier = Modifier
                    .rotate(if (showTerms.value) 90f else -90f),
                contentDescription = null,
                painter = painterResource(R.drawable.ic_arrow_back),
                tint = AppTheme.palette.primary
            )
        }
        if (showTerms.value) {
            // A null sweepstake still shows the caption, only with empty text.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = state.sweepstake?.terms ?: "",
                style = AppTheme.typography.caption,
                color = AppTheme.palette.primary
            )
        }
    }
}
