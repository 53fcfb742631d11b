/*
 * Maps the API referral configuration to the model, and a missing sender configuration stays null.
 */
package com.fenbenix.chevron.model.referral

import com.fenbenix.chevron.GetUserHomeInfo

fun GetUserHomeInfo.ReferralProgramConfiguration.fromApi() = ReferralProgramConfiguration(
    senderConfiguration = senderConfiguration?.fromApi()
)
