/*
 * Handles events from the delete-account confirmation flow, with the kind code choosing one of two
 * roles. Kind 0 treats the owner as the dialog and acts on its interactions: submit, cancel,
 * checkbox toggling and text changes. Any other kind treats the owner as the dialog's view model
 * and checks typed text, setting its submit flag and message resource.
 */
package com.fenbenix.chevron.feature.home.account.help.delete

import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.core.utils.CoreAnalytics

class DeleteAccountConfirmInteractionHandler(
    private val owner: Any,
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws if the value is null or is not this interaction type, so kind 0
                // must only ever receive these interactions.
                when (value as CaDeleteAccountConfirmInteraction) {
                    is CaDeleteAccountConfirmInteraction.SubmitClick -> {
                        val dialog = owner as CaDeleteAccountConfirmDialog
                        (dialog.getViewModel() as CaDeleteAccountConfirmDialogViewModel).deleteAccount()
                        val helper: AnalyticsHelper = dialog.analyticsHelper
                        helper.trackEvent(
                            "ca_delete_account_submit",
                            mapOf("ca_delete_account_submitted" to 1)
                        )
                        return Unit
                    }
                    is CaDeleteAccountConfirmInteraction.CancelClick -> {
                        val dialog = owner as CaDeleteAccountConfirmDialog
                        dialog.dismiss()
                        dialog.trackClick(
                            (value as CaDeleteAccountConfirmInteraction.CancelClick).value,
                            CoreAnalytics.ClickType.IN_PAGE
                        )
                        return Unit
                    }
                    is CaDeleteAccountConfirmInteraction.CheckboxClick -> {
                        val vm = (owner as CaDeleteAccountConfirmDialog).getViewModel() as CaDeleteAccountConfirmDialogViewModel
                        // Reads the current state and writes its negation to the mutable backing
                        // field, so each click toggles; a null state makes the Boolean cast throw.
                        val previous = vm.checkedState.value as Boolean
                        vm.mutableCheckedState.value = !previous
                        return Unit
                    }
                    is CaDeleteAccountConfirmInteraction.ConfirmationTextChanged -> {
                        val vm = (owner as CaDeleteAccountConfirmDialog).getViewModel() as CaDeleteAccountConfirmDialogViewModel
                        val text = (value as CaDeleteAccountConfirmInteraction.ConfirmationTextChanged).value
                        vm.onConfirmationInputChanged(text)
                        return Unit
                    }
                }
                throw NoWhenBranchMatchedException()
            }
            else -> {
                val input = value as String
                val vm = owner as CaDeleteAccountConfirmDialogViewModel
                // Worked example, if confirmationText were "DELETE": empty input disables submit
                // and sets messageRes to 0; "please DELETE" enables it because contains matches a
                // substring; "delete" stays disabled and sets the typing prompt, since contains is
                // case-sensitive.
                if (input.isEmpty()) {
                    vm.isSubmitEnabled.value = false
                    vm.messageRes.value = 0
                } else if (input.contains(vm.confirmationText)) {
                    vm.isSubmitEnabled.value = true
                    vm.messageRes.value = 0
                } else {
                    vm.isSubmitEnabled.value = false
                    vm.messageRes.value = R.string.confirm_by_typing_delete
                }
                return Unit
            }
        }
    }
}
