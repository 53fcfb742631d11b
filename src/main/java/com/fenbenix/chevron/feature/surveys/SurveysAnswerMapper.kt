package com.fenbenix.chevron.feature.surveys

import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer
import com.fenbenix.chevron.model.survey.SurveySelectorOption
import kotlin.collections.listOf

/**
 * Wraps a selected value into a [SurveysInteraction.Submit] for [survey];
 * [kind] selects how the value is turned into a [SurveyAnswer].
 */
class SurveysAnswerMapper(
    val onInteraction: (SurveysInteraction) -> Unit,
    val survey: Survey,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        // kind 0 expects a list of options, 1 and 2 an Int, any other kind one option, which is
        // wrapped in a one-item list; a wrong type or null throws.
        when (kind) {
            // The cast checks only that argument is a List, not the element types.
            0 -> onInteraction(
                SurveysInteraction.Submit(
                    survey,
                    SurveyAnswer.SelectorOptions(argument as List<SurveySelectorOption>)
                )
            )
            1 -> onInteraction(
                SurveysInteraction.Submit(
                    survey,
                    SurveyAnswer.Number(argument as Int)
                )
            )
            2 -> onInteraction(
                SurveysInteraction.Submit(
                    survey,
                    SurveyAnswer.Number(argument as Int)
                )
            )
            else -> onInteraction(
                SurveysInteraction.Submit(
                    survey,
                    SurveyAnswer.SelectorOptions(listOf(argument as SurveySelectorOption))
                )
            )
        }
    }
}
