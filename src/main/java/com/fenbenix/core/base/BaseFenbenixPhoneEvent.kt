package com.fenbenix.core.base

import androidx.annotation.StringRes

/**
 * Phone events sealed class. Each variation is an event needed by this screen
 */
sealed class BaseFenbenixPhoneEvent {
    data object ShowKeyboard : BaseFenbenixPhoneEvent()
    data object HideKeyboard : BaseFenbenixPhoneEvent()
    /**
     * The activity dials only the string resource; phoneNumber defaults to null.
     */
    data class DialerRequested(@StringRes val phoneNumberResId: Int, val phoneNumber: String? = null) : BaseFenbenixPhoneEvent()
    data class ExternalUrlRequested(val url: String) : BaseFenbenixPhoneEvent()
}
