package com.fenbenix.chevron.feature.home.account.card.plcc.verify

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Finishes linking a brand card with the one-time code sent to the chosen phone. The caller gets
 * RESULT_OK once the card is linked.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class VerifyPlccActivity : Hilt_VerifyPlccActivity<VerifyPlccViewModel>() {

    override val viewModel by viewModels<VerifyPlccViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cardData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(CARD_DATA_KEY, PlccData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(CARD_DATA_KEY)
        }
        // Without the card there is nothing to verify.
        if (cardData == null) {
            finish()
            return
        }

        lifecycleScope.launch {
            viewModel.payMethodEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                VerifyPlccScreen(viewModel.uiState, cardData.last4PhoneDigits) { interaction ->
                    when (interaction) {
                        VerifyPlccInteraction.Back -> finish()
                        is VerifyPlccInteraction.CodeChanged -> viewModel.onCodeChanged(interaction.code)
                        is VerifyPlccInteraction.Proceed -> {
                            viewModel.finalizePlcc(viewModel.uiState.value.code, cardData)
                            trackButtonClick(interaction.target)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val CARD_DATA_KEY = "CARD_DATA_KEY"
    }
}
