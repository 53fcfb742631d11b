/*
 * Loads the surveys screen's lists and submits answers. The lists come from SurveysHolder, and
 * submit sends an answer through RewardsApi. When the server accepts an answer, submit marks that
 * survey as selected, removes it from SurveysHolder, refreshes reward data in the background if
 * the survey pays points, and records analytics. A FenbenixException goes to handleError with a
 * retry, and the loading flag is cleared after every attempt.
 */
package com.fenbenix.chevron.feature.surveys

import com.fenbenix.utils.NonFatalLogger
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer
import com.fenbenix.chevron.model.survey.SurveyType
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SurveysViewModel @Inject constructor(
    private val rewardsApi: RewardsApi,
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {
    override fun getScreenName(): String = "surveys"
    override fun getScreenCategory(): String = "surveys"

    /**
     * Filtered once at construction from the holder's current value, so later SurveysHolder.update
     * calls do not change these two lists.
     */
    val walletSurveys = SurveysHolder.surveys.value.filter { it.type == SurveyType.Wallet }
    val generalSurveys = SurveysHolder.surveys.value.filter { it.type == SurveyType.General }

    /**
     * Set only after an accepted submission and exposed read-only through selectedSurveyFlow.
     */
    internal val selectedSurvey = MutableStateFlow<Survey?>(null)
    val selectedSurveyFlow = selectedSurvey.asStateFlow()

    fun submit(survey: Survey, answer: SurveyAnswer) {
        viewModelScope.launch {
            try {
                isLoading.value = true
                rewardsApi.submitSurveyAnswer(survey, answer).apply {
                    // A false result skips every following step, but the finally block still
                    // clears isLoading.
                    if (!this)
                        return@apply
                    selectedSurvey.value = survey
                    // Only entries that match on all three of id, questionId and fieldId are
                    // removed, so other fields of the same survey stay.
                    SurveysHolder.update(
                        items = SurveysHolder.surveys.value.filterNot {
                            it.id == survey.id &&
                                    it.questionId == survey.questionId &&
                                    it.fieldId == survey.fieldId
                        }
                    )
                    if (survey.points > 0) {
                        // Launched in appScope rather than viewModelScope. Its failures are logged
                        // and do not reach handleError or block the submission.
                        localUserHelper.appScope.launch {
                            try {
                                rewardsApi.getUserRewardData()
                            } catch (e: Throwable) {
                                // Cancellation is rethrown so that coroutine cancellation still
                                // propagates instead of being logged as an error.
                                if (e is CancellationException) throw e
                                NonFatalLogger.log(e)
                            }
                        }
                    }
                    localUserHelper.analyticsHelper.trackSurveySubmitted(survey, answer)
                }
            } catch (e: FenbenixException) {
                // The retry lambda calls submit again, which starts a fresh coroutine and repeats
                // the whole flow.
                handleError(e) {
                    submit(survey, answer)
                }
            } finally {
                // Runs after success, after a false result and after an error alike, holding the
                // loading state 100 ms longer before clearing it.
                delay(100)
                isLoading.value = false
            }
        }
    }
}
