package com.fenbenix.chevron.feature.home.account.card.plcc.verify

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBackPadding24
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.fenbenix.chevron.utils.compose.primaryButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Last step of linking a private-label card: the user types the one-time code sent to the phone
 * chosen on [com.fenbenix.chevron.feature.home.account.card.ConfirmPlccActivity]. The linked pay
 * method is returned as the result; any way out closes the confirm screen too.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class VerifyPlccActivity : Hilt_VerifyPlccActivity<VerifyPlccViewModel>() {

    override val viewModel: VerifyPlccViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cardData = IntentCompat.getParcelableExtra(intent, "CARD_DATA_KEY", PlccData::class.java)
        if (cardData == null) {
            finish()
            return
        }
        lifecycleScope.launch {
            viewModel.payMethodEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    setResult(RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", it))
                    finish()
                }
            }
        }
        enableEdgeToEdge()
        setContent {
            AppTheme {
                VerifyPlccScreen(viewModel.uiState, cardData.last4PhoneDigits) { interaction ->
                    when (interaction) {
                        is VerifyPlccInteraction.CodeChanged -> viewModel.onCodeChanged(interaction.code)
                        is VerifyPlccInteraction.Proceed -> {
                            viewModel.finalizePlcc(viewModel.uiState.value.code, cardData)
                            trackButtonClick(interaction.target)
                        }
                        is VerifyPlccInteraction.StartOver -> {
                            trackButtonClick(interaction.cta)
                            finish()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun VerifyPlccScreen(
    stateFlow: StateFlow<VerifyPlccState>,
    last4PhoneDigits: String,
    interact: (VerifyPlccInteraction) -> Unit,
) {
    val state by stateFlow.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        ButtonBackPadding24(Modifier) { interact(VerifyPlccInteraction.StartOver("")) }
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Text(
                "${stringResource(R.string.enter_the_code_we_sent_to)} ${stringResource(R.string.phone_number_mask, last4PhoneDigits)}",
                style = AppTheme.typography.body,
                color = AppTheme.palette.text,
            )
            OutlinedTextField(
                value = state.code,
                onValueChange = { interact(VerifyPlccInteraction.CodeChanged(it)) },
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                label = { Text(stringResource(R.string.enter_code)) },
                isError = state.otpError != null,
                supportingText = { state.otpError?.let { Text(it) } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
            )
            val continueTxt = stringResource(R.string.continue_btn)
            primaryButton(
                text = continueTxt,
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                enabled = state.code.isNotEmpty() && !state.isLoading,
                onClick = { interact(VerifyPlccInteraction.Proceed(continueTxt)) },
            )
            val restartTxt = stringResource(R.string.restart)
            Text(
                restartTxt,
                modifier = Modifier.padding(top = 24.dp).clickable { interact(VerifyPlccInteraction.StartOver(restartTxt)) },
                color = AppTheme.palette.link,
                style = AppTheme.typography.link,
            )
        }
    }
    if (state.isLoading) FullscreenLoadingView()
}
