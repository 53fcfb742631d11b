/*
 * Layout callback that requests focus for a field when the shared StateFlow names it: case 0
 * checks Zip and any other index checks Cid. The value is read on each call, so focus is requested
 * again on every layout pass while it matches.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.StateFlow

// Requests focus once laid out when the focused field matches the one chosen by caseIndex.
class FocusRequestOnLayout(
    private val flow: StateFlow<AddCreditCardField>,
    private val focusRequester: FocusRequester,
    private val caseIndex: Int
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        when(caseIndex) {
            0-> if (flow.value == AddCreditCardField.Zip) {
                focusRequester.requestFocus()
            }
            else-> if (flow.value == AddCreditCardField.Cid) {
                focusRequester.requestFocus()
            }
        }
    }
}
