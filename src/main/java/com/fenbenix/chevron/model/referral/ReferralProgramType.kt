package com.fenbenix.chevron.model.referral

/**
 * What a referral earns: points or a voucher.
 */
enum class ReferralProgramType {
    Unknown,
    Points,
    Voucher,
}
