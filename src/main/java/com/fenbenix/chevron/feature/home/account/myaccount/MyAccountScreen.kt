/*
 * Renders the editable account profile form and never holds the field values itself. Each field
 * reads its state from its own StateFlow, and every user action is reported through the single
 * interact callback as a MyAccountInteraction value. The same caller supplies the flows and
 * handles those events, so whatever it emits back is what the fields show. The in-progress
 * overlay, the profile tip and the Save button's enabled state are driven by the three Boolean
 * flows.
 */
package com.fenbenix.chevron.feature.home.account.myaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.textfield.DateOfBirthTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.EmailTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.FirstNameTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.LastNameTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.PhoneTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.TextFieldState
import com.fenbenix.chevron.utils.compose.textfield.ZipTextFieldView

import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun MyAccountScreen(
    shouldShowCompleteProfileTipFlow: StateFlow<Boolean>,
    inProgressFlow: StateFlow<Boolean>,
    firstNameFlow: StateFlow<TextFieldState>,
    lastNameFlow: StateFlow<TextFieldState>,
    phoneFlow: StateFlow<TextFieldState>,
    emailFlow: StateFlow<TextFieldState>,
    zipFlow: StateFlow<TextFieldState>,
    dobFlow: StateFlow<TextFieldState>,
    saveVisibleFlow: StateFlow<Boolean>,
    interact: (MyAccountInteraction) -> Unit
) {
    WhiteStatusBar()
    // The Box stacks its children, which lets the progress overlay be drawn over the form instead
    // of beside it.
    Box(contentAlignment = Alignment.TopStart) {
        // The system bar and IME paddings are applied to the outer column, which holds the back
        // button and the scrolling area. When the keyboard opens, this column shrinks and the
        // lower fields can still be scrolled into view.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .systemBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back button sits outside the scrolling column, so it stays at the top while the
            // form scrolls.
            ButtonBack { interact(MyAccountInteraction.BackSelected) }

            // The scroll state comes from rememberScrollState, so the scroll position lasts across
            // recompositions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.my_account),
                    color = AppTheme.palette.primaryText,
                    style = AppTheme.typography.headline
                )

                // Both name fields use weight(1f), so they split the row width equally after the
                // 16dp gap. For example, a 360dp width minus 48dp of side padding leaves 312dp,
                // and minus the gap that gives 148dp per field.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Typing sends FirstNameChanged with the new value. The text shown comes back
                    // only through firstNameFlow, so the field displays whatever the flow emits.
                    FirstNameTextFieldView(
                        modifier = Modifier.weight(1f),
                        stateFlow = firstNameFlow,
                        onValueChange = { interact(MyAccountInteraction.FirstNameChanged(it)) },
                    )
                    LastNameTextFieldView(
                        modifier = Modifier.weight(1f),
                        stateFlow = lastNameFlow,
                        onValueChange = { interact(MyAccountInteraction.LastNameChanged(it)) },
                    )
                }
                // The phone field gets no onValueChange here. Its only outgoing event is
                // EditNumberClicked, which carries the argument of the edit click.
                PhoneTextFieldView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    stateFlow = phoneFlow,
                    onEditClick = { interact(MyAccountInteraction.EditNumberClicked(it)) }
                )
                // Email reports both edits and focus changes. The focus event passes only the
                // isFocused flag, not the whole focus state.
                EmailTextFieldView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    stateFlow = emailFlow,
                    onValueChange = { interact(MyAccountInteraction.EmailChanged(it)) },
                    onFocusChanged = { interact(MyAccountInteraction.EmailFocusChanged(it.isFocused)) },
                )
                // The tip flow is collected in place. The banner is composed between the email and
                // zip fields only while the flow holds true.
                if (shouldShowCompleteProfileTipFlow.collectAsStateWithLifecycle().value) {
                    // A fixed string fills the resource's format placeholder. The padding before
                    // filledContainer is the outer margin, and the padding after it is the inner
                    // spacing around the text.
                    Text(
                        text = stringResource(
                            id = R.string.please_complete_your_profile,
                            "Waypoint"
                        ),
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .filledContainer(AppTheme.palette.surfaceVariant)
                            .padding(16.dp),
                        color = AppTheme.palette.accent
                    )
                }
                // Zip follows the same pattern as email: each value change and each focus change
                // is sent as its own interaction.
                ZipTextFieldView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    stateFlow = zipFlow,
                    onValueChange = { interact(MyAccountInteraction.ZipChanged(it)) },
                    onFocusChanged = { interact(MyAccountInteraction.ZipFocusChanged(it.isFocused)) },
                )
                // Focus changes go out apart from the typed date.
                DateOfBirthTextFieldView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    stateFlow = dobFlow,
                    onFocusChanged = { interact(MyAccountInteraction.DobFocusChanged(it.isFocused)) },
                    onValueChange = { interact(MyAccountInteraction.DobChanged(it)) },
                )
                // The weighted Spacer takes whatever height is left in the column, so the Save
                // button moves lower when the form is shorter than the screen. The button's own
                // 32dp top padding keeps a minimum gap either way.
                Spacer(Modifier.weight(1f))

                // The current saveVisibleFlow value is read on every recomposition.
                ButtonPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    enabled = saveVisibleFlow.collectAsStateWithLifecycle().value,
                    text = stringResource(R.string.save),
                    onClick = { interact(MyAccountInteraction.SaveProfileClicked(it)) },
                )
            }
        }

        // Drawn after the Column in the same Box, so the overlay sits on top of the whole form
        // while inProgressFlow is true and disappears when it turns false.
        if (inProgressFlow.collectAsStateWithLifecycle().value) ProgressOverlay()
    }
}
