package com.fenbenix.chevron.feature.pay.achterms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.TextButtonLarge
import com.fenbenix.chevron.utils.compose.primaryButton
import kotlinx.coroutines.flow.StateFlow

/**
 * The bank-payment terms: the disclaimer, the link to the full terms and, unless opened from the
 * settings, the button that agrees to them.
 */
@Composable
fun AchTermsAndConditionsScreen(
    fromSettings: StateFlow<Boolean>,
    onEvent: (AchTermsAndConditionsScreenInteractions) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = stringResource(R.string.terms_and_conditions), style = AppTheme.typography.title)
        Text(text = stringResource(R.string.ach_legal_disclaimer), color = AppTheme.palette.textSecondary)
        val termsCta = stringResource(R.string.terms_and_conditions)
        TextButtonLarge(text = termsCta, onClick = { onEvent(AchTermsAndConditionsScreenInteractions.OpenTermsAndConditions(termsCta)) })
        if (!fromSettings.collectAsStateWithLifecycle().value) {
            val agreeCta = stringResource(R.string.agree)
            primaryButton(
                text = agreeCta,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(AchTermsAndConditionsScreenInteractions.Agree(agreeCta)) }
            )
        }
    }
}
