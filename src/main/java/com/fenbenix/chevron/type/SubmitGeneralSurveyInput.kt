/*
 * Carries one answer to a survey question as a GraphQL input value. The slider, single-choice and
 * multi-choice answers are each wrapped in Apollo's Optional, so a field that is left out stays
 * distinct from one sent as an explicit null.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

class SubmitGeneralSurveyInput(
  val questionId: String,
  val sliderValue: Optional<Int?>,
  val singleChoiceOptionId: Optional<String?>,
  val multipleChoiceOptionIds: Optional<List<String>?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitGeneralSurveyInput) return false
    return questionId == other.questionId &&
        sliderValue == other.sliderValue &&
        singleChoiceOptionId == other.singleChoiceOptionId &&
        multipleChoiceOptionIds == other.multipleChoiceOptionIds
  }

  /**
   * Folds the four fields in declaration order, multiplying by 31 at each step, the same fields
   * equals compares, so any two equal inputs get the same hash.
   */
  override fun hashCode(): Int {
    var result = questionId.hashCode()
    result = 31 * result + sliderValue.hashCode()
    result = 31 * result + singleChoiceOptionId.hashCode()
    result = 31 * result + multipleChoiceOptionIds.hashCode()
    return result
  }

  override fun toString(): String =
    "SubmitGeneralSurveyInput(questionId=$questionId, sliderValue=$sliderValue, singleChoiceOptionId=$singleChoiceOptionId, multipleChoiceOptionIds=$multipleChoiceOptionIds)"
}
