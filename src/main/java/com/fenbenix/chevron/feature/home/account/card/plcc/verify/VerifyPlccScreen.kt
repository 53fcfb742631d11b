package com.fenbenix.chevron.feature.home.account.card.plcc.verify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.chevron.utils.compose.textFieldColors
import kotlinx.coroutines.flow.StateFlow

/**
 * Stateless: the code sent to the phone ending in last4PhoneDigits is typed here and sent on.
 */
@Composable
fun VerifyPlccScreen(
    stateFlow: StateFlow<VerifyPlccState>,
    last4PhoneDigits: String,
    interact: (VerifyPlccInteraction) -> Unit,
) {
    WhiteStatusBar()
    val state by stateFlow.collectAsStateWithLifecycle()
    val proceedText = stringResource(R.string.continue_btn)
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonBack(onClick = { interact(VerifyPlccInteraction.Back) })
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(
                text = stringResource(R.string.enter_code),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.titleStyle,
            )
            Text(
                text = stringResource(R.string.plcc_otp_sent_to, last4PhoneDigits),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.bodyStyle,
            )
            OutlinedTextField(
                value = state.code,
                onValueChange = { code ->
                    if (code.length <= VerifyPlccState.OTP_LENGTH && code.all { it.isDigit() }) {
                        interact(VerifyPlccInteraction.CodeChanged(code))
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                enabled = !state.isLoading,
                isError = state.otpError.isNotEmpty(),
                supportingText = state.otpError.takeIf { it.isNotEmpty() }?.let { { Text(text = it) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = textFieldColors(),
            )
            primaryButton(
                text = proceedText,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 24.dp),
                enabled = state.canProceed,
                onClick = { interact(VerifyPlccInteraction.Proceed(proceedText)) },
            )
        }
    }
    if (state.isLoading) FullscreenLoadingView()
}
