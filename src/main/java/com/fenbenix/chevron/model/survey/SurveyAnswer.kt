/*
 * Holds a user's answer: either the chosen selector options or an integer.
 */
package com.fenbenix.chevron.model.survey

sealed class SurveyAnswer {
    data class SelectorOptions(val options: List<SurveySelectorOption>) : SurveyAnswer()
    data class Number(val number: Int) : SurveyAnswer()
}
