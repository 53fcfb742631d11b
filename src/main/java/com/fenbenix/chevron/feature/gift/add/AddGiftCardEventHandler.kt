/*
 * Routes Compose UI events such as focus changes, text layout results, tap offsets, address
 * choices and strings into a MutableState and a callback, with the branch fixed at construction by
 * caseIndex. Most branches write the state and forward a value or interaction to the callback.
 * Cases 8 and the else branch work as a pair when given the same state: case 8 stores the latest
 * TextLayoutResult, and the else branch reads it back to turn a tap Offset into a character
 * offset.
 */
package com.fenbenix.chevron.feature.gift.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState

/**
 * Each instance handles one event kind chosen by caseIndex; argument is cast to that kind's type, so a
 * mismatched argument throws ClassCastException.
 */
class AddGiftCardEventHandler(
    private val callback: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * Takes state before callback and delegates to the primary constructor, so both argument
     * orders build the same handler.
     */
    constructor(state: MutableState<Any?>, callback: (Any?) -> Unit, caseIndex: Int) : this(callback, state, caseIndex)

    override fun invoke(argument: Any?) {
        when (caseIndex) {
            0 -> {
                val focusState = argument as androidx.compose.ui.focus.FocusState
                if (focusState.isFocused) {
                    callback(com.fenbenix.chevron.feature.gift.add.AddGiftCardInteractions.FocusChanged(
                        com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel.AddGiftCardFieldEnum.Pin))
                }
                // The callback fires only when focus is gained, but the state tracks both gain and
                // loss.
                state.value = focusState.isFocused
            }
            1 -> {
                // The cast only checks the type; the string itself is not used, and a non-String
                // argument throws.
                argument as String
                state.value = true
                callback(com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction.Copy)
            }
            2 -> {
                val addressState = argument as AddressState
                state.value = false
                callback(addressState)
            }
            3 -> {
                val addressState = argument as AddressState
                state.value = false
                callback(addressState)
            }
            4 -> {
                val s = argument as String
                // Toggles the flag, so false becomes true and true becomes false; the state must
                // already hold a Boolean or the cast throws.
                state.value = !(state.value as Boolean)
                callback(com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction.Terms(s))
            }
            5 -> {
                val focusState = argument as androidx.compose.ui.focus.FocusState
                callback(com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction.SearchFieldFocusChanged(focusState.isFocused))
                state.value = focusState.isFocused
            }
            6 -> {
                val focusState = argument as androidx.compose.ui.focus.FocusState
                state.value = focusState.isFocused
                callback(focusState.isFocused)
            }
            7 -> {
                val focusState = argument as androidx.compose.ui.focus.FocusState
                // The first focus event only sets the state to true and is not forwarded; every
                // later event forwards isFocused.
                if (state.value as Boolean) {
                    callback(focusState.isFocused)
                } else {
                    state.value = true
                }
            }
            8 -> {
                val result = argument as TextLayoutResult
                state.value = result
                callback(result)
            }
            else -> {
                val offset = argument as androidx.compose.ui.geometry.Offset
                // A null state means no layout has been stored yet, so the tap is dropped without
                // a callback.
                val value = state.value as TextLayoutResult?
                if (value != null) {
                    // Maps the tap position to the index of the nearest character in the stored
                    // layout.
                    val integer = value.getOffsetForPosition(offset)
                    callback(integer)
                }
            }
        }
    }
}
