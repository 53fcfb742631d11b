/*
 * Drives the identity-verification question flow: the screen records one answer per question, then
 * submits them together with the current conversation and question set. A successful submit starts
 * background refreshes and emits a one-shot success message, while a continue status swaps in the
 * next question set and clears the answers. Verification-related error codes also emit a retry
 * event before normal error handling runs. verificationData must be set before proceed is called,
 * and productPreferences is read only once verification succeeds.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import com.fenbenix.utils.NonFatalLogger
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.SubmitIdentityVerification
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.api.request.VerificationApi
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationAnswer
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationQuestion
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData
import com.fenbenix.chevron.model.agerestricted.fromApi
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class IdentityVerificationViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val rewardsApi: RewardsApi,
    private val verificationApi: VerificationApi,
    private val offersRepository: OffersRepository
) : BaseChevronViewModel(localUserHelper) {
    /**
     * Read only in onVerificationSuccess; if it or its all value is null, the product-preferences
     * upload is skipped.
     */
    var productPreferences: GroupedProductPreferences? = null

    /**
     * With no replay and one extra slot under DROP_OLDEST, tryEmit never suspends or fails: a
     * message that no collector is listening for is lost, and only the newest undelivered one is
     * kept.
     */
    private val successMutable = MutableSharedFlow<Event<StringFormatter>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    val successFlow: SharedFlow<Event<StringFormatter>> = successMutable.asSharedFlow()

    /**
     * Uses the same buffering as successMutable, so retry signals that arrive in quick succession
     * collapse into the latest one.
     */
    private val retryEvents = MutableSharedFlow<Event<Unit>>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    val retryFlow: SharedFlow<Event<Unit>> = retryEvents.asSharedFlow()

    override fun getScreenName() = "AgeRestrictedProductOffers"

    override fun getScreenCategory() = "IdentityVerificationQuestions"

    /**
     * The retry event is an addition, not a replacement: the result always comes from the base
     * class, whatever the code.
     */
    override fun handleErrorNavigation(e: FenbenixError, isCurrentScreen: Boolean): Boolean {
        // These verification failures let the user retry the identity check
        if (e.code == IDENTITY_VERIFICATION_ERROR || e.code == IDENTITY_VERIFICATION_FAILED || e.code == IDENTITY_VERIFICATION_OTHER_FAILED || e.code == 5197) {
            retryEvents.tryEmit(Event(Unit))
        }
        return super.handleErrorNavigation(e, isCurrentScreen)
    }

    /**
     * Null until the first question set is supplied; proceed reads it when it submits and swaps it
     * out on a continue status.
     */
    internal val verificationData = MutableStateFlow<IdentityVerificationData?>(null)
    val verificationDataFlow = verificationData.asStateFlow()

    /**
     * Keyed by question id, with the chosen answer id as the value; submitted as one whole map.
     */
    private val answers = MutableStateFlow<Map<String, String>>(mapOf())
    val answersFlow = answers.asStateFlow()

    // Answering the same question again replaces the earlier answer.
    fun selectAnswer(question: IdentityVerificationQuestion, answer: IdentityVerificationAnswer) {
        // update applies the change atomically, so answers selected at the same moment are not
        // lost; for example, picking a and then b for q1 leaves only q1 mapped to b.
        answers.update { it + (question.id to answer.id) }
    }

    fun proceed() {
        viewModelScope.launch {
            // Read once at launch, so the conversation and question set are fixed for this submit
            // even if verificationData changes during the request.
            val local = verificationData.value
                ?: throw FenbenixException(
                    FenbenixError.UNKNOWN.copy(
                        beMsg = "Null local data on identity verification submit",
                        code = IDENTITY_VERIFICATION_ERROR
                    )
                )
            try {
                val response = verificationApi.submitIdentityVerification(
                    conversationId = local.conversationId,
                    questionSetId = local.questionSet.id,
                    answers = answers.value
                )
                when (response.status) {
                    GrownUpVerificationStatus.Success -> {
                        onVerificationSuccess(response)
                    }

                    GrownUpVerificationStatus.ContinueSubmit -> {
                        // A continue status means another round of questions; the response must
                        // map to new data or it is treated as an error.
                        verificationData.value = response.fromApi() ?: throw FenbenixException(
                            FenbenixError.UNKNOWN.copy(
                                beMsg = "Null verification data in submit mutation on status ${response.status}",
                                code = IDENTITY_VERIFICATION_RESPONSE_ERROR
                            )
                        )
                        // Cleared so answer ids from the previous question set are not sent with
                        // the new one.
                        answers.value = emptyMap()
                    }

                    else -> throw FenbenixException(
                        FenbenixError.UNKNOWN.copy(
                            beMsg = "Unexpected GrownUpVerificationStatus on submitting identity ${response.status}",
                            code = IDENTITY_VERIFICATION_FAILED
                        )
                    )
                }
            } catch (e: FenbenixException) {
                // proceed itself is passed as the lambda, so running it submits again with
                // whatever verificationData and answers hold at that time.
                handleError(e) { proceed() }
            }
            // Reached after success, continue or a handled FenbenixException. Any other exception
            // skips it.
            isLoading.value = false
        }
    }

    private fun onVerificationSuccess(response: SubmitIdentityVerification.OnIdentityVerificationSubmitPayload) {
        // The three launches run independently and are not awaited, so the success message below
        // is emitted before any of them finishes.
        localUserHelper.appScope.launch {
            try {
                authApi.currentUser()
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine still ends as cancelled, while any
                // other failure is only logged and does not affect the other two jobs.
                if (t is CancellationException) {
                    throw t
                } else {
                    NonFatalLogger.log(t)
                }
            }
        }
        localUserHelper.appScope.launch {
            try {
                productPreferences?.all?.also {
                    rewardsApi.setUserProductPreferences(it)
                }
            } catch (t: Throwable) {
                if (t is CancellationException) {
                    throw t
                } else {
                    NonFatalLogger.log(t)
                }
            }
        }
        localUserHelper.appScope.launch {
            try {
                offersRepository.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
            } catch (t: Throwable) {
                if (t is CancellationException) {
                    throw t
                } else {
                    NonFatalLogger.log(t)
                }
            }
        }
        successMutable.tryEmit(
            Event(
                response.notification?.let {
                    StringFormatter(
                        it.message
                    )
                } ?: StringFormatter(
                    R.string.identity_verification_success
                )
            )
        )
        localUserHelper.analyticsHelper.logEvent(
            "identity_verification_success",
            null
        )
    }

    companion object {
        /**
         * These codes are attached to the errors thrown in proceed, and three of them also trigger
         * the retry event in handleErrorNavigation.
         */
        private const val IDENTITY_VERIFICATION_ERROR: Int = -126
        private const val IDENTITY_VERIFICATION_RESPONSE_ERROR: Int = -125
        private const val IDENTITY_VERIFICATION_FAILED: Int = -123
        private const val IDENTITY_VERIFICATION_OTHER_FAILED: Int = 5196
    }
}
