/*
 * Copies the API sender configuration into the model field by field, and only the program type is
 * converted, through its enum mapping.
 */
package com.fenbenix.chevron.model.referral

import com.fenbenix.chevron.GetUserHomeInfo

fun GetUserHomeInfo.SenderConfiguration.fromApi() = ReferralProgramSenderConfiguration(
    title = title,
    text = text,
    points = points,
    imageUrl = imageUrl,
    referralProgramType = programType.fromApi(),
    message = message
)
