/*
 * Draws the agreement prompt and turns button taps into interactions passed to the caller's
 * handler. Two state flows drive it: the mode chooses the title, body text and which link buttons
 * appear, and the progress flag disables every button while it is true. Labels are resolved here
 * and carried in each interaction so the handler can report the tapped text.
 */
package com.fenbenix.chevron.feature.home.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.buttonTextResource

import kotlinx.coroutines.flow.StateFlow

@Suppress("LongMethod")
@Composable
fun PrivacyAndTermsScreen(
    inProgressFlow: StateFlow<Boolean>,
    screenStateFlow: StateFlow<PrivacyAndTermsDialogViewModel.Mode>,
    interact: (PrivacyAndTermsScreenInteractions) -> Unit,
) {
    // Collected with lifecycle awareness, so collection pauses while the host is below started and
    // recomposition follows the latest values.
    val inProgress by inProgressFlow.collectAsStateWithLifecycle()
    val screenState by screenStateFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

    ) {
        // Any mode other than the two single ones, such as the combined mode, falls to the shared
        // title.
        val title = when (screenState) {
            PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY -> R.string.privacy_policy
            PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS -> R.string.terms_and_conditions
            else -> R.string.privacy_policy_and_terms_and_conditions_title
        }

        Text(
            text = stringResource(title),
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.titleStyle,
        )
        val text = when (screenState) {
            PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY -> R.string.privacy_policy_changed
            PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS -> R.string.terms_and_conditions_changed
            else -> R.string.privacy_policy_and_terms_and_conditions_text
        }

        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(top = 8.dp),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.bodyStyle,
        )

        // Resolved outside the click lambdas because stringResource is composable and cannot be
        // called from an onClick callback.
        val agreeText = stringResource(R.string.agree)
        val privacyText = stringResource(R.string.privacy_policy)
        val termsText = stringResource(R.string.terms_and_conditions)
        // Agree appears in every mode; disabling it while in progress keeps a second tap from
        // starting another accept.
        primaryButtonResource(

            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            enabled = !inProgress,
            textRes = R.string.agree,
            onClick = { interact(PrivacyAndTermsScreenInteractions.Agree(agreeText)) },
        )

        // Shown for the privacy mode and the combined mode, so the combined mode gets both link
        // buttons, while TERMS_AND_CONDITIONS shows only the terms button below.
        if (screenState == PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY || screenState == PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS) {
            buttonTextResource(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                enabled = !inProgress,
                textRes = R.string.privacy_policy,
                onClick = { interact(PrivacyAndTermsScreenInteractions.OpenPrivacyPolicy(privacyText)) },
            )
        }

        // Mirrors the check above for the terms link.
        if (screenState == PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS || screenState == PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS) {
            buttonTextResource(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                enabled = !inProgress,
                textRes = R.string.terms_and_conditions,
                onClick = { interact(PrivacyAndTermsScreenInteractions.OpenTermsAndConditions(termsText)) },
            )
        }
    }
}
