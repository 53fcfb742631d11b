/*
 * Handles a pay prompt dialog button: it reports the answer and saveChoice to the view model,
 * dismisses the dialog, then passes the clicked view on to the activity.
 */
package com.fenbenix.chevron.feature.pay

import android.view.View
import androidx.appcompat.app.AlertDialog

class PayDialogClickListener(
    private val activity: BasePayActivity<*>,
    private val saveChoice: Boolean,
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener  {

    override fun onClick(view: View) {
        // Action 0 answers false, and any other value answers true.
        when (action) {
            0 -> {
                activity.getViewModel().onPromptAnswer(false, saveChoice)
                dialog.dismiss()
                activity.onViewClicked(view)
            }
            else -> {
                activity.getViewModel().onPromptAnswer(true, saveChoice)
                dialog.dismiss()
                activity.onViewClicked(view)
            }
        }
    }

}
