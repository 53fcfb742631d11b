/*
 * Events the phone-entry screen sends to its handler. Continue and PrivacySettings carry a cta
 * string, and PhoneNumberChanged carries the entered text.
 */
package com.fenbenix.chevron.feature.register.startwithphone

sealed class StartWithPhoneScreenInteractions {
    data object Back : StartWithPhoneScreenInteractions()

    data class Continue(
        val cta: String,
    ) : StartWithPhoneScreenInteractions()

    data class PhoneNumberChanged(val phoneNumber: String) : StartWithPhoneScreenInteractions()

    data class PrivacySettings(val cta: String) : StartWithPhoneScreenInteractions()

    data object KeyboardActionDone : StartWithPhoneScreenInteractions()
}
