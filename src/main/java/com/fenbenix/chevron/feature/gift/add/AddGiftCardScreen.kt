/*
 * Renders a form for entering a gift card number and a PIN. The screen keeps no copy of the form
 * values: each edit, focus gain and button press goes to the single interact callback as an
 * AddGiftCardInteractions value. The shown text, errors, PIN help and the add button's enabled
 * state all come back through stateFlow. While inProgressFlow is true, both fields are disabled
 * and a progress overlay is shown. focusFlow works the other way: each field enum it emits moves
 * keyboard focus to that field after a short wait.
 */
package com.fenbenix.chevron.feature.gift.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBackPadding24
import com.fenbenix.chevron.utils.compose.ScreenSetup
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

@Composable
fun AddGiftCardScreen(
    stateFlow: StateFlow<AddGiftCardScreenState>,
    focusFlow: StateFlow<AddGiftCardViewModel.AddGiftCardFieldEnum>,
    inProgressFlow: StateFlow<Boolean>,
    interact: (AddGiftCardInteractions) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made while the screen is stopped appear when it starts again.
    val state by stateFlow.collectAsStateWithLifecycle()
    val inProgress by inProgressFlow.collectAsStateWithLifecycle()
    // The requesters are remembered so the LaunchedEffect below and the text fields keep sharing
    // the same instances across recompositions.
    val cardNumberFocusRequester = remember { FocusRequester() }
    val cardPinFocusRequester = remember { FocusRequester() }

    ScreenSetup()

    Column(modifier = Modifier
        .systemBarsPadding()
        .fillMaxSize()) {
        // Back is passed to the interaction handler rather than navigating here.
        ButtonBackPadding24(Modifier, onClick = { interact(AddGiftCardInteractions.Back) })

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp)
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.enter_your_gift_card_number),
                color = AppTheme.palette.text,
                style = AppTheme.typography.body,
            )

            // The field is controlled: onValueChange only reports the text, and the field shows
            // new characters only after state.cardNumber comes back with them. Only gaining focus
            // is reported; losing it sends nothing.
            OutlinedTextField(
                value = state.cardNumber,
                onValueChange = { interact(AddGiftCardInteractions.ValueChanged(AddGiftCardViewModel.AddGiftCardFieldEnum.Card, it)) },
                modifier =
                Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .focusRequester(cardNumberFocusRequester)
                    .onFocusChanged { if (it.isFocused) interact(AddGiftCardInteractions.FocusChanged(AddGiftCardViewModel.AddGiftCardFieldEnum.Card)) },
                enabled = !inProgress,
                textStyle = AppTheme.typography.label,
                label = {
                    Text(text = stringResource(id = R.string.gift_card_number))
                },
                supportingText = {
                    state.cardNumberError?.let { error ->
                        AddGiftCardHelpText(stringResource(id = error))
                    }
                },
                isError = state.cardNumberShowError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                ),
                shape = RoundedCornerShape(8.dp),
                colors = textFieldColors()
            )

            // The PIN hint is controlled only by state.pinShowHelp and animates in and out when
            // that flag changes.
            AnimatedVisibility(visible = state.pinShowHelp) {
                AddGiftCardHelpText(stringResource(id = R.string.gift_card_pin_help))
            }

            // Local focus flag used only to decide whether the PIN label is drawn; it is not part
            // of the shared state and resets if this composable leaves composition.
            var pinIsFocused by remember { mutableStateOf(false) }
            // cardNumberError and pinError choose the supporting message, while the separate
            // ShowError flags drive isError, so a message can appear without error styling or the
            // reverse. With no focus and no pinError, the label slot stays empty.
            OutlinedTextField(
                value = state.pin,
                onValueChange = { interact(AddGiftCardInteractions.ValueChanged(AddGiftCardViewModel.AddGiftCardFieldEnum.Pin, it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(cardPinFocusRequester)
                    .onFocusChanged {
                        // The flag is set before reporting, so the label recomposes on both focus
                        // gain and focus loss even though only gains are sent to interact.
                        pinIsFocused = it.isFocused
                        if (pinIsFocused) interact(AddGiftCardInteractions.FocusChanged(AddGiftCardViewModel.AddGiftCardFieldEnum.Pin))
                    },
                enabled = !inProgress,
                textStyle = AppTheme.typography.label,
                label = {
                    if (pinIsFocused || state.pinError != null)
                        AddGiftCardHelpText(stringResource(id = R.string.security_code))
                },
                supportingText = {
                    state.pinError?.let { error ->
                        AddGiftCardHelpText(stringResource(id = error))
                    }
                },
                isError = state.pinShowError,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                ),
                shape = RoundedCornerShape(8.dp),
                colors = textFieldColors()
            )

            // The lock icon has a null contentDescription, so accessibility services read only the
            // caption beside it.
            Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    tint = AppTheme.palette.accent)

                Text(
                    text = stringResource(id = R.string.data_is_encrypted_and_secure),
                    color = AppTheme.palette.accent,
                    style = AppTheme.typography.caption)
            }

            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = stringResource(id = R.string.having_trouble),
                color = AppTheme.palette.accent,
                style = AppTheme.typography.label,
            )

            // stringResource can be called only during composition, so the text is resolved here
            // and captured by the click lambda. The value sent with ContactCustomerService is the
            // same resource that is shown as the link text.
            val customerServiceUrl = stringResource(id = R.string.contact_customer_service)
            Text(
                text = stringResource(id = R.string.contact_customer_service),
                modifier = Modifier.clickable { interact(AddGiftCardInteractions.ContactCustomerService(customerServiceUrl)) },
                color = AppTheme.palette.link,
                style = AppTheme.typography.link,
            )

            // Resolved during composition for the same reason and passed with Proceed; the button
            // itself renders from the resource id.
            val addCta = stringResource(id = R.string.add_card)
            // Enabled depends only on state.canProceed, not on inProgress.
            primaryButtonResource(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                enabled = state.canProceed,
                textRes = R.string.add_card,
                onClick = { interact(AddGiftCardInteractions.Proceed(addCta)) },
            )
        }
    }

    // The same inProgress value that disables the text fields controls this overlay.
    if (inProgress) {
        ProgressOverlay()
    }

    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves. Collecting a StateFlow never completes, so it runs for the screen's
    // lifetime. StateFlow gives the current value first, so a field gets focus on first display.
    // An equal value emitted again is not delivered, so asking for the same field twice in a row
    // moves focus only once.
    LaunchedEffect(Unit) {
        // The 100 ms delay runs before every focus request. If several values arrive during the
        // delay, StateFlow conflation delivers only the latest one.
        focusFlow.collect { fieldEnum ->
            delay(100)
            // The when covers every entry of AddGiftCardFieldEnum, so adding an entry needs a new
            // branch here.
            when (fieldEnum) {
                AddGiftCardViewModel.AddGiftCardFieldEnum.Card -> cardNumberFocusRequester.requestFocus()
                AddGiftCardViewModel.AddGiftCardFieldEnum.Pin -> cardPinFocusRequester.requestFocus()
            }
        }
    }
}

/** A hint or error line under a gift card field. */
@Composable
private fun AddGiftCardHelpText(text: String) =
    Text(text = text, color = AppTheme.palette.textSecondary, style = AppTheme.typography.caption)
