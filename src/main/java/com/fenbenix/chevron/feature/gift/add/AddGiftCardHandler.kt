/*
 * Handles location results and screen interactions for the add-gift-card screen, with kind
 * selecting one of three handlers. Kinds 0 and 1 use the view model's awaitingLocation flag, so
 * only the first success or failure for a request is acted on. The default branch edits the view
 * model's screenState with update and moves focusField. Field edits trim input, work out the card
 * type and completeness, and may move focus to the PIN. Focus changes re-check both fields for
 * errors.
 */
package com.fenbenix.chevron.feature.gift.add

import android.location.Location

import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.LocationFailedReason

import kotlinx.coroutines.flow.update

class AddGiftCardHandler(
    val activity: AddGiftCardActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(raw: Any?) {
        when (kind) {
            0 -> {
                val location = raw as Location
                val model = activity.viewModel
                // Clearing the flag before acting means a late failure after a success, or a late
                // success after a failure, is ignored.
                if (model.awaitingLocation) {
                    model.awaitingLocation = false
                    model.updateLocation(location)
                }
            }
            1 -> {
                val reason = raw as LocationFailedReason
                val model = activity.viewModel
                if (model.awaitingLocation) {
                    model.awaitingLocation = false
                    model.loading.value = false
                    // Any failure stops loading, but only PROVIDER_FAILED gets extra handling from
                    // the view model.
                    if (reason == LocationFailedReason.PROVIDER_FAILED) {
                        model.onLocationProviderFailed()
                    }
                }
            }
            else -> {
                when (val interaction = raw as AddGiftCardInteractions) {
                    AddGiftCardInteractions.Back -> {
                        activity.goBack()
                    }
                    is AddGiftCardInteractions.ValueChanged -> {
                        val model = activity.viewModel
                        val field = interaction.field
                        val value = interaction.value

                        // Fields are copied out as vars so each branch changes only its own values
                        // and the rest are written back unchanged.
                        val stateHolder = model.screenState
                        var cardType = stateHolder.value.cardType
                        var cardNumber = stateHolder.value.cardNumber
                        var numberError = stateHolder.value.cardNumberError
                        var verification = stateHolder.value.pin
                        var pinError = stateHolder.value.pinError

                        val nextField = when (field) {
                            AddGiftCardViewModel.AddGiftCardFieldEnum.Card -> {
                                // Card numbers are cut to 19 characters
                                cardNumber = if (value.length < 19) value else value.substring(0, 19)
                                // The type is only worked out at full length. For example, an
                                // 18-character number gives UNKNOWN with no error shown yet.
                                if (cardNumber.length == 19) {
                                    // Gift card numbers carry the 600649 prefix; the digits after it pick the card type
                                    cardType = if (cardNumber.length > 6 && cardNumber.startsWith("600649")) {
                                        // With the six-character prefix dropped, a 19-character
                                        // number leaves 13 characters to convert. If the
                                        // conversion fails, the type is UNKNOWN.
                                        val numericCard = cardNumber.drop(6).f05boLzqBIbQkDJkRPnOAokqj3().toLongOrNull()
                                        if (numericCard != null) {
                                            // The first entry, in declaration order, whose
                                            // rangeValidator accepts the number wins, so
                                            // overlapping ranges resolve to the earlier entry.
                                            AddGiftCardViewModel.GiftCardType.entries.firstOrNull {
                                                it.rangeValidator(numericCard)
                                            } ?: AddGiftCardViewModel.GiftCardType.UNKNOWN
                                        } else {
                                            AddGiftCardViewModel.GiftCardType.UNKNOWN
                                        }
                                    } else {
                                        AddGiftCardViewModel.GiftCardType.UNKNOWN
                                    }
                                    // A full-length number with no matching type is flagged and
                                    // keeps focus on Card. A match moves focus to Pin.
                                    numberError = cardType == AddGiftCardViewModel.GiftCardType.UNKNOWN
                                    if (cardType != AddGiftCardViewModel.GiftCardType.UNKNOWN) {
                                        AddGiftCardViewModel.AddGiftCardFieldEnum.Pin
                                    } else {
                                        field
                                    }
                                } else {
                                    cardType = AddGiftCardViewModel.GiftCardType.UNKNOWN
                                    numberError = false
                                    field
                                }
                            }
                            AddGiftCardViewModel.AddGiftCardFieldEnum.Pin -> {
                                // PINs are cut to 4 characters
                                verification = if (value.length >= 4) value.substring(0, 4) else value
                                pinError = false
                                field
                            }
                        }

                        stateHolder.update { priorState ->
                            val calculatedPinFocus =
                                field == AddGiftCardViewModel.AddGiftCardFieldEnum.Pin && verification.length != 4

                            val calculatedComplete =
                                verification.length == 4 && cardNumber.length == 19 &&
                                    cardType != AddGiftCardViewModel.GiftCardType.UNKNOWN

                            // The positional arguments must follow the parameter order of the
                            // state's copy, or values land in the wrong fields.
                            priorState.copy(
                                cardType,
                                cardNumber,
                                numberError,
                                calculatedComplete,
                                verification,
                                calculatedPinFocus,
                                pinError
                            )
                        }

                        // Set after the state update, so focus moves to Pin only once a valid card
                        // number is already stored.
                        model.focusField.value = nextField
                    }
                    is AddGiftCardInteractions.FocusChanged -> {
                        val model = activity.viewModel
                        val field = interaction.field
                        val stateHolder = model.screenState

                        // Blank fields are never flagged. For example, a 12-character number is
                        // marked in error once focus changes, whichever field gained focus.
                        val cardNumberError =
                            !stateHolder.value.cardNumber.isBlank() &&
                                (stateHolder.value.cardNumber.length != 19 ||
                                    stateHolder.value.cardType == AddGiftCardViewModel.GiftCardType.UNKNOWN)

                        val pinError =
                            !stateHolder.value.pin.isBlank() && stateHolder.value.pin.length != 4

                        stateHolder.update {
                            it.copy(
                                cardNumberError = cardNumberError,
                                pinFocused = field == AddGiftCardViewModel.AddGiftCardFieldEnum.Pin,
                                pinError = pinError
                            )
                        }
                    }
                    is AddGiftCardInteractions.Proceed -> {
                        // The location is cleared before the target opens.
                        activity.viewModel.updateLocation(null)
                        activity.openTarget(interaction.target)
                    }
                    is AddGiftCardInteractions.ContactCustomerService -> {
                        val cta = interaction.cta
                        activity.launchActivity(ContactActivity::class)
                        // The click is tracked as IN_PAGE after the contact screen is launched.
                        activity.trackClick(cta, CoreAnalytics.ClickType.IN_PAGE)
                    }
                }
            }
        }
    }
}
