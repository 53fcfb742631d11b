/*
 * Closed set of survey interactions: submitting an answer for a survey, or going back.
 */
package com.fenbenix.chevron.feature.surveys

import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer

/**
 * Being sealed, a `when` over these cases can be exhaustive without an else branch.
 */
sealed class SurveysInteraction {
    data class Submit(val survey: Survey, val answer: SurveyAnswer) : SurveysInteraction()
    data object Back : SurveysInteraction()
}
