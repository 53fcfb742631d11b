package com.fenbenix.chevron.feature.surveys

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer

/**
 * Submits [answer] for [survey] through [viewModel].
 */
class SurveysSubmitAction(
    val viewModel: SurveysViewModel,
    val survey: Survey,
    val answer: SurveyAnswer,
) : () -> Unit {
    override fun invoke() {
        viewModel.submit(survey, answer)
    }
}

/**
 * Combined size of [first] and [second], less the size of [stateList].
 */
class SurveysCombinedCount(
    val first: List<*>,
    val second: List<*>,
    val stateList: SnapshotStateList<*>,
) : () -> Int {
    /**
     * Can go negative if stateList is larger than both lists together; e.g. sizes 3 and 2 less 1
     * give 4.
     */
    override fun invoke(): Int = second.size + first.size - stateList.size
}
