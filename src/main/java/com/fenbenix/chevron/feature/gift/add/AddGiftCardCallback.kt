/*
 * Routes three kinds of events from the gift-card screen into its view model, picking one by the
 * kind given at construction. A location result or failure is acted on only while the view model's
 * awaitingLocation flag is set. The handler clears that flag first, so only the first result after
 * a request is handled. Screen interactions either go to the activity or rebuild the card and PIN
 * fields, error flags, button state and focus target in screenState, starting from its current
 * value.
 */
package com.fenbenix.chevron.feature.gift.add

import android.location.Location
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.utils.extensions.disallowedCharsRegex

// kind selects the handler: 0 = location resolved, 1 = location failed, otherwise screen interactions
class AddGiftCardCallback(
    val activity: AddGiftCardActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 is cast to the type its kind expects, so passing the wrong type for that kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val location = p1 as Location
                with(AddGiftCardActivity.Companion) {
                    with(activity.getViewModel()) {
                        // Clearing the flag before calling onLocationResolved means any later
                        // location delivered to this callback is ignored until awaitingLocation is
                        // set again.
                        if (awaitingLocation) {
                            awaitingLocation = false
                            onLocationResolved(location)
                        }
                    }
                }
            }
            1 -> {
                val reason = p1 as LocationFailedReason
                with(AddGiftCardActivity.Companion) {
                    with(activity.getViewModel()) {
                        if (awaitingLocation) {
                            awaitingLocation = false
                            // The loading indicator stops for every failure reason, but only
                            // PROVIDER_FAILED goes on to call onLocationProviderFailed.
                            locationLoading.value = false
                            if (reason == LocationFailedReason.PROVIDER_FAILED) {
                                onLocationProviderFailed()
                            }
                        }
                    }
                }
            }
            else -> {
                val interactions = p1 as AddGiftCardInteractions
                with(AddGiftCardActivity.Companion) {
                    when (interactions) {
                        is AddGiftCardInteractions.ContactCustomerService ->
                            activity.openContactTopic(interactions.cta)
                        AddGiftCardInteractions.Back -> activity.handleBackPress()
                        is AddGiftCardInteractions.FocusChanged -> with(activity.getViewModel()) {
                            val field = interactions.field
                            // The destructuring is positional, taking screenState's first, second
                            // and fifth components, so reordering that state's properties would
                            // change which values land here.
                            val (type, card, _, _, pin) =
                                screenState.value
                            screenState.update {
                                // Errors appear only for non-blank input of the wrong shape: a
                                // card that isn't 19 characters or has an UNKNOWN type, or a PIN
                                // that isn't 4 characters; a blank field never shows an error.
                                it.copy(
                                    cardNumberShowError =
                                        !card.isBlank() && (card.length != 19 ||
                                            type == AddGiftCardViewModel.GiftCardType.UNKNOWN),
                                    pinFocusError = field == AddGiftCardViewModel.AddGiftCardFieldEnum.Pin,
                                    pinShowError = !pin.isBlank() && pin.length != 4,
                                )
                            }
                        }
                        is AddGiftCardInteractions.ValueChanged -> with(activity.getViewModel()) {
                            val field = interactions.field
                            val value = interactions.value
                            val (oldType, oldCard, oldShowCardError, _, oldPin, _, oldPinShowError) =
                                screenState.value
                            var type = oldType
                            var card = oldCard
                            var showCardError = oldShowCardError
                            var pin = oldPin
                            var showPinError = oldPinShowError
                            // Characters matching disallowedCharsRegex are removed before any
                            // length check, so they never count toward the 19 or 4 character
                            // limits.
                            val sanitized = value.replace(disallowedCharsRegex, "")
                            val targetField = when (field) {
                                AddGiftCardViewModel.AddGiftCardFieldEnum.Card -> {
                                    // Longer input is cut to its first 19 characters, so a
                                    // 25-character paste keeps characters 1 to 19.
                                    card = if (sanitized.length < 19) {
                                        sanitized
                                    } else {
                                        sanitized.substring(0, 19)
                                    }
                                    // An incomplete number resets the type to UNKNOWN, hides the
                                    // card error and keeps focus on the card field.
                                    if (card.length != 19) {
                                        type = AddGiftCardViewModel.GiftCardType.UNKNOWN
                                        showCardError = false
                                        field
                                    } else {
                                        // With the prefix present, the remaining 13 characters are
                                        // trimmed and parsed as a Long, and the first GiftCardType
                                        // entry whose rangeValidator accepts that value is chosen,
                                        // so the order of entries matters when ranges overlap;
                                        // text that doesn't parse gives UNKNOWN.
                                        type = if (card.length > 6 &&
                                            card.startsWith("600649")
                                        ) {
                                            val leftover = card.drop(6).trim().toLongOrNull()
                                            if (leftover != null) {
                                                AddGiftCardViewModel.GiftCardType.entries
                                                    .firstOrNull { it.rangeValidator(leftover) }
                                                    ?: AddGiftCardViewModel.GiftCardType.UNKNOWN
                                            } else {
                                                AddGiftCardViewModel.GiftCardType.UNKNOWN
                                            }
                                        } else {
                                            AddGiftCardViewModel.GiftCardType.UNKNOWN
                                        }
                                        // A complete number shows an error only when no type
                                        // matched, and a matched type moves focus on to the PIN
                                        // field.
                                        showCardError =
                                            type == AddGiftCardViewModel.GiftCardType.UNKNOWN
                                        if (type != AddGiftCardViewModel.GiftCardType.UNKNOWN) {
                                            AddGiftCardViewModel.AddGiftCardFieldEnum.Pin
                                        } else {
                                            field
                                        }
                                    }
                                }
                                AddGiftCardViewModel.AddGiftCardFieldEnum.Pin -> {
                                    // The PIN is cut to 4 characters and its error is hidden while
                                    // the user types.
                                    pin = if (sanitized.length < 4) sanitized else sanitized.substring(0, 4)
                                    showPinError = false
                                    field
                                }
                            }
                            screenState.update {
                                it.copy(
                                    cardType = type,
                                    cardNumber = card,
                                    cardNumberShowError = showCardError,
                                    pin = pin,
                                    pinFocusError = field ==
                                        AddGiftCardViewModel.AddGiftCardFieldEnum.Pin &&
                                        pin.length != 4,
                                    pinShowError = showPinError,
                                    isButtonEnabled = pin.length == 4 &&
                                        card.length == 19 &&
                                        type != AddGiftCardViewModel.GiftCardType.UNKNOWN,
                                )
                            }
                            // Focus is changed after screenState is updated, so the new field
                            // values are in place when focus moves to the PIN.
                            focusField.value = targetField
                        }
                        is AddGiftCardInteractions.Proceed -> {
                            // Proceed passes a null location directly to onLocationResolved
                            // instead of waiting for one, and only then records the button click.
                            activity.getViewModel().onLocationResolved(null)
                            BaseChevronActivity.trackButtonClick(activity, interactions.cta)
                        }
                    }
                }
            }
        }
    }
}
