package com.fenbenix.chevron.model.referral

/**
 * The referral program as the backend configures it for the user who shares the code.
 */
data class ReferralProgramConfiguration(
    val senderConfiguration: ReferralProgramSenderConfiguration?,
)
