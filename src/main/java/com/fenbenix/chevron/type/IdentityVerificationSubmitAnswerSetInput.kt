/*
 * Groups all answers for one question set under that set's identifier.
 */
package com.fenbenix.chevron.type

data class IdentityVerificationSubmitAnswerSetInput(
  val questionSetId: String,
  val answers: List<IdentityVerificationSubmitAnswerInput>
)
