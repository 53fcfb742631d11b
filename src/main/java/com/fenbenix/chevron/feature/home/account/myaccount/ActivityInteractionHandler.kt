/*
 * Supplies the composable bodies for the dialog shown after a phone update on MyAccountActivity,
 * choosing the body by lambdaIndex. Index 0 applies AppTheme and passes it a remembered lambda,
 * which is a new instance of this class with index 1 that draws PhoneUpdatedDialog. The activity
 * and the dialogRef holder are passed unchanged down to the ErrorAction and
 * ConfirmPlccScreenUpdater callbacks, so all of them act on the same Dialog once its element is
 * set.
 */
package com.fenbenix.chevron.feature.home.account.myaccount

import android.app.Dialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenbenix.chevron.feature.base.ConfirmPlccScreenUpdater
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.dialog.PhoneUpdatedDialog
import kotlin.jvm.internal.Ref

class ActivityInteractionHandler(
    val activity: MyAccountActivity,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val lambdaIndex: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        return when (lambdaIndex) {
            // Themed wrapper around the phone-updated dialog content
            0 -> {
                // The body runs unless the low two bits of changed equal 2, which lets the
                // composer skip; bit 0 goes in as the force flag. When the body is skipped,
                // skipToGroupEnd keeps the composer's slot position in step.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1443439521,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity.onEnterNewPhoneResult.<anonymous>.<anonymous> (MyAccountActivity.kt:106)"
                        )
                    }
                    // The inner lambda is remembered under key -717724009, the same key its own
                    // trace event uses, so the index-1 instance is reused across recompositions
                    // instead of being rebuilt each time.
                    AppTheme(
                        null,
                        rememberComposableLambda(
                            -717724009,
                            true,
                            ActivityInteractionHandler(activity, dialogRef, 1),
                            composer,
                            54
                        ),
                        composer,
                        48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // The phone-updated dialog itself
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -717724009,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity.onEnterNewPhoneResult.<anonymous>.<anonymous>.<anonymous> (MyAccountActivity.kt:107)"
                        )
                    }
                    // The two ErrorAction callbacks differ only in constructor argument order.
                    // With activity first, the callback opens AddPayMethodActivity and then
                    // dismisses. With dialogRef first, it only dismisses.
                    PhoneUpdatedDialog(
                        ErrorAction(activity, dialogRef),
                        ErrorAction(dialogRef, activity),
                        ConfirmPlccScreenUpdater(dialogRef, 1),
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
