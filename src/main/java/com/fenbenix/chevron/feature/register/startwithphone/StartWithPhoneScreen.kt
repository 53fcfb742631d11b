/*
 * Renders the phone-number sign-up form from two state flows and sends every user action to one
 * interact callback as a StartWithPhoneScreenInteractions value. The screen state supplies the
 * field's text, error flag, mask pattern, policy links, Continue enablement and whether the
 * privacy notice shows. The in-progress flow, kept apart from that state, disables the field,
 * shows a blocking dialog and stops the first-frame focus request. The screen keeps no state of
 * its own beyond a remembered FocusRequester. PrivacyNoticeView uses the same interact callback,
 * so privacy-settings taps reach the same receiver as the form's actions.
 */
package com.fenbenix.chevron.feature.register.startwithphone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.BuildConfig
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ProgressDialog
import com.fenbenix.chevron.utils.compose.labelledButtonText
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.chevron.utils.compose.textfield.transformation.MaskVisualTransformation
import com.fenbenix.utils.ui.compose.annotatedStringParams
import com.fenbenix.utils.ui.compose.LinkifiedAnnotatedText
import kotlinx.coroutines.flow.StateFlow

/**
 * Stateless screen: every value it shows comes from the two flows, and every change goes out
 * through interact, so the receiver of interact must update stateFlow for typed text to appear in
 * the field.
 */
@Composable
fun StartWithPhoneScreen(
    stateFlow: StateFlow<StartWithPhoneViewModel.StartWithPhoneScreenState>,
    inProgressFlow: StateFlow<Boolean>,
    interact: (StartWithPhoneScreenInteractions) -> Unit,
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // emissions made while the screen is stopped are not seen until it starts again.
    val startWithPhoneScreenState by stateFlow.collectAsStateWithLifecycle()

    // This one Boolean drives three separate things below: whether the field is enabled, whether
    // the progress dialog shows, and whether focus is requested on entry.
    val inProgress by inProgressFlow.collectAsStateWithLifecycle()

    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // field is the same one the LaunchedEffect at the end calls.
    val focusRequester = remember { FocusRequester() }

    WhiteStatusBar()

    // The system-bar and IME insets are applied to the outer column, so the keyboard pushes the
    // content up. The back button sits outside the scrolling column, so it stays in place while
    // the form scrolls.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        ButtonBack(
            onClick = { interact(StartWithPhoneScreenInteractions.Back) },
        )

        // Only this inner column scrolls, and the 24dp horizontal inset applies to the form, not
        // to the back button.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(R.string.start_with_your_phone_number),
                color = AppTheme.palette.textPrimary,
                style = AppTheme.typography.headline,
            )

            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.provide_your_phone_number),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.subtitle,
            )

            // Each lambda on this field is wrapped in remember(interact), so the same instance is
            // reused across recompositions until a different interact is passed. The mask goes in
            // as a visual transformation, so it changes only how the text is drawn; onValueChange
            // reports the unmasked text.
            OutlinedTextField(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .semantics {

                        // Only debug builds set this description, so anything that finds the field
                        // by "mobile-phone" works only in debug builds.
                        if (BuildConfig.DEBUG) {
                            this.contentDescription = "mobile-phone"
                        }

                    },
                value = startWithPhoneScreenState.phoneNumber,
                onValueChange = remember(interact) { { text -> interact(StartWithPhoneScreenInteractions.PhoneNumberChanged(text)) } },
                enabled = !inProgress,
                readOnly = false,
                textStyle = AppTheme.typography.subtitle,
                label = {
                    Text(text = stringResource(R.string.mobile_phone))
                },
                trailingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_phone),
                        contentDescription = null,
                        tint = AppTheme.palette.textSecondary,
                    )
                },
                supportingText = when (startWithPhoneScreenState.isPhoneNumberError) {
                    // When the error flag is true, the supporting slot gets a lambda showing the
                    // invalid-number message.
                    true -> {
                        { Text(text = stringResource(R.string.invalid_phone_number)) }
                    }

                    else -> {
                        // Null leaves the supporting slot empty instead of reserving an empty text
                        // line under the field.
                        null
                    }
                },
                isError = startWithPhoneScreenState.isPhoneNumberError,
                visualTransformation = MaskVisualTransformation(startWithPhoneScreenState.phoneNumberFormattingPattern),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = remember(interact) {
                    {
                        // The keyboard's Done action sends KeyboardActionDone, not
                        // Continue. Any shared handling belongs to whoever receives the
                        // interaction.
                        interact(StartWithPhoneScreenInteractions.KeyboardActionDone)
                    }
                }),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = textFieldColors(),
            )

            // The format arguments fill the policy string's placeholders in order: terms URL,
            // privacy URL, then the brand name from the LocalBrand composition local. Reordering
            // them would put the wrong value into each placeholder.
            LinkifiedAnnotatedText(
                text = annotatedStringParams(
                    text = stringResource(
                        R.string.agree_to_the_policy,
                        startWithPhoneScreenState.termsUrl,
                        startWithPhoneScreenState.privacyUrl,
                        LocalBrand.current.rawValue,
                    ),
                    color = AppTheme.palette.link,
                ),
                modifier = Modifier.padding(top = 24.dp),
                color = AppTheme.palette.textSecondary,
                style = AppTheme.typography.body,
            )

            // Enablement comes only from continueEnabled, not from inProgress. The cta value that
            // ButtonPrimary gives its onClick is passed through unchanged inside Continue.
            ButtonPrimary(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                enabled = startWithPhoneScreenState.continueEnabled,
                textRes = R.string.agree_and_continue,
                onClick = remember(interact) { { cta -> interact(StartWithPhoneScreenInteractions.Continue(cta)) } },
            )
            // The progress shows as a dialog over the whole screen, not inside the scrolling form.
            if (inProgress) Dialog(onDismissRequest = {}) { ProgressDialog() }

            // privacyNotice is read only when needConsent is true, so its value is not used
            // otherwise.
            if (startWithPhoneScreenState.needConsent) {
                // The notice gets the full-width column's width with 24dp above and below. Its
                // interactions reach the screen's interact through a remembered pass-through
                // lambda keyed on interact.
                PrivacyNoticeView(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .fillMaxWidth(),
                    data = startWithPhoneScreenState.privacyNotice,
                    interact = remember(interact) { { interaction -> interact(interaction) } },
                )
            }
        }
    }


    // Focus the phone field on first composition unless a request is running
    LaunchedEffect(Unit) {
        // The Unit key means this runs once, when the screen first enters composition, and it
        // reads inProgress only at that moment. If a request is running then, focus is not
        // requested later when the request ends.
        if (!inProgress) {
            focusRequester.requestFocus()
        }
    }

}

