/*
 * Turns UI events into state changes and callback calls, with one function object for each event,
 * selected by kind. Each branch casts the raw argument to the type that its kind expects, writes
 * the shared MutableState, and usually hands an interaction or value to callback. Kinds 5 and the
 * default branch are meant to share one state. Kind 5 stores the latest TextLayoutResult, and the
 * default branch later reads it to turn a tap position into a character index.
 */
package com.fenbenix.chevron.feature.gift.add

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction
import com.fenbenix.chevron.feature.register.profile.CompleteProfileInteraction

class AddGiftCardFieldCallback(
    val state: MutableState<Any?>,
    val callback: (Any?) -> Unit,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Takes the arguments in swapped order and always uses kind 0, the gift card PIN focus
     * handler.
     */
    constructor(callback: (Any?) -> Unit, state: MutableState<Any?>) : this(state, callback, 0)

    override fun invoke(raw: Any?) {
        when (kind) {
            0 -> {
                val focusState = raw as FocusState
                // Only gaining focus reports FocusChanged for Pin. Losing focus just records false
                // in the state.
                if (focusState.isFocused) {
                    val gateValue =
                        AddGiftCardInteractions.FocusChanged(AddGiftCardViewModel.AddGiftCardFieldEnum.Pin)
                    callback(gateValue)
                }
                val focused = focusState.isFocused
                state.value = focused
            }
            1 -> {
                val addressState = raw as AddressState
                state.value = false
                callback(addressState)
            }
            2 -> {
                val addressState = raw as AddressState
                state.value = false
                callback(addressState)
            }
            3 -> {
                val text = raw as String
                // Flips the stored flag, so the state must already hold a Boolean or this cast
                // throws.
                state.value = !(state.value as Boolean)
                val terms = SweepstakesInteraction.Terms(text)
                callback(terms)
            }
            4 -> {
                val focusState = raw as FocusState
                val focused = focusState.isFocused
                state.value = focused
                val dobFocusChanged = CompleteProfileInteraction.DobFocusChanged(focusState.isFocused)
                callback(dobFocusChanged)
            }
            5 -> {
                val layoutResult = raw as TextLayoutResult
                state.value = layoutResult
                callback(layoutResult)
            }
            else -> {
                val offsetPosition = raw as Offset
                // If kind 5 has not stored a layout yet, the tap is dropped and callback is not
                // called.
                val layout = state.value as TextLayoutResult? ?: return
                val positionIndex = layout.getOffsetForPosition(offsetPosition)
                callback(positionIndex)
            }
        }
    }
}
