/*
 * Serves as a String callback that dismisses the dialog held in dialogRef and reports the received
 * text through trackClick. Which constructor built it decides whether it first navigates to
 * AddPayMethodActivity.
 */
package com.fenbenix.chevron.feature.home.account.myaccount

import android.app.Dialog
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import kotlin.jvm.internal.Ref

class ErrorAction : (String) -> Unit {
    val lambdaIndex: Int
    val activity: MyAccountActivity
    val dialogRef: Ref.ObjectRef<Dialog?>

    constructor(activity: MyAccountActivity, dialogRef: Ref.ObjectRef<Dialog?>) {
        this.lambdaIndex = 0
        this.activity = activity
        this.dialogRef = dialogRef
    }

    constructor(dialogRef: Ref.ObjectRef<Dialog?>, activity: MyAccountActivity) {
        this.lambdaIndex = 1
        this.dialogRef = dialogRef
        this.activity = activity
    }

    override fun invoke(text: String) {
        return when (lambdaIndex) {
            // Navigation starts before dismissal. If dialogRef.element is still null, the dismiss
            // is skipped but tracking still runs.
            0 -> {
                activity.navigateToActivity(AddPayMethodActivity::class)
                dialogRef.element?.dismiss()
                activity.trackClick(text)
            }

            else -> {
                dialogRef.element?.dismiss()
                activity.trackClick(text)
            }
        }
    }
}
