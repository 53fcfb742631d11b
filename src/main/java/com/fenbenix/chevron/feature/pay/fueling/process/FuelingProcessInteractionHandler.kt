/*
 * Routes fueling-screen interactions to the activity: a cancel request opens a confirmation dialog
 * whose negative button runs CancelTransactionAction on the activity's view model, and a close
 * request hands back navigation to that view model.
 */
package com.fenbenix.chevron.feature.pay.fueling.process

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.core.utils.CoreAnalytics

class FuelingProcessInteractionHandler(
    private val activity: FuelingProcessActivity
) : (FuelingProcessScreenInteractions) -> Unit {
    override fun invoke(interactions: FuelingProcessScreenInteractions) {
        when (interactions) {
            is FuelingProcessScreenInteractions.CancelTransaction -> {
                val cta = interactions.cta
                // The builder is an inner class of this dialog instance
                val dialog = CustomStyledDialog()
                val builder = dialog.builder(activity, activity.viewModel.screenCategory)
                builder.setTitle(R.string.cancel_transaction_prompt_title)
                // The positive button gets an empty handler, so choosing it starts no
                // cancellation; only the negative button below is wired to
                // CancelTransactionAction.
                builder.setPositiveButton(R.string.cancel_transaction_prompt_positive_btn) {}
                builder.setNegativeButton(
                    R.string.cancel_transaction_prompt_negative_btn,
                    CancelTransactionAction(activity.viewModel)
                )
                dialog.show(activity.supportFragmentManager, CustomStyledDialog::class.java.name)
                activity.trackClick(cta, CoreAnalytics.ClickType.IN_PAGE)
            }
            FuelingProcessScreenInteractions.Close           -> activity.viewModel.onBackPressed()
        }
    }
}
