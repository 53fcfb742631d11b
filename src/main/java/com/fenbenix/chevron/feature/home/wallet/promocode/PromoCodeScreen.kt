/*
 * Renders the promo code entry page and, over it, the redemption result sheet. Everything is
 * driven by flows from the host, and every user action goes out through one interact callback.
 * Edits leave as PromoCodeChanged and come back through promoCodeFlow, so the host's state decides
 * which text is shown. The error dismissal flow only refocuses the field, and the result flow
 * feeds the bottom sheet, whose closing is also reported back as an interaction.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.chevron.model.RedeemPromoCodeResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBackPadding24
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.textFieldColors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps no state of its own beyond focus and scroll; the caller supplies every flow, and each is
 * collected with lifecycle awareness.
 */
@Composable
fun PromoCodeScreen(
    promoCodeFlow: StateFlow<String>,
    inProgressFlow: StateFlow<Boolean>,
    errorDismissedFlow: Flow<Unit>,
    redeemResultFlow: StateFlow<RedeemPromoCodeResult?>,
    interact: (PromoCodeInteraction) -> Unit,
) {
    // Applies the white status bar styling before any content is laid out.
    WhiteStatusBar()

    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back button reports Close instead of finishing, which leaves the decision to the
        // host.
        ButtonBackPadding24(Modifier) { interact(PromoCodeInteraction.Close) }

        // Both flows stop being collected below STARTED, so the UI keeps its last values while
        // stopped.
        val inProgress by inProgressFlow.collectAsStateWithLifecycle()
        val promoCode by promoCodeFlow.collectAsStateWithLifecycle()

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.add_promo_code),
                color = AppTheme.palette.primary,
                style = AppTheme.typography.headline,
            )

            Text(
                text = stringResource(R.string.add_promo_code_disclaimer),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.palette.secondary,
                style = AppTheme.typography.body,
            )

            val focusRequester = remember { FocusRequester() }
            // The field is controlled, so typed text appears only once the host writes it back
            // into promoCodeFlow; it is disabled while a request is running.
            OutlinedTextField(
                value = promoCode,
                onValueChange = { interact(PromoCodeInteraction.PromoCodeChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .focusRequester(focusRequester),
                textStyle = AppTheme.typography.body,
                placeholder = { },
                shape = RoundedCornerShape(8.dp),
                enabled = !inProgress,
                colors = textFieldColors(),
            )

            Spacer(Modifier.weight(1f))

            // Resolved during composition because stringResource is composable and cannot be
            // called inside onClick; the same label is sent for click tracking.
            val applyCta = stringResource(R.string.apply_promo_code)
            // Enabled only for a non-empty code with no request running: an empty field or a
            // pending submit each disable it.
            primaryButtonResource(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                enabled = promoCode.isNotEmpty() && !inProgress,
                textRes = R.string.apply_promo_code,
                onClick = { interact(PromoCodeInteraction.AddPromoCode(applyCta)) },
            )

            // Focus the field while started, and again each time an error is dismissed
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the owner and the flow, so a new owner or a new flow restarts the effect.
            LaunchedEffect(lifecycleOwner, errorDismissedFlow) {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Focusing before collecting means every return to STARTED focuses the field,
                    // not only error dismissals; collection is cancelled whenever the lifecycle
                    // drops below STARTED.
                    focusRequester.requestFocus()

                    errorDismissedFlow.collect {
                        focusRequester.requestFocus()
                    }
                }
            }
        }
    }

    // The sheet is given the latest result, which may be null.
    val redeemResult by redeemResultFlow.collectAsStateWithLifecycle()
    EmbeddedModalBottomSheet(
        viewModel = redeemResult,
        globalOnDismiss = { interact(PromoCodeInteraction.ClosePromoCodeRedeemedBottomSheet(redeemResult)) },
    ) { result ->
        PromoCodeRedeemedView(
            promoCodeRedeemResult = result,
            close = { interact(PromoCodeInteraction.ClosePromoCodeRedeemedBottomSheet(result)) },
            openRewardsCenter = { cta -> interact(PromoCodeInteraction.OpenMyRewards(cta)) },
        )
    }
}
