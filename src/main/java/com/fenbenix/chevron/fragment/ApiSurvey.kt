/*
 * Holds a parsed survey fragment: a question with its identifiers, question type, points and
 * survey type, plus an optional list of answer options and an optional numeric value range.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.SurveyControl
import com.fenbenix.chevron.type.SurveyQuestionType
import com.fenbenix.chevron.type.SurveyType
import com.fenbenix.chevron.type.SurveyUnitOfMeasure

data class ApiSurvey(
  val id: String,
  val fieldId: String,
  val questionId: String,
  val question: String,
  val questionType: SurveyQuestionType,
  val points: Int,
  val type: SurveyType,
  val options: List<Option>?,
  val valueConfiguration: ValueConfiguration?
) : Fragment.Data {
  /**
   * Both id and label may be null, so code reading an option must handle either being absent.
   */
  data class Option(
    val id: String?,
    val label: String?
  )

  data class ValueConfiguration(
    val control: SurveyControl?,
    val max: Int,
    val min: Int,
    val unitOfMeasure: SurveyUnitOfMeasure?
  )
}
