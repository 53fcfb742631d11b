/*
 * Suspends 100 milliseconds, then asks the given FocusRequester to take focus.
 */
package com.fenbenix.chevron.feature.surveys

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusAfterDelay(
    focusRequester: FocusRequester
) {
    // Cancelling the coroutine during this wait skips the focus request.
    delay(100)
    focusRequester.requestFocus()
}
