/*
 * Builds the PIN-reset dialog content from three callbacks that all share one Dialog reference.
 * Each callback acts on whatever dialog is stored there when it is invoked, not when the content
 * is composed.
 */
package com.fenbenix.chevron.feature.base

import android.app.Dialog
import androidx.compose.runtime.Composable
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.dialog.PinResetDialog
import kotlin.jvm.internal.Ref

/** Content of the PIN-reset dialog; index 0 wraps it in [AppTheme]. */
class ApolloExceptionMapper(val activity: BaseChevronActivity<*>, val ref: Ref.ObjectRef<Dialog?>, val index: Int) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> AppTheme(null) {
                // The third callback is built with index 0, so it dismisses the dialog held in ref
                // rather than cancelling it.
                PinResetDialog(
                    DialogErrorHandler(activity, ref),
                    DialogErrorHandler(ref, activity),
                    ConfirmPlccScreenUpdater(ref, 0)
                )
            }
            else -> PinResetDialog(
                DialogErrorHandler(activity, ref),
                DialogErrorHandler(ref, activity),
                ConfirmPlccScreenUpdater(ref, 0)
            )
        }
    }
}
