/*
 * Checks the two-step PIN entry held in the view model: mode 0 handles the first entry in pinCode,
 * and any other mode compares verifyPinCode with createdPin. Nothing is decided until an entry is
 * exactly four characters long; then the handler advances, saves or resets with an error.
 */
package com.fenbenix.chevron.feature.security.pin.create

import com.chevron.extramile.R
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.binding.StringFormatter
import com.fenbenix.utils.extensions.isValidPin

internal class CreatePinInputHandler(
    private val viewModel: CreatePinViewModel,
    private val mode: Int
) : (String) -> Unit {

    // Mode 0 handles the first PIN entry; any other mode handles the confirmation entry
    override fun invoke(oldPinCode: String) {
        when (mode) {
            0 -> {
                val length = viewModel.pinCode.value.length
                // An empty entry (length 0) leaves pinError untouched, and lengths 1 to 3 only
                // clear it.
                if (length > 0) {
                    viewModel.pinError.value = null
                    if (length == 4) {
                        if (isValidPin(viewModel.pinCode.value)) {
                            // An accepted PIN is stored as createdPin, the confirmation field is
                            // cleared and the verify step is shown.
                            viewModel.mutableCreatedPin.value = viewModel.pinCode.value
                            viewModel.verifyPinCode.value = ""
                            viewModel.showVerifyStep.trigger()

                            viewModel.screenName = "pinCodeVerify"
                            viewModel.analyticsProvider.analyticsHelper.trackScreen(viewModel.screenData(), null)
                            return
                        } else {
                            // For a rejected PIN, an invalid-PIN event is posted, the entry is
                            // cleared and a forbidden-variant error is set.
                            viewModel.invalidPinEvent.postValue(Event(Unit))
                            viewModel.pinCode.value = ""

                            viewModel.pinError.value = StringFormatter(
                                R.string.pin_variant_forbidden,
                                emptyArray()
                            )
                            return
                        }
                    }
                }
                return
            }
            else -> {
                val str = viewModel.createdPin
                // With no first PIN stored, the confirmation cannot proceed, so the flow goes back
                // to the create step with a cleared entry.
                if (str.value.isBlank()) {
                    viewModel.pinCode.value = ""
                    viewModel.returnToCreateStep()
                    return
                }
                val genuineCreatePinCode = viewModel.verifyPinCode
                val length2 = genuineCreatePinCode.value.length
                if (length2 > 0) {
                    viewModel.pinError.value = null
                    if (length2 == 4) {
                        // For example, a createdPin of "1234" with a confirmation of "1234" is
                        // saved, while "1243" clears both entries and returns to the create step
                        // with a do-not-match error.
                        if (genuineCreatePinCode.value == str.value) {
                            viewModel.savePin(genuineCreatePinCode.value)
                            return
                        } else {
                            viewModel.invalidPinEvent.postValue(Event(Unit))
                            viewModel.verifyPinCode.value = ""
                            viewModel.pinCode.value = ""
                            viewModel.returnToCreateStep()
                            viewModel.pinError.value = StringFormatter(
                                R.string.pin_variant_do_not_match,
                                emptyArray()
                            )
                            return
                        }
                    }
                    return
                }
                return
            }
        }
    }
}
