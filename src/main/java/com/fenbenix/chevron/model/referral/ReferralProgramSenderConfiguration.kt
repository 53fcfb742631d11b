/*
 * Model of the referral sender configuration, in which only points and the program type are
 * non-null.
 */
package com.fenbenix.chevron.model.referral

data class ReferralProgramSenderConfiguration(
    val title: String?,
    val text: String?,
    val points: Int,
    val imageUrl: String?,
    val referralProgramType: ReferralProgramType,
    val message: String?,
)
