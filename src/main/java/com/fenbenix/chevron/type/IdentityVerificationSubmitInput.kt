/*
 * Wraps one answer set with the conversation identifier it is submitted under.
 */
package com.fenbenix.chevron.type

data class IdentityVerificationSubmitInput(
  val conversationId: String,
  val answerSet: IdentityVerificationSubmitAnswerSetInput
)
