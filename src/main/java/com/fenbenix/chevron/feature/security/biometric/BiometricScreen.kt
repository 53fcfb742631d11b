package com.fenbenix.chevron.feature.security.biometric

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Switch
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
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.switchColors
import kotlinx.coroutines.flow.StateFlow

/**
 * Asks whether biometrics may unlock the app; the choice is only sent on Continue.
 */
@Composable
fun BiometricScreen(
    isLoading: StateFlow<Boolean>,
    isEnabledState: StateFlow<Boolean?>,
    store: (BiometricScreenInteractions) -> Unit,
) {
    WhiteStatusBar()
    val enabled by isEnabledState.collectAsStateWithLifecycle()
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.padding(top = 48.dp),
                text = stringResource(R.string.biometric_title),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.headline,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.biometric_scan),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.body,
                )
                Switch(
                    checked = enabled == true,
                    onCheckedChange = { store(BiometricScreenInteractions.UseBiometricChanged(it)) },
                    colors = switchColors(),
                )
            }
            ButtonPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                textRes = R.string.biometric_continue,
                onClick = { store(BiometricScreenInteractions.Continue) },
            )
        }
        if (isLoading.collectAsStateWithLifecycle().value) {
            ProgressOverlay()
        }
    }
}
