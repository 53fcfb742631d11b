/*
 * Draws a fixed row of digit cells over a single-line text field for PIN entry. Edits pass through
 * a digit filter before reaching the caller, so the caller's state holds the text and this
 * composable only renders it. Taps and long presses are detected on the field's modifier and
 * passed to the given callbacks.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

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
    DisableSelection {
        // Only digits are kept, up to length; each cell shows one digit, and the next empty cell
        // is outlined as the cursor.
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it.filter(Char::isDigit).take(length)) },
            modifier = modifier.pointerInput(onTap, onLongPress) {
                // pointerInput is keyed on both callbacks, so passing new lambdas restarts
                // detection with them instead of keeping the old ones.
                detectTapGestures(onTap = { onTap() }, onLongPress = { onLongPress() })
            },
            enabled = enabled,
            readOnly = readOnly,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            decorationBox = {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One cell is drawn for each position up to length; a value longer than length
                    // shows only its first length digits.
                    repeat(length) { index ->
                        val borderColor = when {
                            // Error state wins over the cursor highlight and outlines every cell
                            // in the error colour.
                            isError -> AppTheme.palette.error
                            // The accent marks the first empty cell: with length 4 and value "12",
                            // index 2 is outlined; when value is full, no index equals its length,
                            // so no cell is accented.
                            index == value.length -> AppTheme.palette.accent
                            else -> AppTheme.palette.inputBorder
                        }
                        Box(
                            modifier = Modifier
                                .size(width = 48.dp, height = 56.dp)
                                .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Positions past the end of value get an empty string, which leaves
                            // the cell blank.
                            Text(
                                text = value.getOrNull(index)?.toString().orEmpty(),
                                color = AppTheme.palette.textPrimary,
                                style = AppTheme.typography.headline,
                            )
                        }
                    }
                }
            },
        )
    }
}
