package com.fenbenix.chevron.feature.surveys

import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer

/**
 * Shared survey screen callback: kind 0 dispatches a [SurveysInteraction] to the activity held in
 * [target]; any other kind runs the wrapped callback and ignores its String argument.
 */
class ActivityInteractionHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any> {
    /**
     * Any kind other than 0 treats target as a no-argument function, so a wrong pairing of target
     * and kind fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as SurveysActivity
                // An argument that is not a SurveysInteraction throws ClassCastException.
                when (val interaction = arg as SurveysInteraction) {
                    SurveysInteraction.Back -> activity.viewModel.sendBackPressed()
                    is SurveysInteraction.Submit -> {
                        val survey: Survey = interaction.survey
                        val answer: SurveyAnswer = interaction.answer
                        activity.viewModel.submit(survey, answer)
                    }
                }
            }
            else -> {
                // The cast only checks the type and throws on a non-String, even though the value
                // is never used.
                arg as String
                (target as () -> Unit).invoke()
            }
        }
        return Unit
    }
}
