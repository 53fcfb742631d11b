/*
 * Holds the login state, program flag and referral code for referral sharing, and derives whether
 * sharing is allowed.
 */
package com.fenbenix.chevron.feature.home.account.referral

data class ReferralCodeState(
    val isLoggedIn: Boolean = false,
    val isReferralProgramEnabled: Boolean = false,
    val referralCode: String? = null,
    val shareLink: String? = null,
) {
    /**
     * Computed once when the object is built; copy builds a new object, so it stays in step. An
     * empty code gives false.
     */
    val canShare: Boolean = isLoggedIn && isReferralProgramEnabled && !referralCode.isNullOrEmpty()

    companion object {
        // Sample state with a referral code that can be shared.
        val Preview = ReferralCodeState(
            isLoggedIn = true,
            isReferralProgramEnabled = true,
            referralCode = "123"
        )
    }
}
