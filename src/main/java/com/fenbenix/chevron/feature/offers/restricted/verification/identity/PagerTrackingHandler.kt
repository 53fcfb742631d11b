/*
 * Handles a pager button press by reporting the current page for tracking, then either proceeding
 * when canProceed is true or animating to the next page in the given scope.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerTrackingHandler(
    private val onInteraction: (IdentityVerificationInteraction) -> Unit,
    private val pagerState: PagerState,
    private val canProceed: State<Boolean>,
    private val scope: CoroutineScope,
) : (String) -> Unit {

    override fun invoke(data: String) {
        onInteraction(
            IdentityVerificationInteraction.TrackPage(page = pagerState.currentPage)
        )
        // canProceed is read at press time, so the latest state decides.
        if (canProceed.value) {
            onInteraction(IdentityVerificationInteraction.Proceed)
        } else {
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }
    }
}
