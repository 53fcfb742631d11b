/*
 * Validates PIN creation in two stages picked by caseIndex and works only from view model state.
 * Stage 0 accepts a four-character PIN that passes isValidPin, stores it, clears the confirmation
 * and switches to the verify screen. Any other index compares the confirmation with the stored
 * entry and submits when they match. Both stages clear the error once there is input, act only at
 * exactly four characters, and on failure vibrate, clear fields and show a string-resource error.
 */
package com.fenbenix.chevron.feature.security.pin.create

import com.chevron.extramile.R
import com.fenbenix.core.base.BaseFenbenixEvent
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.isValidPin

import kotlin.Unit
import kotlin.text.isBlank

/**
 * Reacts to PIN input changes: [caseIndex] 0 checks the new PIN, any other value checks its confirmation.
 */
class PinCodeValidator(
    val viewModel: CreatePinViewModel,
    val caseIndex: Int,
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (caseIndex) {

            0 -> {
                val vm = viewModel
                val error = vm.pinError
                val pin = vm.pinCode
                val length = pin.value.length
                // Empty input leaves any shown error in place, and lengths 1 to 3 only clear it.
                if (length > 0) {
                    error.value = null

                    if (length == 4) {
                        if (pin.value.isValidPin()) {
                            // The accepted PIN is saved before the switcher moves, and the screen
                            // category changes before the screen data for tracking is built.
                            vm.pinEntry.value = pin.value
                            vm.confirmPinCode.value = ""
                            vm.pinSwitcher.next()
                            vm.pinScreenCategory = "pinCodeVerify"
                            vm.localUserHelper.analyticsHelper.trackScreen(vm.createScreenData(), null)
                        } else {
                            vm.requestVibration()
                            // A rejected PIN is cleared so entry restarts from zero characters.
                            pin.value = ""
                            error.value = StringFormatter(R.string.pin_variant_forbidden)
                        }
                    }
                }
            }

            else -> {
                val pin = viewModel.pinCode
                val confirmPin = viewModel.confirmPinCode
                val error = viewModel.pinError
                with(viewModel) {
                    // With no stored entry there is nothing to compare against, so the PIN is
                    // cleared and creation starts over.
                    if (pinEntryFlow.value.isBlank()) {
                        pin.value = ""
                        resetPinCreation()
                    } else {
                        val length = confirmPin.value.length
                        if (length > 0) {
                            error.value = null

                            if (length == 4) {
                                // Only an exact string match submits.
                                if (confirmPin.value == pinEntryFlow.value) {
                                    submitPin(confirmPin.value)
                                } else {
                                    requestVibration()
                                    // A mismatch clears both fields and resets creation, and the
                                    // error is set last, after the reset.
                                    confirmPin.value = ""
                                    pin.value = ""

                                    resetPinCreation()

                                    error.value =
                                        StringFormatter(R.string.pin_variant_do_not_match)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
