/*
 * Carries a survey answer as three required strings (question, field and answer), with value-based
 * equality, hashing and a readable string form.
 */
package com.fenbenix.chevron.type

class SubmitSurveyInput(
  val questionId: String,
  val fieldId: String,
  val answer: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitSurveyInput) return false
    return questionId == other.questionId && fieldId == other.fieldId && answer == other.answer
  }

  /**
   * Combines the fields in the order equals compares them, multiplying by 31 at each step.
   */
  override fun hashCode(): Int {
    var result = questionId.hashCode()
    result = 31 * result + fieldId.hashCode()
    result = 31 * result + answer.hashCode()
    return result
  }

  override fun toString(): String =
    "SubmitSurveyInput(questionId=$questionId, fieldId=$fieldId, answer=$answer)"
}
