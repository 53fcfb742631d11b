/*
 * Holds a single answer: a question identifier paired with the submitted value.
 */
package com.fenbenix.chevron.type

data class IdentityVerificationSubmitAnswerInput(
  val questionId: String,
  val answerValue: String
)
