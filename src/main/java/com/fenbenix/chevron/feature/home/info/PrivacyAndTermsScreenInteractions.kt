package com.fenbenix.chevron.feature.home.info

/** Each tap carries the text of the button that was tapped. */
sealed class PrivacyAndTermsScreenInteractions {
    data class Agree(val value: String) : PrivacyAndTermsScreenInteractions()
    data class OpenPrivacyPolicy(val value: String) : PrivacyAndTermsScreenInteractions()
    data class OpenTermsAndConditions(val value: String) : PrivacyAndTermsScreenInteractions()
}
