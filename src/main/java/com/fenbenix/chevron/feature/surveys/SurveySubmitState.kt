/*
 * Pairs a survey with whether its submission is still running.
 */
package com.fenbenix.chevron.feature.surveys

import com.fenbenix.chevron.model.survey.Survey

data class SurveySubmitState(
    val survey: Survey,
    val inProgress: Boolean,
)
