/*
 * Suspending call that asks the InMobile scope provider for the scoring log of the given event
 * type, passing null through unchanged.
 */
package app.device

import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants

internal class ScoringLogSuspend(
    private val inMobile: InMobile,
    private val eventType: MMEConstants.MLEventType?
) {
    suspend operator fun invoke() =
        inMobile.scopeProvider().dispatch(121860, eventType) as MLScoringLog?
}
