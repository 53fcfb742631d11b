/*
 * Draws a full-screen PIN entry step and turns user actions into PinAuthInteraction events passed
 * to interact. It reads four state flows: the progress flag, the subtitle resource id, the current
 * PIN and the error. It asks for focus once on entry and shows a progress overlay above the
 * content while the progress flag is true.
 */
package com.fenbenix.chevron.feature.security.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.security.pin.edit.PinStepView
import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.utils.StringFormatter

import kotlinx.coroutines.flow.StateFlow

@Composable
fun PinAuthScreen(
    inProgressFlow: StateFlow<Boolean>,
    subtitleResIdFlow: StateFlow<Int>,
    checkPinFlow: StateFlow<String>,
    errorFlow: StateFlow<StringFormatter?>,
    interact: (PinAuthInteraction) -> Unit,
) {
    WhiteStatusBar()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding()
        ) {
            val requester = remember { FocusRequester() }
            // The flow must hold a valid string resource id, because stringResource below resolves
            // it again whenever the id changes.
            val subtitle by subtitleResIdFlow.collectAsState()

            ButtonClose(onClick = { interact(PinAuthInteraction.Back) })

            PinStepView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                title = stringResource(R.string.edit_pin_code_enter_title),
                subtitle = stringResource(subtitle),
                pin = checkPinFlow,
                error = errorFlow,
                currentPinHint = "",
                focusRequester = requester,
                onPinChanged = { interact(PinAuthInteraction.EnterPinChange(it)) },
                onDeletePin = { interact(PinAuthInteraction.ResetPin(it)) },
            )

            // With Unit as its key, this effect runs once per entry into composition. Effects
            // start only after composition is applied, so the requester is already attached to
            // PinStepView when focus is requested.
            LaunchedEffect(Unit) {
                requester.requestFocus()
            }
        }
        // The overlay is the Box's last child, so it is drawn above the Column.
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
        if (inProgressFlow.collectAsStateWithLifecycle().value)
            ProgressOverlay()
    }
}
