package com.fenbenix.chevron.feature.home.account.card.plcc.verify

/**
 * The code typed so far, the error shown under it (empty for none) and whether finalizing runs.
 */
data class VerifyPlccState(
    val code: String = "",
    val otpError: String = "",
    val isLoading: Boolean = false,
) {
    val canProceed: Boolean get() = code.length == OTP_LENGTH && !isLoading

    companion object {
        const val OTP_LENGTH = 6
    }
}
