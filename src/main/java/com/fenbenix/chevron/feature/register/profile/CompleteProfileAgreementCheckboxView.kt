/*
 * Renders a full-width row with a round checkbox and the agreement text, and reports taps on the
 * row as a CompleteProfileInteraction.AgreementChecked event through the interact callback. The
 * composable keeps no checked state of its own: it only shows whatever agreementCheckboxFlow
 * holds, so the checkbox changes only when the flow's owner emits a new value.
 */
package com.fenbenix.chevron.feature.register.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CheckboxRound
import com.fenbenix.chevron.utils.compose.LocalBrand

import kotlinx.coroutines.flow.StateFlow

@Composable
fun CompleteProfileAgreementCheckboxView(
    modifier: Modifier,
    agreementCheckboxFlow: StateFlow<Boolean>,
    interact: (CompleteProfileInteraction) -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null below, tapping the row shows no ripple.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = { interact(CompleteProfileInteraction.AgreementChecked) },
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // collectAsStateWithLifecycle recomposes on each new flow value and stops collecting while
        // the lifecycle is below STARTED.
        CheckboxRound(
            agreementCheckboxFlow.collectAsStateWithLifecycle().value,
        )
        // The current brand's rawValue is passed as the format argument of the agreement string
        // resource.
        Text(
            text = stringResource(R.string.complete_profile_agreement, LocalBrand.current.rawValue),
            color = AppTheme.palette.text,
            style = AppTheme.typography.body,
        )
    }
}
