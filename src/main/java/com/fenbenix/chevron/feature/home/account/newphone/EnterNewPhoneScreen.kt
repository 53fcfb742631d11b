/*
 * Draws the screen for entering a new phone number and keeps no form state of its own. The phone
 * text, its format pattern and its validity come from stateFlow, and busy status comes from
 * inProgressFlow. Every edit, confirm or back press is sent to interact as an
 * EnterNewPhoneInteraction, so a typed character appears only after the owner of stateFlow emits a
 * new state containing it. While inProgress is true, the field and the update button are disabled
 * and a progress overlay covers the screen.
 */
package com.fenbenix.chevron.feature.home.account.newphone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.containerStyle
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.textfield.transformation.MaskVisualTransformation
import com.fenbenix.chevron.utils.compose.ProgressOverlay

/**
 * The opt-in is needed for testTagsAsResourceId, which the text field uses.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EnterNewPhoneScreen(
    inProgressFlow: StateFlow<Boolean>,
    stateFlow: StateFlow<EnterNewPhoneState>,
    interact: (EnterNewPhoneInteraction) -> Unit,
) {
    WhiteStatusBar()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the screen keeps showing its last values while in the background.
        val inProgress by inProgressFlow.collectAsStateWithLifecycle()
        val state by stateFlow.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonBack(onClick = { interact(EnterNewPhoneInteraction.Back) })
            // Only this inner column scrolls, so the back button stays fixed above it. imePadding
            // adds bottom space equal to the keyboard height, so the lower text and the button can
            // be scrolled into view above the keyboard.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
                    .imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.enter_the_new_phone_number),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.palette.text,
                    style = AppTheme.typography.title,
                )
                // Remembered so the same requester survives recomposition. A new one on each pass
                // would not be the one attached to the field.
                val focusRequester = remember { FocusRequester() }

                // Shows state.phone and reports each edit as PhoneChanged without storing it
                // locally. MaskVisualTransformation formats only the displayed text from
                // phoneFormatPattern, so state.phone keeps the unformatted input.
                // testTagsAsResourceId lets UI automation tools outside the app see test tags as
                // resource ids.
                OutlinedTextField(
                    value = state.phone,
                    onValueChange = { interact(EnterNewPhoneInteraction.PhoneChanged(it)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .semantics { testTagsAsResourceId = true }
                        .focusRequester(focusRequester),
                    enabled = !inProgress,
                    label = { Text(text = stringResource(R.string.phone_number)) },
                    trailingIcon = {
                        Image(
                            painter = painterResource(R.drawable.ic_phone),
                            contentDescription = null,
                        )
                    },
                    visualTransformation = MaskVisualTransformation(state.phoneFormatPattern),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    keyboardActions = KeyboardActions(onDone = { interact(EnterNewPhoneInteraction.ConfirmPhoneUpdate(null)) }),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = textFieldColors(),
                )
                // Keyed on Unit, so it runs once when the screen enters composition and not on
                // recomposition. It runs after the composition is applied, and by then
                // focusRequester is attached to the field, as requestFocus requires.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                Text(
                    text = stringResource(R.string.phone_verification_is_required),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .containerStyle(AppTheme.palette.containerBackground)
                        .padding(16.dp),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.caption,
                )
                // Enabled only when state.isValidPhone() holds and no request is in progress. It
                // sends ConfirmPhoneUpdate(null), the same interaction as the keyboard's Done
                // action.
                primaryButtonResource(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 24.dp),
                    enabled = state.isValidPhone() && !inProgress,
                    textRes = R.string.update_number,
                    onClick = { interact(EnterNewPhoneInteraction.ConfirmPhoneUpdate(null)) },
                )
            }
        }
        // Drawn last inside the Box, so it sits on top of the whole column.
        if (inProgress) {
            ProgressOverlay()
        }
    }
}
