package com.fenbenix.chevron.feature.home.account.delete

import com.chevron.extramile.R
import com.fenbenix.core.utils.Alert
import kotlin.NoWhenBranchMatchedException

// kind 0: target is the DeleteAccountActivity and the argument is a screen interaction.
// Any other kind: target is an interaction callback that receives a delete request.
class DeleteAccountInteractionHandler(
    private val target: Any,
    private val kind: Int
) : Function1<Any, Unit> {
    /**
     * The kind picks how target and argument are cast; a mismatched pair throws ClassCastException
     * instead of being ignored.
     */
    override fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                val activity = target as DeleteAccountActivity
                when (argument as DeleteAccountInteractions) {
                    DeleteAccountInteractions.Back -> activity.handleBackPress()
                    DeleteAccountInteractions.Delete -> {
                        val alert: Alert = activity.createAlert()
                        alert.setMessageRes(R.string.delete_account_dialog_text)
                        // Delete only opens a confirmation dialog, and the request goes on only
                        // from this positive button.
                        alert.addPositiveButton(R.string.delete_account) {
                            activity.viewModel.deleteAccount()
                            activity.analyticsHelper.trackEvent(
                                "delete_account_submit",
                                mapOf("delete_account_submitted" to 1),
                            )
                        }
                        alert.addNegativeButton(R.string.cancel)
                        alert.show()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // argument is ignored on this path; every call forwards Delete.
                @Suppress("UNCHECKED_CAST")
                (target as Function1<DeleteAccountInteractions, Unit>).invoke(DeleteAccountInteractions.Delete)
            }
        }
    }
}
