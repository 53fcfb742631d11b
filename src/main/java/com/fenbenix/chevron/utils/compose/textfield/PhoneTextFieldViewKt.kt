/*
 * Shows a phone number in an outlined field that ignores typing, with a tappable edit label laid
 * over its right end. The text, enabled flag, label and suffix icon come from the collected
 * TextFieldState, so the number changes only when the caller emits a new state.
 */
package com.fenbenix.chevron.utils.compose.textfield

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.textFieldColors
import kotlinx.coroutines.flow.StateFlow

@Composable
fun PhoneTextFieldView(modifier: Modifier, stateFlow: StateFlow<TextFieldState>, onEditClick: (String) -> Unit) {
    val state = stateFlow.collectAsStateWithLifecycle()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // onValueChange is a no-op, and the enclosing Box draws the edit label on top of this
        // field.
        OutlinedTextField(
            value = state.value.value,
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .semantics {},
            enabled = state.value.enabled,
            label = { Text(stringResource(state.value.label)) },
            trailingIcon = { SuffixIconView(state.value.suffixIcon) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next,
            ),
            shape = RoundedCornerShape(8.dp),
            colors = textFieldColors(),
        )
        // The string is resolved once so that the shown label and the string passed to onEditClick
        // always match.
        val s = stringResource(R.string.edit)
        // The first padding is an outer margin that keeps 48dp clear at the end for the trailing
        // icon, and the last one insets the text inside the filled, clickable area, so taps on
        // that inset count too.
        Text(
            text = s,
            Modifier
                .align(Alignment.CenterEnd)
                .padding(top = 8.dp, end = 48.dp)
                .filledContainer(AppTheme.palette.containerColor)
                .clickable { onEditClick(s) }
                .padding(8.dp),
            color = AppTheme.palette.textColor,
        )
    }
}
