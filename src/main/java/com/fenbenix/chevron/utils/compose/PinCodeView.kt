package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Numeric PIN entry with length cells. readOnly, length, value and isError have no defaults, so
 * every caller must pass them. The default keyboard is numeric with a Done action.
 */
@Composable
fun PinCodeView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean,
    length: Int,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    onTap: () -> Unit = {},
    onLongPress: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions = KeyboardActions()
) {
    // DisableSelection keeps the entered digits from being selected as text by an enclosing
    // SelectionContainer.
    DisableSelection {
        PinCodeTextFieldContent(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            length = length,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onLongPress = onLongPress,
            onTap = onTap,
            isError = isError,
            readOnly = readOnly
        )
    }
}
