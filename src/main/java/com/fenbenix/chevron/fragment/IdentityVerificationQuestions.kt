/*
 * Holds an identity-verification question set as an Apollo fragment result, where each question
 * nests its own choices and only helpText may be null.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class IdentityVerificationQuestions(
  val id: String,
  val questions: List<Question>
) : Fragment.Data {
  data class Question(
    val id: String,
    val text: String,
    val helpText: String?,
    val choices: List<Choice>
  )

  data class Choice(
    val id: String,
    val text: String
  )
}
