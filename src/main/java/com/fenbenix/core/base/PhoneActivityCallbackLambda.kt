/*
 * Handles phone-activity callbacks picked by caseId. Case 0 shows or hides the soft keyboard for a
 * KeyboardState. Case 1 resolves a DialerRequest's string resource and passes the text to dial.
 * Any other case hands p1, cast to String, to handleInput.
 */
package com.fenbenix.core.base

import android.view.inputmethod.InputMethodManager

class PhoneActivityCallbackLambda(
    val activity: BaseFenbenixPhoneActivity,
    val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        val activity = activity
        when (caseId) {
            0 -> {
                when ((p1 as BaseFenbenixPhoneViewModel.KeyboardState)) {
                    BaseFenbenixPhoneViewModel.KeyboardState.SHOW -> {
                        // With no focused view there is nothing to show the keyboard for, so SHOW
                        // does nothing.
                        val currentFocus = activity.currentFocus
                        if (currentFocus != null) {
                            val inputMethodManager =
                                currentFocus.context.getSystemService(InputMethodManager::class.java)
                            if (inputMethodManager != null) {
                                if (currentFocus.hasFocus()) {
                                    // SHOW_IMPLICIT marks this as an implicit request, not one the
                                    // user made directly.
                                    inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
                                } else {
                                    // The focused view may be a descendant elsewhere in the hierarchy
                                    currentFocus.rootView.findFocus()?.let {
                                        inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                                    }
                                }
                            }
                        }
                    }

                    BaseFenbenixPhoneViewModel.KeyboardState.HIDE -> {
                        // Hiding uses the decor view's window token, so it does not depend on
                        // which view has focus. A missing window, context or input service skips
                        // the call.
                        val decorView = activity.window?.decorView
                        if (decorView != null) {
                            decorView.context?.getSystemService(InputMethodManager::class.java)
                                ?.hideSoftInputFromWindow(decorView.windowToken, 0)
                        }
                    }
                }
            }

            1 -> {
                val message =
                    (p1 as BaseFenbenixPhoneViewModel.DialerRequest)
                        .javaClass
                        .let { activity.getString(p1.messageResId) }
                // dial receives the resolved text, not the resource id.
                activity.dial(message)
            }
            else -> {
                activity.handleInput(p1 as String)
            }
        }
    }
}
