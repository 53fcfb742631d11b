/*
 * Converts the start and submit identity-verification payloads into IdentityVerificationData,
 * yielding null when either the question set or the conversation id is absent.
 */
@file:JvmName("IdentityVerificationDataKt")

package com.fenbenix.chevron.model.agerestricted

import com.fenbenix.chevron.StartIdentityVerification
import com.fenbenix.chevron.SubmitIdentityVerification

fun StartIdentityVerification.OnIdentityVerificationPayload.fromApi(): IdentityVerificationData? {
    // A null questionSet or null nested questions return null before conversationId is checked;
    // the local binding makes conversationId non-null below.
    val fragment = questionSet?.identityVerificationQuestions ?: return null
    val conversationId = conversationId ?: return null
    return IdentityVerificationData(
        conversationId = conversationId,
        questionSet = fragment.fromApi()
    )
}

/**
 * Applies the same null rules as the start mapper, to the submit payload.
 */
fun SubmitIdentityVerification.OnIdentityVerificationSubmitPayload.fromApi(): IdentityVerificationData? {
    val fragment = questionSet?.identityVerificationQuestions ?: return null
    val conversationId = conversationId ?: return null
    return IdentityVerificationData(
        conversationId = conversationId,
        questionSet = fragment.fromApi()
    )
}
