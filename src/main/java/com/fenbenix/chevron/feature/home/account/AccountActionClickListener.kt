/*
 * Handles one click in one of three ways, chosen by the action code. Codes 0 and 1 dismiss the
 * AlertDialog held as target and hide the keyboard on a MyAccountActivity, and code 0 first opens
 * AddPayMethodActivity. Any other code opens a delete-account confirmation on a
 * DeleteAccountActivity.
 */
package com.fenbenix.chevron.feature.home.account

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity

class AccountActionClickListener(
    private val activity: BaseChevronActivity<*>,
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    /**
     * Fixes action 1, so a listener built this way only dismisses the dialog and hides the
     * keyboard.
     */
    constructor(dialog: AlertDialog, activity: MyAccountActivity) : this(activity, dialog, 1)

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val myAccountActivity = activity as MyAccountActivity
                myAccountActivity.startScreen(AddPayMethodActivity::class)
                (target as AlertDialog).dismiss()
                myAccountActivity.hideKeyboard(view!!) // hide keyboard when dismissing dialog
            }
            1 -> {
                (target as AlertDialog).dismiss()
                (activity as MyAccountActivity).hideKeyboard(view!!) // hide keyboard when dismissing dialog
            }
            else -> {
                // The casts assume that activity is a DeleteAccountActivity and target is a
                // DeleteAccountViewModel; a mismatch throws ClassCastException.
                val alert = (activity as DeleteAccountActivity).buildAlert(null).apply {
                    builder.setMessage(R.string.delete_account_dialog_text)
                }

                with(alert) {
                    setPositiveButton(R.string.delete_account,
                        DeleteAccountSubmitAction(target as DeleteAccountViewModel, 0))
                    setNegativeButton(R.string.cancel)
                    show()
                }
            }
        }
    }
}
