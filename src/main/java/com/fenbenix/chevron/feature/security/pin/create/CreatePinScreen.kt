package com.fenbenix.chevron.feature.security.pin.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.security.pin.edit.PinStepView
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.custom.SwitcherController
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.StateFlow

/**
 * The create step (page 0) and the verify step (page 1) of a new PIN; the switcher picks the page.
 */
@Composable
fun CreatePinScreen(
    inProgressFlow: StateFlow<Boolean>,
    createPinFlow: StateFlow<String>,
    verifyPinFlow: StateFlow<String>,
    errorFlow: StateFlow<StringFormatter?>,
    switcherController: SwitcherController,
    interact: (CreatePinInteraction) -> Unit,
) {
    WhiteStatusBar()
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding(),
        ) {
            ButtonBack(onClick = { interact(CreatePinInteraction.Back) })

            val page by switcherController.currentIndexFlow.collectAsStateWithLifecycle()
            val requester = remember(page) { FocusRequester() }
            if (page == 0) {
                PinStepView(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    title = stringResource(R.string.edit_pin_code_create_title),
                    subtitle = stringResource(R.string.pin_subtitle),
                    pin = createPinFlow,
                    error = errorFlow,
                    currentPinHint = stringResource(R.string.pin_hint),
                    focusRequester = requester,
                    onPinChanged = { interact(CreatePinInteraction.CreatePinChange(it)) },
                    onDeletePin = null,
                )
            } else {
                PinStepView(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    title = stringResource(R.string.edit_pin_code_verify_title),
                    subtitle = stringResource(R.string.pin_subtitle),
                    pin = verifyPinFlow,
                    error = errorFlow,
                    currentPinHint = "",
                    focusRequester = requester,
                    onPinChanged = { interact(CreatePinInteraction.VerifyPinChange(it)) },
                    onDeletePin = null,
                )
            }
            // Each page takes the focus when it is shown.
            LaunchedEffect(page) {
                requester.requestFocus()
            }
        }
        if (inProgressFlow.collectAsStateWithLifecycle().value) {
            ProgressOverlay()
        }
    }
}
