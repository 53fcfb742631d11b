/*
 * Renders the account-deletion confirmation step as one Compose column: two explanatory texts, an
 * agreement row, a confirmation-word field, and submit and cancel buttons. Every piece of state
 * arrives as a StateFlow collected with lifecycle awareness, and every user action leaves through
 * the single interact callback as a CaDeleteAccountConfirmInteraction, so the screen keeps no
 * state of its own beyond a click interaction source. The in-progress flag disables the agreement
 * row, the text field and the submit button together. Whoever handles interact decides how the
 * flows change, and the UI only reflects those changes after the flows emit.
 */
package com.fenbenix.chevron.feature.home.account.help.delete

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CheckboxRound
import com.fenbenix.chevron.utils.compose.labelledButtonText
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.chevron.utils.compose.textFieldColors
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun CaDeleteAccountConfirmScreen(
    inProgressFlow: StateFlow<Boolean>,
    checkboxFlow: StateFlow<Boolean>,
    confirmationWordFlow: StateFlow<String>,
    confirmationWordErrorFlow: StateFlow<Int>,
    confirmationDoneFlow: StateFlow<Boolean>,
    interact: (CaDeleteAccountConfirmInteraction) -> Unit
) {
    // inProgress and agreementChecked stay as State objects rather than delegated values because
    // AgreementCheckboxView takes them as State. confirmationDone is only read in this function,
    // so it is delegated.
    val inProgress = inProgressFlow.collectAsStateWithLifecycle()
    val agreementChecked = checkboxFlow.collectAsStateWithLifecycle()
    val confirmationDone by confirmationDoneFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.please_delete_my_data),
            color = AppTheme.palette.text,
            style = AppTheme.typography.body
        )
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(id = R.string.please_delete_my_data_explanation),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.bold
        )
        // The row only emits CheckboxClick and toggles nothing itself. The checkbox shows a new
        // value only once checkboxFlow emits it.
        AgreementCheckboxView(
            modifier = Modifier.padding(top = 16.dp),
            state = agreementChecked,
            inProgress = inProgress,
            interact = interact
        )
        // Only the enabled flag is computed here. The field collects the word and error flows
        // itself, so typing recomposes the field rather than the whole column.
        ConfirmationTextFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            enabled = !inProgress.value,
            flow = confirmationWordFlow,
            errorFlow = confirmationWordErrorFlow,
            interact = interact
        )
        // Submit needs all three: agreement checked, confirmation done, and no request in flight.
        primaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            enabled = agreementChecked.value && confirmationDone && !inProgress.value,
            text = stringResource(id = R.string.submit),
            onClick = { interact(CaDeleteAccountConfirmInteraction.SubmitClick) },
        )
        // The label is resolved here in composable scope because stringResource cannot be called
        // inside the non-composable onClick lambda. The resolved text is then carried along with
        // CancelClick.
        val cancelText = stringResource(id = R.string.cancel)
        labelledButtonText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            text = cancelText,
            onClick = { interact(CaDeleteAccountConfirmInteraction.CancelClick(cancelText)) }
        )
    }
}

/**
 * Draws the agreement checkbox and its label as one clickable row. Clicks are ignored while
 * inProgress is true.
 */
@Composable
private fun AgreementCheckboxView(
    modifier: Modifier,
    state: State<Boolean>,
    inProgress: State<Boolean>,
    interact: (CaDeleteAccountConfirmInteraction) -> Unit
) {
    // Remembered so the same source survives recompositions. With indication set to null, tapping
    // the row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !inProgress.value,
                onClick = { interact(CaDeleteAccountConfirmInteraction.CheckboxClick) }
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox gets no click handler of its own. The whole row is the click target, so
        // tapping either the box or the label sends CheckboxClick.
        CheckboxRound(checked = state.value)
        Text(
            text = stringResource(id = R.string.personal_data_deletion_confirmation_checkbox),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.link
        )
    }
}

/**
 * Shows the confirmation-word input with an optional error message below it. Each edit is
 * forwarded as ConfirmationTextChanged.
 */
@Composable
private fun ConfirmationTextFieldView(
    modifier: Modifier,
    enabled: Boolean,
    flow: StateFlow<String>,
    errorFlow: StateFlow<Int>,
    interact: (CaDeleteAccountConfirmInteraction) -> Unit
) {
    // The field always displays the flow's value, so typed text appears only after the handler
    // writes it back to confirmationWordFlow. If the handler drops a change, the text stays as it
    // was.
    val value by flow.collectAsStateWithLifecycle()
    val error by errorFlow.collectAsStateWithLifecycle()
    // An error of 0 means no error. Any other value is the string resource of the message. With 0, supportingText is null so no space is reserved, and
    // animateContentSize smooths the height change. The change handler is remembered per interact,
    // so the same lambda is reused across recompositions.
    OutlinedTextField(
        value = value,
        modifier = modifier.animateContentSize(),
        onValueChange = remember(interact) {
            { interact(CaDeleteAccountConfirmInteraction.ConfirmationTextChanged(it)) }
        },
        label = { Text(text = stringResource(id = R.string.confirmation_word_field_label)) },
        supportingText = if (error != 0) { { Text(text = stringResource(id = error)) } } else null,
        isError = error != 0,
        enabled = enabled,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors()
    )
}
