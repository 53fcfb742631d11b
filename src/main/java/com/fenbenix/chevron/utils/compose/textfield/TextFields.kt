package com.fenbenix.chevron.utils.compose.textfield

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.asString
import com.fenbenix.chevron.utils.compose.textFieldColors
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FirstNameTextFieldView(
    modifier: Modifier,
    stateFlow: StateFlow<TextFieldState>,
    onFocusChanged: (FocusState) -> Unit = {},
    onValueChange: (String) -> Unit,
) = ProfileTextFieldView(modifier, stateFlow, R.string.first_name, KeyboardType.Text, onFocusChanged, onValueChange)

@Composable
fun LastNameTextFieldView(
    modifier: Modifier,
    stateFlow: StateFlow<TextFieldState>,
    onFocusChanged: (FocusState) -> Unit = {},
    onValueChange: (String) -> Unit,
) = ProfileTextFieldView(modifier, stateFlow, R.string.last_name, KeyboardType.Text, onFocusChanged, onValueChange)

@Composable
fun EmailTextFieldView(
    modifier: Modifier,
    stateFlow: StateFlow<TextFieldState>,
    onFocusChanged: (FocusState) -> Unit = {},
    onValueChange: (String) -> Unit,
) = ProfileTextFieldView(modifier, stateFlow, R.string.email_address, KeyboardType.Email, onFocusChanged, onValueChange)

@Composable
fun ZipTextFieldView(
    modifier: Modifier,
    stateFlow: StateFlow<TextFieldState>,
    onFocusChanged: (FocusState) -> Unit = {},
    onValueChange: (String) -> Unit,
) = ProfileTextFieldView(modifier, stateFlow, R.string.zip_code, KeyboardType.Number, onFocusChanged, onValueChange)

/**
 * Typed text goes only to onValueChange; the shown value changes when stateFlow emits. An error in
 * the state turns the field red and shows the message under it.
 */
@Composable
private fun ProfileTextFieldView(
    modifier: Modifier,
    stateFlow: StateFlow<TextFieldState>,
    @StringRes label: Int,
    keyboardType: KeyboardType,
    onFocusChanged: (FocusState) -> Unit,
    onValueChange: (String) -> Unit,
) {
    val state = stateFlow.collectAsStateWithLifecycle()
    OutlinedTextField(
        value = state.value.text,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .onFocusChanged(onFocusChanged),
        enabled = state.value.isEnabled,
        label = { Text(stringResource(label)) },
        isError = state.value.isError,
        supportingText = state.value.error?.let { { Text(it.asString(), style = MaterialTheme.typography.bodySmall) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions.Default,
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
    )
}
