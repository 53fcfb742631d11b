/*
 * Wraps one survey and its answer as a no-argument callback that hands both to the view model's
 * submit.
 */
package com.fenbenix.chevron.feature.surveys

import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer

class SubmitSurveyAction(
    private val viewModel: SurveysViewModel,
    private val survey: Survey,
    private val answer: SurveyAnswer,
    ): () -> Unit {

    override fun invoke() {
        viewModel.submit(survey, answer)
    }
}
