/*
 * Wraps a FocusManager and onDone as a String callback that ignores its text argument.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import androidx.compose.ui.focus.FocusManager

// Both variants clear the focus and then run the callback.
class AddressFocusClearer(
    private val focusManager: FocusManager,
    private val onDone: () -> Unit,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (variant) {
            0 -> {
                // Focus is cleared before onDone, so the callback runs with no field focused.
                focusManager.clearFocus()
                onDone()
            }
            else -> {
                focusManager.clearFocus()
                onDone()
            }
        }
    }
}
