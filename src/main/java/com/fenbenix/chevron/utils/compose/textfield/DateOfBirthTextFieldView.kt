/*
 * Renders a date-of-birth input as an outlined text field whose text, error flag and supporting
 * message come from a collected StateFlow of TextFieldState. Each keystroke is passed unchanged to
 * onValueChange, so the caller must update the flow for the field to change. A mask transformation
 * styles the field, and the same transformation feeds a Text drawn behind the field while it is
 * focused or holds text. Focus changes set a local flag that controls that overlay and are then
 * forwarded to the caller.
 */
package com.fenbenix.chevron.utils.compose.textfield

import android.graphics.Typeface
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.asString
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.textfield.transformation.DateOfBirthVisualTransformation
import com.fenbenix.chevron.utils.compose.textfield.transformation.MaskVisualTransformation
import com.fenbenix.utils.StringFormatter

/***************************************Date Of Birth Text Field View(MM/DD/YYYY)********************************************************************/
@Composable
fun DateOfBirthTextFieldView(
    modifier: Modifier,
    imeAction: ImeAction = ImeAction.Done,
    stateFlow: StateFlow<TextFieldState>,
    onFocusChanged: (FocusState) -> Unit,
    onValueChange: (String) -> Unit,
) {
    // The lifecycle-aware collection updates the state only while the lifecycle is at least
    // started, and each read of textFieldState.value below recomposes this function when the flow
    // emits.
    val textFieldState: State<TextFieldState> = stateFlow.collectAsStateWithLifecycle()
    Box(contentAlignment = Alignment.TopStart) {
        val colors = textFieldColors()

        // The overlay and the field share this monospace style, so every character has the same
        // width and the overlay's glyphs line up column by column with the field's text.
        val textStyle = MaterialTheme.typography.bodyLarge.copy(
            fontFamily = FontFamily(Typeface.MONOSPACE)
        )


        val focusedPlaceholderColor = colors.focusedPlaceholderColor
        // One instance goes both to the field and to
        // DateOfBirthVisualTransformation.applyTransformation, so the field and the overlay use
        // the same pattern and the same placeholder-coloured span.
        val visualTransformation = MaskVisualTransformation("##/##/####") { SpanStyle(color = focusedPlaceholderColor) }
        // The flag is remembered across recompositions, written only in the onFocusChanged
        // handler, and read to decide whether the overlay shows. It starts false, so an empty
        // field that has never been focused shows only the label.
        val isFocused = remember { mutableStateOf(false) }



        // Shows the remaining mask behind the typed digits while focused or non-empty
        if (isFocused.value || textFieldState.value.text.isNotEmpty()) {
            // The overlay is declared before the field in the Box, so the field draws on top of
            // it. The fixed start and top padding place it over the field's input area.
            Text(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 40.dp),
                text = DateOfBirthVisualTransformation.applyTransformation(
                    visualTransformation,
                    textFieldState.value.text
                ),
                color = colors.focusedPlaceholderColor,
                style = textStyle,
            )
        }

        val focusManager = LocalFocusManager.current
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction)
        // Only the Done action is handled here. Clearing focus then triggers the field's
        // onFocusChanged with isFocused false, which hides the overlay if the text is empty.
        val keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        )

        // This is null when the state carries no supporting text, so the field gets no supporting
        // slot. Otherwise the StringFormatter is resolved to a string during composition.
        val supportingText: (@Composable () -> Unit)? = textFieldState.value.supportingText?.let { supportingMessage: StringFormatter ->
            {
                Text(
                    text = supportingMessage.asString(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        OutlinedTextField(
            value = textFieldState.value.text,
            onValueChange = onValueChange,
            label = {
                Text(
                    text = "Date of Birth"
                )
            },
            trailingIcon = if (!textFieldState.value.isError) null else {
                {
                    // The icon appears only when the state reports an error, which matches the
                    // isError value passed to the field.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_error_info),
                        contentDescription = "error", modifier = Modifier.size(24.dp)
                    )
                }
            },
            isError = textFieldState.value.isError,
            modifier = modifier
                .animateContentSize()
                .onFocusChanged {
                    // The local flag is set before the callback runs, so the overlay and the
                    // caller react to the same focus change.
                    isFocused.value = it.isFocused
                    onFocusChanged(it)
                },
            textStyle = textStyle,
            supportingText = supportingText,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            shape = RoundedCornerShape(8.dp),
            keyboardActions = keyboardActions,
            colors = colors,
        )
    }

}
