/*
 * Supplies the content of a loyalty earn preview and picks one of two views by a fixed selector.
 * Each call draws a hard-coded loyalty state unless the composer allows skipping. The draw is
 * wrapped in trace start and end calls only while a trace is running.
 */
package previews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.`ComposableSingletons$LoyaltyMultiplierEarnViewKt`
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.`ComposableSingletons$LoyaltySimpleEarnViewKt`
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyMultiplierEarnView
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltySimpleEarnView
import com.fenbenix.chevron.model.LoyaltyState

/**
 * Preview bodies for the loyalty earn views.
 * [selector] 0 shows the multiplier view, any other value the simple view.
 */
class LoyaltyEarnPreviewContent(val selector: Int) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Receives the column scope, the composer and an int of change flags. The scope is not used.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        when (selector) {
            0 -> {
                val previewLambda: ComposableLambda = `ComposableSingletons$LoyaltyMultiplierEarnViewKt`.multiplierPreviewLambda
                // The bits masked by 0x11 decide skipping. With intValue 16 the masked value is
                // 16, so false is passed and the composer may skip. With 17 it is 17, so true is
                // passed and the view is drawn.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        // Start and end are each guarded by the trace check, so nothing is
                        // recorded when no trace is running.
                        traceEventStart(
                            -283972247, intValue, -1,
                            "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltyMultiplierEarnViewKt.lambda\$-283972247.<anonymous> (LoyaltyMultiplierEarnView.kt:79)"
                        )
                    }
                    LoyaltyMultiplierEarnView(null, LoyaltyState(0, 0, 3, 2), composer, 0, 1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping to the group end keeps the composer's groups in step with the
                    // earlier composition.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val previewLambda: ComposableLambda = `ComposableSingletons$LoyaltySimpleEarnViewKt`.simplePreviewLambda
                // Uses the same skip rule as the multiplier branch.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2056593031, intValue, -1,
                            "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltySimpleEarnViewKt.lambda\$2056593031.<anonymous> (LoyaltySimpleEarnView.kt:46)"
                        )
                    }
                    // Draws the shared stub state instead of a newly built one.
                    LoyaltySimpleEarnView(null, LoyaltyState.STUB, composer, 0, 1)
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
