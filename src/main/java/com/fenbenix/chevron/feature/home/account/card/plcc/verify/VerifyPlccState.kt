package com.fenbenix.chevron.feature.home.account.card.plcc.verify

/** What the code screen shows: the code typed so far, whether it is being sent, and the error under the field. */
data class VerifyPlccState(
    val code: String = "",
    val isLoading: Boolean = false,
    val otpError: String? = null,
)
