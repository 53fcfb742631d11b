/*
 * Renders the SSN entry form: a title, a numeric text field bound to a TextFieldHandler, and a
 * submit button. Each edit goes to the handler, and the field shows whatever value the handler's
 * flow then emits, so any filtering happens there. The button's enabled state follows the
 * canProceed flow, and pressing it drops focus before calling onSubmit.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no input state of its own; the handler and the canProceed flow come from the caller, which
 * also decides what onSubmit does.
 */
@Composable
fun GrownUpVerificationSsnSheet(
    ssn: TextFieldHandler,
    canProceed: StateFlow<Boolean>,
    onSubmit: () -> Unit,
) {
    // navigationBarsPadding keeps the content clear of the system navigation bar when the column
    // sits at the bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(R.string.age_verification_more_ssn_title),
            color = AppTheme.palette.title,
            style = AppTheme.typography.body16,
        )

        // remember keeps one FocusRequester across recompositions, so the instance attached to the
        // field is the same one the launched effect asks for focus.
        val focusRequester = remember { FocusRequester() }
        // The field is controlled: it displays the handler's collected value, with null shown as
        // an empty string, and passes each edit to updateValue instead of storing it locally.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(bottom = 24.dp)
                .focusRequester(focusRequester),
            value = ssn.value.collectAsStateWithLifecycle().value?.toString().orEmpty(),
            onValueChange = ssn::updateValue,
            textStyle = AppTheme.typography.fieldText,
            shape = RoundedCornerShape(8.dp),
            colors = textFieldColors(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
        )

        val focusManager = LocalFocusManager.current
        // Clearing focus first takes focus off the field, so the keyboard is dismissed before
        // onSubmit runs.
        primaryButtonResource(
            modifier = Modifier.fillMaxWidth(),
            enabled = canProceed.collectAsStateWithLifecycle().value,
            textRes = R.string.submit,
            onClick = {
                focusManager.clearFocus()
                onSubmit()
            },
        )

        // Keyed on Unit, so it runs once when the sheet enters composition, after the field has
        // attached focusRequester, and puts the cursor in the SSN field.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
