/*
 * Shows an editable single-line outlined text field for a referral code, driven by a collected
 * TextFieldState, and reports every edit to onValueChange. The text is not held here, so it
 * changes on screen only after the caller emits a new state with the updated value.
 */
package com.fenbenix.chevron.utils.compose.textfield

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.utils.compose.textFieldColors
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ReferralCodeTextFieldView(modifier: Modifier, stateFlow: StateFlow<TextFieldState>, onValueChange: (String) -> Unit) {
    val state = stateFlow.collectAsStateWithLifecycle()
    // Unlike the phone field, this one chains the caller's modifier first, then full width and
    // size animation, and ImeAction.Done marks it as the last field.
    OutlinedTextField(
        value = state.value.value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        enabled = state.value.enabled,
        label = { Text(stringResource(state.value.label)) },
        trailingIcon = { SuffixIconView(state.value.suffixIcon) },
        maxLines = 1,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
    )
}
