/*
 * Shows a cancel-confirmation dialog or forwards a close request to the activity's view model,
 * depending on which fueling screen interaction arrives. For a cancel, the dialog is built and
 * shown, and then the click is recorded for analytics. The handler holds no state of its own and
 * works only through the activity it was given.
 */
package com.fenbenix.chevron.feature.pay.fueling.process

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.core.utils.CoreAnalytics

class FuelingProcessInteractionHandler2(private val activity: FuelingProcessActivity):
    (FuelingProcessScreenInteractions) -> kotlin.Unit {

    override fun invoke(interactions: FuelingProcessScreenInteractions) {
        when (interactions) {
            is FuelingProcessScreenInteractions.CancelTransaction -> {
                // the builder fills in the dialog it was created from
                val dialog = CustomStyledDialog()
                dialog
                    .setup(activity, activity.viewModel.cancelPromptMessage())
                    .setTitle(R.string.cancel_transaction_prompt_title)
                    .setPositiveButton(R.string.cancel_transaction_prompt_positive_btn, null)
                    .setNegativeButton(R.string.cancel_transaction_prompt_negative_btn, activity.viewModel::cancelTransaction)
                dialog.show(activity.supportFragmentManager)

                // The click is tracked as soon as the dialog is shown, before and regardless of
                // which button the user picks.
                activity.trackClick(interactions.clickName, CoreAnalytics.ClickType.IN_PAGE)
            }

            FuelingProcessScreenInteractions.Close -> {
                // Closing is left entirely to the view model.
                activity.viewModel.onCloseClicked()
            }
        }
    }
}
