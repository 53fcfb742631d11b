/*
 * Renders the profile-completion form as a stateless composable: all state arrives as StateFlows
 * collected with lifecycle awareness, and user actions go back as CompleteProfileInteraction
 * values through the single interact callback. Each text-field flow carries a TextFieldState whose
 * isVisible flag decides whether the name row, email and referral code fields appear, while the
 * date of birth field is always composed. Value and focus changes reach interact either through
 * CompleteProfileInteractionMapper helpers or through lambdas built inline. A Box stacks the
 * scrolling form, a bottom-pinned referral-prefilled notice and, while inProgressFlow is true, a
 * progress overlay.
 */
package com.fenbenix.chevron.feature.register.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonClose
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.textfield.DateOfBirthTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.EmailTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.FirstNameTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.LastNameTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.ReferralCodeTextFieldView
import com.fenbenix.chevron.utils.compose.textfield.TextFieldState

import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps no state of its own beyond the scroll position, so visibility, enablement and whether
 * submitting is allowed are all decided by whoever feeds the flows.
 */
@Composable
fun CompleteProfileScreen(
    inProgressFlow: StateFlow<Boolean>,
    enrollmentTextFlow: StateFlow<String?>,
    firstNameFlow: StateFlow<TextFieldState>,
    lastNameFlow: StateFlow<TextFieldState>,
    emailFlow: StateFlow<TextFieldState>,
    dobFlow: StateFlow<TextFieldState>,
    referralCodeFlow: StateFlow<TextFieldState>,
    agreementCheckboxFlow: StateFlow<Boolean>,
    canProceedFlow: StateFlow<Boolean>,
    interact: (CompleteProfileInteraction) -> Unit
) {
    WhiteStatusBar()

    // imePadding on the outer Box shrinks the whole stack while the keyboard is open, so the
    // bottom-aligned notice and the end of the scrolling form stay above the keyboard.
    Box(modifier = Modifier
        .imePadding()) {
        // Collected once at Box level because three places read it: the date of birth keyboard
        // action, the referral field's visibility, and the prefilled notice that lives outside the
        // Column.
        val referralCodeState = referralCodeFlow.collectAsStateWithLifecycle()

        // systemBarsPadding is applied to this Column only, not to the Box, so the notice and
        // overlay are measured from the Box edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Placed outside the scrolling Column, so the close button stays fixed at the top
            // while the form scrolls beneath it.
            ButtonClose(onClick = { interact(CompleteProfileInteraction.BackSelected) })

            // The padding comes after verticalScroll, so it pads the scrolled content itself; the
            // 24dp bottom gap is reached only after scrolling to the end of the form.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.complete_your_profile_title),
                    style = AppTheme.typography.headline,
                    color = AppTheme.palette.primaryText
                )

                Text(
                    text = stringResource(R.string.complete_your_profile_subtitle),
                    style = AppTheme.typography.body,
                    color = AppTheme.palette.secondaryText,
                    modifier = Modifier.padding(top = 8.dp)
                )

                val enrollment = enrollmentTextFlow.collectAsStateWithLifecycle()
                // Copying the State value into a local lets Kotlin smart-cast it to a non-null
                // String for the card; a second read of enrollment.value could not be smart-cast.
                val currentEnrollmentText = enrollment.value

                if (currentEnrollmentText != null) {
                    CompleteProfileOfferCardView(
                        modifier = Modifier.padding(top = 24.dp),
                        text = currentEnrollmentText
                    )
                }

                val firstName = firstNameFlow.collectAsStateWithLifecycle()
                val lastName = lastNameFlow.collectAsStateWithLifecycle()

                // The row is composed when at least one name is visible, and both field views are
                // passed in either way; each takes weight 1f, so they split the width left after
                // the 16dp gap equally.
                if (firstName.value.isVisible || lastName.value.isVisible) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        FirstNameTextFieldView(
                            modifier = Modifier.weight(1f),
                            stateFlow = firstNameFlow,
                            onValueChange = CompleteProfileInteractionMapper.onFirstNameChanged(interact)
                        )

                        LastNameTextFieldView(
                            modifier = Modifier.weight(1f),
                            stateFlow = lastNameFlow,
                            onValueChange = CompleteProfileInteractionMapper.onLastNameChanged(interact)
                        )
                    }
                }

                // Email visibility is read inline instead of being kept in a local, because the
                // value is needed only for this check.
                if (emailFlow.collectAsStateWithLifecycle().value.isVisible) {
                    EmailTextFieldView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        stateFlow = emailFlow,
                        onFocusChanged = CompleteProfileInteractionMapper.onEmailFocusChanged(interact),
                        onValueChange = CompleteProfileInteractionMapper.onEmailChanged(interact)
                    )
                }

                // The date of birth field moves on to the referral code field when that one is shown
                val dateOfBirthImeAction = if (referralCodeState.value.isVisible) {
                    ImeAction.Next
                } else {
                    ImeAction.Done
                }

                // Unlike email, the focus callback here is built inline and sends only the Boolean
                // isFocused inside DobFocusChanged.
                DateOfBirthTextFieldView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    imeAction = dateOfBirthImeAction,
                    stateFlow = dobFlow,
                    onFocusChanged = { interact(CompleteProfileInteraction.DobFocusChanged(it.isFocused)) },
                    onValueChange = CompleteProfileInteractionMapper.onDobChanged(interact)
                )

                // Value changes go straight to ReferralCodeChanged without a mapper helper.
                if (referralCodeState.value.isVisible) {
                    ReferralCodeTextFieldView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        stateFlow = referralCodeFlow,
                        onValueChange = { interact(CompleteProfileInteraction.ReferralCodeChanged(it)) }
                    )
                }

                // The checkbox view gets the raw flow and interact, so it collects its own state
                // and dispatches its own interactions.
                CompleteProfileAgreementCheckboxView(
                    modifier = Modifier.padding(top = 16.dp),
                    agreementCheckboxFlow = agreementCheckboxFlow,
                    interact = interact
                )

                // Enablement comes only from canProceedFlow; this composable does not derive it
                // from the field states, so the validation rules live with the flow's producer.
                ButtonPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    enabled = canProceedFlow.collectAsStateWithLifecycle().value,
                    onClick = CompleteProfileInteractionMapper.onCompleteProfileClicked(interact),
                    textRes = R.string.complete_profile
                )
            }
        }

        // Declared after the Column so it draws on top of the form, pinned to the bottom of the
        // Box. It is visible whenever the referral code was prefilled, even when the referral
        // field itself is hidden.
        CompleteProfileReferralCodePrefilledView(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            prefilled = !referralCodeState.value.isEnabled
        )

        // Declared last in the Box, so while the flow is true the overlay draws above both the
        // form and the prefilled notice; when it is false the overlay leaves composition.
        if (inProgressFlow.collectAsStateWithLifecycle().value) {
            ProgressOverlay()
        }
    }
}
