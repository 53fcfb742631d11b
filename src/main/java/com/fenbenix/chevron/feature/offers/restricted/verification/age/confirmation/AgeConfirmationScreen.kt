/*
 * Shows a person's first and last name, phone, date of birth and address as a column of label and
 * value rows for them to confirm, with submit and check-again buttons below. Its state comes in as
 * StateFlows: a progress flag adds a full-screen overlay, a boolean flow drives a data-required
 * sheet, and two nullable view-model flows feed the address and SSN sheets. Back, submit,
 * check-again, each sheet's dismiss and each sheet's actions all go to the one interact callback,
 * through dispatcher or callback objects built around a fixed index. Picking a state in the
 * address sheet is the one action that skips interact: it writes the matching AddressState, or
 * null if no abbreviation matches, straight into that sheet's view model.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.utils.dateTimeZone
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnViewModel
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationDataRequiredSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ButtonText
import com.fenbenix.utils.extensions.formatPhone

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

/**
 * The value is measured at its natural width and the weighted label gets the rest of the row. A
 * long label is cut with an ellipsis before the value is, and both stay on one line.
 */
@Composable
private fun DataItemView(
    modifier: Modifier,
    label: String,
    value: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = AppTheme.palette.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.labelStyle,
        )

        Text(
            text = value,
            color = AppTheme.palette.textValue,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.valueStyle,
        )
    }
}

/**
 * A null data still draws every row, each with an empty value. Every handler is remembered with
 * interact as its key, so passing a new lambda on each recomposition rebuilds all of them.
 */
