/*
 * Routes events from the add-card screen to the activity and its view model, with a fixed integer
 * id set at construction choosing how each call is handled. The argument is cast to the type that
 * id expects, so a mismatched argument throws ClassCastException. Id 0 stores the card-recognition
 * pending intent, id 1 handles user interactions, and id 2 and every other id finish a proceed
 * that was waiting on location. The activity's pendingCardIntent is shared state: id 0 sets it and
 * StartCardRecognition uses and clears it. The view model's locationFailed flag gates the location
 * branches.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import android.location.Location

import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardViewModel.Companion.isFieldChangeNeeded

import kotlinx.coroutines.flow.update

// Shared callback of AddCreditCardActivity; callbackId selects which event is handled.
class AddCreditCardCallback(
    val activity: AddCreditCardActivity,
    val callbackId: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (callbackId) {
            0 -> activity.run {
                val response = it as PaymentCardRecognitionIntentResponse
                // Kept on the activity until the user starts recognition, where it is used once
                // and cleared.
                pendingCardIntent = response.paymentCardRecognitionPendingIntent
                // Turns on scanning in the UI state once there is an intent that can be launched.
                viewModel.mutableState.update { state -> state.copy(isCardScanningAvailable = true) }
            }
            1 -> {
                it as AddCreditCardInteractions
                when (it) {
                    AddCreditCardInteractions.Back -> activity.run { handleBackPress() }
                    is AddCreditCardInteractions.ValueChanged -> activity.run {
                        // The interaction's moveFocus is passed as isTransitioning, so the view
                        // model can tell whether this change should also move focus.
                        viewModel.onFieldChanged(it.field, it.value, isTransitioning = it.moveFocus)
                    }
                    is AddCreditCardInteractions.FocusChanged -> activity.run {
                        with(viewModel) {
                            // Field states are computed from the state seen when the focus changed.
                            with(mutableState.value) {
                                // Each field starts as its current value, so any field not listed
                                // in flow.fields is written back unchanged by the update below.
                                var newCardNumberField = cardNumberField
                                var newExpirationDateField = expirationDateField
                                var newCidField = cidField
                                var newCvvField = cvvField
                                var newZipField = zipField

                                // For each field the flow uses, showError comes from
                                // isFieldChangeNeeded, given that field, the newly focused field,
                                // and the field's validity and value.
                                flow.fields.forEach { field ->
                                    when (field) {
                                        AddCreditCardField.CardNumber -> newCardNumberField =
                                            cardNumberField.copy(
                                                showError = isFieldChangeNeeded(
                                                    field, it.field,
                                                    cardNumberField.isValid,
                                                    cardNumberField.value
                                                )
                                            )
                                        AddCreditCardField.ExpirationDate ->
                                            newExpirationDateField =
                                                expirationDateField.copy(
                                                    showError = isFieldChangeNeeded(
                                                        field, it.field,
                                                        expirationDateField.isValid,
                                                        expirationDateField.value
                                                    )
                                                )
                                        // Help shows only while CID is focused and invalid.
                                        // Focusing an invalid CID sets showHelp to true, and
                                        // moving focus to any other field sets it to false.
                                        AddCreditCardField.Cid -> newCidField = cidField.copy(
                                            showError = isFieldChangeNeeded(
                                                field, it.field,
                                                cidField.isValid, cidField.value
                                            ),
                                            showHelp = it.field == AddCreditCardField.Cid
                                                && !cidField.isValid
                                        )
                                        // Same help rule as CID, applied to the CVV field.
                                        AddCreditCardField.Cvv -> newCvvField = cvvField.copy(
                                            showError = isFieldChangeNeeded(
                                                field, it.field,
                                                cvvField.isValid, cvvField.value
                                            ),
                                            showHelp = it.field == AddCreditCardField.Cvv
                                                && !cvvField.isValid
                                        )
                                        AddCreditCardField.Zip -> newZipField = zipField.copy(
                                            showError = isFieldChangeNeeded(
                                                field, it.field,
                                                zipField.isValid, zipField.value
                                            )
                                        )
                                    }
                                }

                                // All five fields are written in one update, so observers see one
                                // combined state instead of five separate changes.
                                mutableState.update { state ->
                                    state.copy(
                                        cardNumberField = newCardNumberField,
                                        expirationDateField = newExpirationDateField,
                                        cidField = newCidField,
                                        cvvField = newCvvField,
                                        zipField = newZipField,
                                    )
                                }
                            }
                            // The focused field is recorded only after the field error states are
                            // updated.
                            mutableFocusedField.value = it.field
                        }
                    }
                    AddCreditCardInteractions.StartCardRecognition -> activity.run {
                        // Nothing happens if no intent has arrived from id 0 or the last one was
                        // already used.
                        pendingCardIntent?.let { intent ->
                            cardRecognitionLauncher?.launch(
                                IntentSenderRequest.Builder(intent).build()
                            )
                            // Cleared even when the launcher is null, so a second tap does nothing
                            // until id 0 supplies a new intent.
                            pendingCardIntent = null
                        }
                    }
                    is AddCreditCardInteractions.Proceed -> activity.run {
                        // Proceeds without a location. If the view model then sets locationFailed,
                        // the location branches below finish the attempt.
                        viewModel.proceed(null)

                        trackButtonClick(it.cta)
                    }
                    is AddCreditCardInteractions.ContactCustomerService -> activity.run {
                        openContactTopic(it.cta)
                    }
                }
            }
            2 -> {
                val location = it as Location
                activity.viewModel.apply {
                    // Acts only while a proceed is waiting on location. Clearing the flag first
                    // means a later location or failure callback cannot proceed a second time.
                    if (locationFailed) {
                        locationFailed = false
                        proceed(location)
                    }
                }
            }
            else -> {
                // Any id other than 0, 1 or 2 is treated as a location failure, and the argument
                // must be a LocationFailedReason.
                val failure = it as LocationFailedReason
                activity.viewModel.apply {
                    if (locationFailed) {
                        locationFailed = false
                        // Loading ends for every failure, but the location-not-found message is
                        // shown only for PROVIDER_FAILED.
                        isLoading.value = false
                        if (failure == LocationFailedReason.PROVIDER_FAILED) {
                            showLocationNotFound()
                        }
                    }
                }
            }
        }
    }
}
