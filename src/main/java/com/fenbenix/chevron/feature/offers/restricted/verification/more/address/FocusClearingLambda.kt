package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import androidx.compose.ui.focus.FocusManager

// Clears focus and then runs the callback; both cases behave the same.
class FocusClearingLambda(val focusManager: FocusManager, val onFocusCleared: Function0<Unit>, val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(param: Any?): Unit = when (caseIndex) {
        // Focus is cleared before the callback, so the callback runs with no field focused.
        0 -> { param as String; focusManager.clearFocus(); onFocusCleared() }
        else -> { param as String; focusManager.clearFocus(); onFocusCleared() }
    }
}
