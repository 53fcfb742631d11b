package com.fenbenix.chevron.feature.security.pin.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonText
import com.fenbenix.chevron.utils.compose.PinCodeView
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.StateFlow

/**
 * One PIN step: title, subtitle, the four-digit entry, its error or hint, and, when onDeletePin is
 * given, the reset button, which hands its own text on as the cta.
 */
@Composable
fun PinStepView(
    modifier: Modifier,
    title: String,
    subtitle: String,
    pin: StateFlow<String>,
    error: StateFlow<StringFormatter?>,
    currentPinHint: String,
    focusRequester: FocusRequester,
    onPinChanged: (String) -> Unit,
    onDeletePin: ((String) -> Unit)?,
) {
    val pinValue by pin.collectAsStateWithLifecycle()
    val errorValue by error.collectAsStateWithLifecycle()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = AppTheme.palette.textPrimary,
            style = AppTheme.typography.headline,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = subtitle,
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )
        PinCodeView(
            modifier = Modifier
                .padding(top = 24.dp)
                .focusRequester(focusRequester),
            readOnly = false,
            length = 4,
            value = pinValue,
            onValueChange = onPinChanged,
            isError = errorValue != null,
        )
        val note = errorValue?.let { stringFormatter(it) } ?: currentPinHint
        if (note.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = note,
                color = if (errorValue != null) AppTheme.palette.error else AppTheme.palette.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        if (onDeletePin != null) {
            ButtonText(
                modifier = Modifier.padding(top = 16.dp),
                textRes = R.string.reset_pin,
                onClick = onDeletePin,
            )
        }
    }
}
