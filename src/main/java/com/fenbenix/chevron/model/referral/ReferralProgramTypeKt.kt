/*
 * Translates the API referral program enum into the model enum. Because the when is used as an
 * expression, it must cover every API constant, so a new one stops compilation here.
 */
package com.fenbenix.chevron.model.referral

fun com.fenbenix.chevron.type.ReferralProgramType.fromApi() = when (this) {
    com.fenbenix.chevron.type.ReferralProgramType.Unknown -> com.fenbenix.chevron.model.referral.ReferralProgramType.Unknown
    com.fenbenix.chevron.type.ReferralProgramType.Points -> com.fenbenix.chevron.model.referral.ReferralProgramType.Points
    // The API constant Vouchers maps to the singular model constant Voucher.
    com.fenbenix.chevron.type.ReferralProgramType.Vouchers -> com.fenbenix.chevron.model.referral.ReferralProgramType.Voucher
    // Both unknown API constants collapse into the model's single Unknown.
    com.fenbenix.chevron.type.ReferralProgramType.UNKNOWN__ -> com.fenbenix.chevron.model.referral.ReferralProgramType.Unknown
}