/**
 * Stacks the notice title, body and a privacy-settings text button inside a surface-filled
 * container. The caller's modifier comes first, so its padding falls outside the filled area.
 */
@Composable
fun PrivacyNoticeView(
    modifier: Modifier,
    data: PrivacyNoticeUiData,
    interact: (StartWithPhoneScreenInteractions) -> Unit,
) {
    Column(
        modifier = modifier.filledContainer(color = AppTheme.palette.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Title and body share the 16dp side inset with the button below, so all three line up on
        // the same left edge.
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            ),
            text = stringFormatter(data.title),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.privacyTitle,
        )

        // Only a 4dp top gap separates the body from the title, which keeps the two reading as one
        // block.
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 4.dp,
                end = 16.dp,
            ),
            text = stringFormatter(data.text),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.body,
        )

        // Taps on the privacy-settings button go to the caller's interact callback with the button's text.
        val cta = stringResource(R.string.privacy_settings)
        // The 8dp bottom padding is the only space between the button and the bottom edge of the
        // container, because neither text above sets bottom padding.
        labelledButtonText(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 2.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                )
                .fillMaxWidth(),
            text = cta,
            colors = ChevronButtonDefaults.colorsText(
                contentColor = AppTheme.palette.accent
            ),
            contentPadding = ChevronButtonDefaults.contentPadding,
            onClick = { interact(StartWithPhoneScreenInteractions.PrivacySettings(cta)) },
        )
    }
}
