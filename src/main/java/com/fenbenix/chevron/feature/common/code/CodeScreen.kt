/*
 * Shows a screen for entering a six-digit code sent to the given identifier. The caller drives it
 * entirely through flows and receives every user action as a CodeInteraction passed to the single
 * interact callback. The screen keeps no code of its own: each keystroke is sent out as Changed,
 * and the field only shows new text when codeFlow emits it back. A separate Unit flow lets the
 * caller put focus and the soft keyboard back on the code field at any time. While inProgressFlow
 * is true, a progress dialog is drawn over the content.
 */
package com.fenbenix.chevron.feature.common.code

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.PinCodeView
import com.fenbenix.chevron.utils.compose.ProgressDialog
import com.fenbenix.chevron.utils.compose.TextButtonLarge
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.ui.compose.LinkifiedText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun CodeScreen(
    inProgressFlow: StateFlow<Boolean>,
    identifier: String,
    codeFlow: StateFlow<String>,
    errorFlow: StateFlow<StringFormatter?>,
    focusRequesterFlow: Flow<Unit>,
    interact: (CodeInteraction) -> Unit
) {
    WhiteStatusBar()
    val inProgress by inProgressFlow.collectAsStateWithLifecycle()
    val code by codeFlow.collectAsStateWithLifecycle()
    val error by errorFlow.collectAsStateWithLifecycle()
    // True only when the error is not null and its isEmpty is false, so a null error and an empty
    // one both hide the error text and the field's error styling.
    val hasError by remember { derivedStateOf { error?.isEmpty == false } }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so this runs once while the screen stays in composition. The first focus
    // depends on inProgress as read at launch and does not open the keyboard. The collect call
    // then never returns while the screen is shown, and each emission focuses the field and asks
    // for the keyboard.
    LaunchedEffect(Unit) {
        if (!inProgress) {
            focusRequester.requestFocus()
        }

        focusRequesterFlow.collect {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Each callback is remembered with interact as its key, so children get the same
                // lambda instance across recompositions unless interact itself changes.
                ButtonBack(onClick = remember(interact) { {
                    interact(CodeInteraction.Back)
                } })
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
                    .imePadding()) {
                    Text(
                        text = stringResource(R.string.enter_the_code_we_sent_to),
                        color = AppTheme.palette.textPrimary,
                        style = AppTheme.typography.headline
                    )
                    Text(
                        text = identifier,
                        modifier = Modifier.padding(top = 8.dp),
                        color = AppTheme.palette.textSecondary,
                        style = AppTheme.typography.body
                    )
                    Spacer(modifier = Modifier.weight(0.5f))
                    // The field works only through focusRequester, which ties it to both the first
                    // focus and later caller requests.
                    PinCodeView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .focusRequester(focusRequester),
                        value = code,
                        enabled = true,
                        readOnly = false,
                        length = 6,
                        isError = hasError,
                        onValueChange = remember(interact) { {
                            // Forwards the raw new text. Limiting it to the six-digit length is
                            // left to PinCodeView and to whoever updates codeFlow.
                            interact(CodeInteraction.Changed(it))
                        } },
                        keyboardActions = KeyboardActions(remember(interact) { {
                            interact(CodeInteraction.Submit)
                        } })
                    )
                    // hasError already excludes a null or empty error, so the error passed to
                    // stringFormatter here has content.
                    if (hasError) {
                        LinkifiedText(
                            stringFormatter(error),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            color = AppTheme.palette.textError,
                            style = AppTheme.typography.body,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.weight(0.5f))
                    // The label is resolved once here and passed into Resend, so the handler gets
                    // the same text shown on the button.
                    val resendText = stringResource(R.string.resend_code)
                    TextButtonLarge(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        text = resendText,
                        onClick = remember(interact) { {
                            interact(CodeInteraction.Resend(resendText))
                        } }
                    )
                }
            }
            // Drawn after the content inside the same Box, so the dialog sits on top of the whole
            // screen.
            if (inProgress) {
                ProgressDialog()
            }
        }
    }
}
