/*
 * Routes four kinds of callback results to an AddCreditCardActivity, choosing the branch by the
 * integer kind fixed at construction: 0 takes a card-recognition intent response, 1 a location
 * fix, 2 a location failure, and any other value a screen interaction. Each branch casts the
 * result to the type it expects and works on the activity's viewModel cast to
 * AddCreditCardViewModel. The two location branches share the view model's isWaitingForLocation
 * flag, so only the first outcome, fix or failure, is acted on. The pending intent stored by
 * branch 0 is consumed once when a StartCardRecognition interaction arrives.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import android.location.Location

import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.LocationFailedReason

import kotlinx.coroutines.flow.update

/**
 * Acts as a function from result to Unit, so one instance per kind can be passed wherever a result
 * callback is expected; a result of the wrong type for its kind throws ClassCastException at the
 * cast.
 */
class AddCreditCardHandler(
    @JvmField val activity: AddCreditCardActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        with(activity) {
            when (kind) {
                0 -> {
                    val response = result as PaymentCardRecognitionIntentResponse
                    // Keeping the pending intent on the activity is what lets StartCardRecognition
                    // launch the scanner later; the flag tells the UI the option can be offered.
                    paymentCardRecognitionPendingIntent = response.paymentCardRecognitionPendingIntent
                    (viewModel as AddCreditCardViewModel).uiState.update {
                        it.copy(isCardRecognitionAvailable = true)
                    }
                }
                1 -> {
                    val location = result as Location
                    val model = viewModel as AddCreditCardViewModel
                    // Only the first location result is used
                    if (model.isWaitingForLocation) {
                        // Clearing the flag before updating means a second fix, or a later
                        // failure, falls through the check above and changes nothing.
                        model.isWaitingForLocation = false
                        model.updateLocation(location)
                    }
                }
                2 -> {
                    val reason = result as LocationFailedReason
                    val model = viewModel as AddCreditCardViewModel
                    // The failure path obeys the same once-only flag as the fix path, so whichever
                    // result arrives first wins.
                    if (model.isWaitingForLocation) {
                        model.isWaitingForLocation = false
                        model.isLoading.value = false
                        // Only PROVIDER_FAILED gets extra handling; any other reason just stops
                        // the loading indicator.
                        if (reason == LocationFailedReason.PROVIDER_FAILED) {
                            model.onLocationProviderFailed()
                        }
                    }
                }
                else -> {
                    // Any kind other than 0, 1 or 2, for example 3 or -1, lands here and expects
                    // an AddCreditCardInteractions value.
                    when (val interaction = result as AddCreditCardInteractions) {
                        AddCreditCardInteractions.Back -> navigateBack()
                        is AddCreditCardInteractions.ValueChanged ->
                            (viewModel as AddCreditCardViewModel).onFieldChanged(
                                fieldChanged = interaction.field,
                                rawValue = interaction.value,
                                isTransitioning = interaction.moveFocus,
                            )
                        is AddCreditCardInteractions.FocusChanged -> {
                            val model = viewModel as AddCreditCardViewModel
                            val newFocus = interaction.field
                            // Works from one snapshot of the state; fields absent from
                            // cardConfig.fields keep their previous error and hint flags.
                            val state = model.uiState.value
                            var cardNumber = state.cardNumber
                            var expirationDate = state.expirationDate
                            var cid = state.cid
                            var cvv = state.cvv
                            var zip = state.zip
                            // Recompute error and hint flags of every field shown for this card
                            for (field in state.cardConfig.fields) {
                                when (field) {
                                    AddCreditCardFieldEnum.CARD_NUMBER ->
                                        cardNumber = cardNumber.copy(
                                            showError = AddCreditCardViewModel.shouldShowError(
                                                field, newFocus, cardNumber.isValid, cardNumber.value
                                            )
                                        )
                                    AddCreditCardFieldEnum.EXPIRATION_DATE ->
                                        expirationDate = expirationDate.copy(
                                            showError = AddCreditCardViewModel.shouldShowError(
                                                field, newFocus, expirationDate.isValid, expirationDate.value
                                            )
                                        )
                                    AddCreditCardFieldEnum.CID ->
                                        cid = cid.copy(
                                            showError = AddCreditCardViewModel.shouldShowError(
                                                field, newFocus, cid.isValid, cid.value
                                            ),
                                            showHint = newFocus == AddCreditCardFieldEnum.CID && !cid.isValid,
                                        )
                                    AddCreditCardFieldEnum.CVV ->
                                        cvv = cvv.copy(
                                            showError = AddCreditCardViewModel.shouldShowError(
                                                field, newFocus, cvv.isValid, cvv.value
                                            ),
                                            showHint = newFocus == AddCreditCardFieldEnum.CVV && !cvv.isValid,
                                        )
                                    AddCreditCardFieldEnum.ZIP ->
                                        zip = zip.copy(
                                            showError = AddCreditCardViewModel.shouldShowError(
                                                field, newFocus, zip.isValid, zip.value
                                            )
                                        )
                                }
                            }
                            // All five fields are written in a single update, so observers see the
                            // new error and hint flags together rather than one by one.
                            model.uiState.update {
                                it.copy(
                                    cardNumber = cardNumber,
                                    expirationDate = expirationDate,
                                    cid = cid,
                                    cvv = cvv,
                                    zip = zip,
                                )
                            }
                            // The focused field is recorded after the flags, which were computed
                            // against this new focus.
                            model.focusedField.value = newFocus
                        }

                        AddCreditCardInteractions.StartCardRecognition -> {
                            // Copying to a local lets the null check smart-cast the activity
                            // property.
                            val intentSender = paymentCardRecognitionPendingIntent
                            if (intentSender != null) {
                                cardRecognitionLauncher?.launch(
                                    IntentSenderRequest.Builder(intentSender).build()
                                )
                                // The intent is cleared even when no launcher exists, so a second
                                // tap does nothing until another kind-0 result supplies a fresh
                                // intent.
                                paymentCardRecognitionPendingIntent = null
                            }
                        }

                        is AddCreditCardInteractions.Proceed -> {
                            (viewModel as AddCreditCardViewModel).updateLocation(null)
                            // The view model's location is reset to null before proceeding with
                            // the chosen call to action.
                            proceedWith(
                                interaction.cta
                            )
                        }

                        is AddCreditCardInteractions.ContactCustomerService -> {
                            // Opening the contact screen comes before recording the click as an
                            // in-page tap.
                            openScreen(ContactActivity::class)
                            trackCtaClick(interaction.cta, CoreAnalytics.ClickType.IN_PAGE)
                        }
                    }
                }
            }
        }
    }
}
