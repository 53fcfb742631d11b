package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import androidx.compose.ui.focus.FocusRequester

/** Moves focus to the address sheet's focus requester. */
fun requestGrownUpAddressFocus(focusRequester: FocusRequester) {
    // Throws if this requester is not yet attached through Modifier.focusRequester.
    focusRequester.requestFocus()
}
