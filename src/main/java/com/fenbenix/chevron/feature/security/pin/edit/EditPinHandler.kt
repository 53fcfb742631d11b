/*
 * Routes PIN-entry events for a three-step edit flow: verify the existing PIN, enter a new one,
 * then confirm it. Cases 0 to 2 run on EditPinViewModel. They clear any error once the relevant
 * input is non-empty and act only when it holds exactly four characters. The remaining case runs
 * on EditPinActivity and turns each EditPinInteraction into a write to one of the view model's
 * three PIN inputs, a back press or a reset dialog. The view model's switcher moves between steps,
 * and pinScreenCategory is set before each screen is tracked.
 */
package com.fenbenix.chevron.feature.security.pin.edit

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.core.base.BaseFenbenixEvent
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.isValidPin

/**
 * Dispatches on caseIndex. Indexes 0 to 2 cast target to EditPinViewModel and argument to String. Any
 * other index casts them to EditPinActivity and EditPinInteraction. A mismatch throws
 * ClassCastException.
 */
class EditPinHandler(
    val target: Any,
    val caseIndex: Int,
) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        when (caseIndex) {
            0 -> {
                with(target as EditPinViewModel) {
                    // Only the type is checked. The PIN is read from view model state, not from
                    // argument.
                    argument as String
                    // For "12" only the error is cleared. For "1234" the loading flag is raised
                    // and verifyExistingPin is called. Input longer than four characters only
                    // clears the error.
                    val inputLength = existingPinInput.value.length
                    if (inputLength > 0) {
                        errorMessage.value = null
                        if (inputLength == 4) {
                            val value = existingPinInput.value
                            isLoading.value = true
                            errorMessage.value = null
                            verifyExistingPin(value)
                        }
                    }
                }
                return
            }
            1 -> {
                with(target as EditPinViewModel) {
                    argument as String
                    // newPinInput is the input of the last step. It is compared with
                    // confirmPinInput from the step before, not with the existing PIN.
                    val inputLength = newPinInput.value.length
                    if (inputLength > 0) {
                        errorMessage.value = null
                        if (inputLength == 4) {
                            newPinInput.value.run {
                                // The new PIN must be complete and match the one entered on the create step
                                if (length == 4 && this == confirmPinInput.value) {
                                    // pinCreateEnabled chooses between resetPin and changePin.
                                    // Only the reset path raises the loading flag and clears the
                                    // error here.
                                    if (pinCreateEnabled.value) {
                                        isLoading.value = true
                                        errorMessage.value = null
                                        resetPin()
                                    } else {
                                        changePin()
                                    }
                                } else {
                                    // On a mismatch both PIN inputs are emptied and the flow steps
                                    // back one page, so the user must enter the new PIN twice
                                    // again.
                                    requestVibration()
                                    newPinInput.value = ""
                                    clearConfirmPin()
                                    switcher.previous()
                                    // Set before logging, and before any later reset dialog, which
                                    // reads the screen category.
                                    pinScreenCategory = "morePreferencesPinEditCreate"
                                    localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
                                    errorMessage.value = StringFormatter(R.string.pin_variant_do_not_match)
                                }
                            }
                        }
                    }
                }
                return
            }
            2 -> {
                with(target as EditPinViewModel) {
                    argument as String
                    val inputLength = confirmPinInput.value.length
                    if (inputLength > 0) {
                        errorMessage.value = null
                        if (inputLength == 4) {
                            when {
                                // Reuse of the existing PIN is checked before isValidPin, so it
                                // gets its own message even when the PIN would pass validation.
                                // Only the confirm input is cleared.
                                confirmPinInput.value == existingPin -> {
                                    clearConfirmPin()
                                    errorMessage.value = StringFormatter(R.string.pin_codes_should_not_be_the_same_5022_msg)
                                }
                                confirmPinInput.value.isValidPin() -> {
                                    // A valid, different PIN advances without clearing the input.
                                    // The value stays in confirmPinInput for the comparison in
                                    // case 1.
                                    switcher.next()
                                    pinScreenCategory = "morePreferencesPinEditVerify"
                                    localUserHelper.analyticsHelper.trackScreen(createScreenData(), null)
                                }
                                else -> {
                                    clearConfirmPin()
                                    errorMessage.value = StringFormatter(R.string.pin_variant_forbidden)
                                }
                            }
                        }
                    }
                }
                return
            }
            else -> {
                with(target as EditPinActivity) {
                    argument as EditPinInteraction
                    // The events are mapped crosswise to inputs. CheckPinChange fills
                    // existingPinInput (read by case 0), CreatePinChange fills confirmPinInput
                    // (case 2) and VerifyPinChange fills newPinInput (case 1).
                    when (argument) {
                        EditPinInteraction.Back -> {
                            viewModel.onBackPressed()
                        }
                        is EditPinInteraction.CheckPinChange -> {
                            viewModel.existingPinInput.value = argument.value
                        }
                        is EditPinInteraction.CreatePinChange -> {
                            viewModel.confirmPinInput.value = argument.value
                        }
                        is EditPinInteraction.VerifyPinChange -> {
                            viewModel.newPinInput.value = argument.value
                        }
                        is EditPinInteraction.ResetPin -> {
                            val cta = argument.cta
                            // The dialog is built for this activity with the view model's
                            // screenCategory. The positive button invokes EditPinDismissLambda
                            // with index 0, and the negative button has no listener.
                            val dialog = CustomStyledDialog()
                            dialog.newBuilder(
                                this,
                                viewModel.screenCategory
                            ).apply {
                                setTitle(R.string.reset_pin_q)
                                setMessage(R.string.reset_pin_text)
                                setPositiveButton(R.string.reset) {
                                    EditPinDismissLambda(this@with, 0).invoke()
                                }
                                setNegativeButton(R.string.cancel, null)
                            }
                            // The dialog is shown under its class name as tag. The click is then
                            // tracked with the ResetPin cta as an in-page click.
                            dialog.showReplacing(supportFragmentManager, CustomStyledDialog::class.java.name)
                            trackClick(cta, CoreAnalytics.ClickType.IN_PAGE)
                        }
                    }
                }
                return
            }
        }
    }
}
