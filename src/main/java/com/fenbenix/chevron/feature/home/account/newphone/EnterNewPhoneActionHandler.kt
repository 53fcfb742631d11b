/*
 * Routes each interaction from EnterNewPhoneActivity to its viewModel. Phone edits replace the
 * whole state with a length-capped phone and a matching mask, and a confirm raises the confirm
 * event only when the current state validates.
 */
package com.fenbenix.chevron.feature.home.account.newphone

import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneInteraction.Back
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneInteraction.ConfirmPhoneUpdate
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneInteraction.PhoneChanged
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.update

class EnterNewPhoneActionHandler (private val activity: EnterNewPhoneActivity) : (EnterNewPhoneInteraction) -> Unit {
    override fun invoke(action: EnterNewPhoneInteraction): Unit = with(activity) {
        when (action) {
            Back -> viewModel.sendBackPressed()
            is PhoneChanged -> with(viewModel) {
                // The prefix sets the cap: "+1" allows 12 chars, another "+" or a leading "1"
                // allows 11, and anything else allows 10. For example, "5551234567890" is cut to
                // "5551234567".
                val maxLen = when {
                    action.phone.startsWith("+1") -> 12
                    action.phone.startsWith("+") || action.phone.startsWith("1") -> 11
                    else -> 10
                }

                mutableState.update {
                    EnterNewPhoneState(
                        phone = action.phone.take(maxLen),
                        phoneFormatPattern = when (maxLen) {
                            // Each mask has one # per allowed char (11 or 12 here, 10 by default),
                            // so a leading "+" fills a # slot.
                            11 -> "# (###) ###-####"
                            12 -> "## (###) ###-####"
                            else -> "(###) ###-####"
                        }
                    )
                }
            }
            is ConfirmPhoneUpdate -> with(viewModel) {
                if (mutableState.value.isValidPhone()) mutableConfirmEvent.value = Event(Unit)
                // Button tracking runs whether or not validation passed.
                action.cta?.let(::trackButtonClick)
            }
        }
    }
}