@Composable
fun AgeVerificationConfirmationScreen(
    inProgressFlow: StateFlow<Boolean>,
    data: AgeVerificationData?,
    moreDataDialogFlow: StateFlow<Boolean>,
    addressDialogFlow: StateFlow<GrownUpVerificationAddressViewModel?>,
    ssnDialogFlow: StateFlow<GrownUpVerificationSsnViewModel?>,
    interact: (AgeConfirmationInteraction) -> Unit,
    ) {
    WhiteStatusBar()

    // Children of this Box stack in declaration order: the content column, then the overlay, then
    // the three sheets. imePadding sits here so the sheets as well as the content move up above
    // the keyboard.
    Box(
        modifier = Modifier.fillMaxSize().imePadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Collection pauses while the lifecycle is below STARTED, and the last value is kept until
        // it resumes.
        val inProgress by inProgressFlow.collectAsStateWithLifecycle()

        // Only the content column takes the system-bar insets; the overlay and sheets are siblings
        // and do not get them.
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Index 0 for the back button's dispatcher; the sheets use indexes 1 to 7 on the same
            // dispatcher type.
            ButtonBack(
                onClick = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 0).asAction() },
            )

            // This inner column scrolls so that the rows and buttons can still be reached on a
            // short screen or when imePadding shrinks the Box.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.age_verification_confirmation_title),
                    modifier = Modifier.padding(bottom = 16.dp).padding(horizontal = 24.dp),
                    color = AppTheme.palette.textPrimary,
                    style = AppTheme.typography.titleStyle,
                )

                Text(
                    text = stringResource(R.string.age_verification_confirmation_subtitle),
                    modifier = Modifier.padding(bottom = 16.dp).padding(horizontal = 24.dp),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.labelStyle,
                )

                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.first_name),
                    value = data?.firstName ?: ""
                )

                DividerList()

                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.last_name),
                    value = data?.lastName ?: ""
                )

                DividerList()

                // formatPhone runs again only when the phone value changes. A null phone gives an
                // empty value through orEmpty.
                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.phone_number),
                    value = remember(data?.phone) { data?.phone?.formatPhone().orEmpty() },
                )

                DividerList()

                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.date_of_birth),
                    value = remember(data?.dateOfBirth) {
                        // Builds a fixed US-pattern formatter each time the key changes, so the
                        // date shows month first whatever the device locale. For example, a date
                        // falling on 5 March 1990 in dateTimeZone becomes "03/05/1990".
                        data?.dateOfBirth?.let { dateOfBirth ->
                            SimpleDateFormat("MM/dd/yyyy", Locale.US).apply {
                                // The zone decides which calendar day the stored instant falls on.
                                // The same instant formatted in a zone with a different offset can
                                // land on the day before or after.
                                timeZone = dateTimeZone
                                isLenient = false
                            }.format(dateOfBirth)
                        } ?: ""
                    },
                )

                DividerList()

                // A null address leaves this row and the city, state and zip rows below it empty,
                // while the name, phone and birth-date rows still show.
                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.street_address),
                    value = data?.address?.street ?: ""
                )

                DividerList()

                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.city),
                    value = data?.address?.city ?: ""
                )

                DividerList()

                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.state),
                    value = data?.address?.state ?: ""
                )

                DividerList()

                DataItemView(
                    modifier = Modifier,
                    label = stringResource(R.string.zip_code),
                    value = data?.address?.zipCode ?: ""
                )

                Spacer(modifier = Modifier.weight(1f))

                // Submit and check-again both use AgeConfirmationCallback, with indexes 0 and 1,
                // instead of the dispatcher used by the back button and the sheets.
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp).padding(horizontal = 24.dp),
                    textRes = R.string.submit,
                    onClick = remember(interact) { AgeConfirmationCallback(interact, 0) },
                )

                ButtonText(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                    textRes = R.string.check_again,
                    colors = ChevronButtonDefaults.colorsText(AppTheme.palette.textPrimary),
                    onClick = remember(interact) { AgeConfirmationCallback(interact, 1) },
                )
            }
        }

        // The overlay is declared after the content column, so it draws over the rows and buttons
        // while the flag is true.
        if (inProgress) {
            ProgressOverlay()
        }

        // Closing a sheet sends its own dismiss interaction; its content sends what the user chose
        // in it. Each sheet is declared after the overlay, so it draws above it.
        EmbeddedModalBottomSheet(
            visibilityFlow = moreDataDialogFlow,
            globalOnDismiss = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 1).asAction() },
        ) {
            // The two choices in this sheet go through dispatcher indexes 4 and 5. Index 1 is used
            // only when the sheet itself is dismissed, so a choice and a plain close reach
            // interact as separate interactions.
            GrownUpVerificationDataRequiredSheet(
                onAskSsn = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 4).asAction() },
                onAskAddress = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 5).asAction() },
            )
        }

        // Closing this sheet sends DismissAddressDialog; its submit sends SubmitAddress.
        EmbeddedModalBottomSheet(
            viewModelFlow = addressDialogFlow,
            globalOnDismiss = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 2).asAction() },
        ) { address ->
            GrownUpVerificationAddressSheet(
                street = address.streetHandler,
                state = address.stateHandler,
                onStateSelected = { abbreviation ->
                    address.addressState.value = AddressState.allStates.firstOrNull { it.abbreviation == abbreviation }
                },
                city = address.cityHandler,
                zipCode = address.zipHandler,
                canProceed = address.validState,
                onSubmit = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 6).asAction() },
            )
        }

        // Closing this sheet sends DismissSsnDialog; its submit sends SubmitSsn.
        EmbeddedModalBottomSheet(
            viewModelFlow = ssnDialogFlow,
            globalOnDismiss = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 3).asAction() },
        ) { ssn ->
            GrownUpVerificationSsnSheet(
                ssn = ssn.ssnHandler,
                canProceed = ssn.canProceed,
                onSubmit = remember(interact) { AgeConfirmationInteractionDispatcher(interact, 7).asAction() },
            )
        }
    }
}

/** The dispatcher is a plain Java Function0; the views take it as a click. */
@Suppress("UNCHECKED_CAST")
private fun AgeConfirmationInteractionDispatcher.asAction() = this as () -> Unit
