/*
 * Handles a click on a dialog's action button and is invoked with the action's name. The chosen
 * constructor fixes the behaviour: the activity-first form opens the add-card screen and then
 * dismisses the dialog, while the ref-first form only dismisses it. Both forms then record the
 * button click. The dialog is read through the ref at click time, so it can be assigned after this
 * handler is built. If the ref is still empty, dismissal is skipped.
 */
package com.fenbenix.chevron.feature.base

import android.app.Dialog
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import kotlin.jvm.internal.Ref

class DialogErrorHandler private constructor(
    private val variant: Int,
    private val activity: BaseChevronActivity<*>,
    private val dialogRef: Ref.ObjectRef<Dialog?>
) : (String) -> Unit {

    // Opens the add-card screen before closing the dialog
    constructor(activity: BaseChevronActivity<*>, dialogRef: Ref.ObjectRef<Dialog?>) : this(0, activity, dialogRef)

    // Only closes the dialog
    constructor(dialogRef: Ref.ObjectRef<Dialog?>, activity: BaseChevronActivity<*>) : this(1, activity, dialogRef)

    override fun invoke(action: String) {
        when (variant) {
            0 -> {
                activity.navigateToActivity(AddPayMethodActivity::class)
                dialogRef.element?.dismiss()
                activity.trackButtonClick(action)
            }
            else -> {
                dialogRef.element?.dismiss()
                activity.trackButtonClick(action)
            }
        }
    }
}
