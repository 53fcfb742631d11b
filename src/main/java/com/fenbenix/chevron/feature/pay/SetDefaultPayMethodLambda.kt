/*
 * Supplies the Compose body for the set-default payment-method dialog as a Function2 of Composer
 * and flags. The variant-0 instance is the outer layer: it builds a variant-1 copy of itself with
 * the same activity, isChecked and resultRef, and passes that copy to AppTheme as content. The
 * variant-1 copy renders DefaultPaymentMethodDialog with three action objects. All three actions
 * share resultRef. Each layer skips its work when the composer allows it, and it brackets the body
 * with trace events only while tracing is active.
 */
package com.fenbenix.chevron.feature.pay

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenbenix.chevron.feature.base.DialogDismissAction
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.dialog.DefaultPaymentMethodDialog
import kotlin.jvm.internal.Ref

// Variant 0 wraps the dialog content in the app theme; any other variant renders the dialog itself.
class SetDefaultPayMethodLambda(
    val activity: BasePayActivity<*>,
    val isChecked: Boolean,
    val resultRef: Ref.ObjectRef<Any?>,
    val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flag: Int) {
        when (variant) {
            0 -> {
                // When the low two bits of flag equal 2 (for example flag 2 or 6), the first
                // argument is false and the composer may skip. Flag 0 or 1 makes it true, so the
                // body runs.
                if (composer.shouldExecute((flag and 3) != 2, flag and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -977129482, flag, -1,
                            "com.fenbenix.chevron.feature.pay.BasePayActivity.showSetDefaultPayMethodDialog.<anonymous>.<anonymous> (BasePayActivity.kt:230)"
                        )
                    }
                    // The lambda key passed to rememberComposableLambda equals the key the inner
                    // branch gives traceEventStart, so the themed content is remembered under that
                    // group across recompositions.
                    AppTheme(
                        null,
                        rememberComposableLambda(
                            -2086286272, true,
                            SetDefaultPayMethodLambda(activity, isChecked, resultRef, 1), composer, 54
                        ),
                        composer, 48
                    )
                    // Checked again so the end event pairs only with a start recorded while
                    // tracing was on.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previously composed theme and dialog instead of
                    // rebuilding them.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((flag and 3) != 2, flag and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2086286272, flag, -1,
                            "com.fenbenix.chevron.feature.pay.BasePayActivity.showSetDefaultPayMethodDialog.<anonymous>.<anonymous>.<anonymous> (BasePayActivity.kt:231)"
                        )
                    }
                    // The two SetDefaultPayMethodAction instances differ only by variant (0 and
                    // 1), and DialogDismissAction uses variant 2. Because all three share
                    // resultRef, whichever one the dialog invokes acts on the same reference.
                    DefaultPaymentMethodDialog(
                        SetDefaultPayMethodAction(activity, isChecked, resultRef, 0),
                        SetDefaultPayMethodAction(activity, isChecked, resultRef, 1),
                        DialogDismissAction(resultRef, 2),
                        composer, 0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // This skips only the dialog layer; the themed wrapper above it has already
                    // decided on its own whether to run.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
