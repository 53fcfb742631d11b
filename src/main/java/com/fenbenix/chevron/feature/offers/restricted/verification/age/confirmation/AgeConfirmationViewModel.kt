/*
 * Checks a user's age through a verification API and, in the Identity flow, then starts identity
 * verification. Before calling submitVerification, the screen sets verificationFlow,
 * ageVerificationData and productPreferences. When the API asks for more addresses or an SSN4, the
 * additional-data helper collects them and hands them back through onAdditionalDataChanged, which
 * submits again. A successful age check sets isAgeVerified and starts background calls on the app
 * scope. It then either emits a success message or goes on to proceedIdentityVerification. Results
 * reach the UI through three shared flows, and terminal errors go home or dismiss depending on the
 * flow and whether age is already verified.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation

import com.fenbenix.utils.NonFatalLogger

import com.chevron.extramile.R
import com.fenbenix.chevron.VerifyAge
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.api.request.VerificationApi
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronEvent
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationArgs
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalData
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalDataHelper
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.model.agerestricted.fromApi
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class AgeConfirmationViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val authApi: AuthApi,
    val rewardsApi: RewardsApi,
    val verificationApi: VerificationApi,
    private val offersRepository: OffersRepository,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * If this is null, submitVerification still runs the age check, but success and terminal
     * errors take no flow-specific branch.
     */
    var verificationFlow: GrownUpVerificationFlow? = null
    /**
     * Both verification paths need this; if it is null at submit time, showUnknownError runs and
     * no request is sent.
     */
    var ageVerificationData: AgeVerificationData? = null
    /**
     * Only the Identity path requires this; in the Age path its alcohol entry, if present, is
     * saved after success.
     */
    var productPreferences: GroupedProductPreferences? = null

    /**
     * Nothing in this class ever sets this back to false. Once true, later Identity-flow submits
     * skip the age check, and terminal errors dismiss instead of returning home.
     */
    @Volatile
    private var isAgeVerified: Boolean = false

    /**
     * The three flows each take one extra buffered event with DROP_OLDEST, so tryEmit never
     * suspends. A slow collector keeps only the newest pending event, and with no collector the
     * event is lost because replay is zero.
     */
    private val _success: MutableSharedFlow<Event<StringFormatter>> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val success: SharedFlow<Event<StringFormatter>> = _success.asSharedFlow()

    private val _identity: MutableSharedFlow<Event<IdentityVerificationArgs>> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val identity: SharedFlow<Event<IdentityVerificationArgs>> = _identity.asSharedFlow()

    private val _dismiss: MutableSharedFlow<Event<Unit>> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val dismiss: SharedFlow<Event<Unit>> = _dismiss.asSharedFlow()

    /**
     * The helper gets this view model and a callback, so data the user enters comes back through
     * onAdditionalDataChanged.
     */
    internal val additionalDataHelper: GrownUpVerificationAdditionalDataHelper =
        GrownUpVerificationAdditionalDataHelper(this, ::onAdditionalDataChanged)

    override fun getScreenCategory() = "AgeVerificationConfirmation"

    override fun getScreenName(): String = "AgeRestrictedProductOffers"

    override fun handleErrorNavigation(e: FenbenixError, shouldNavigate: Boolean): Boolean {
        // Errors after which the verification flow can't go on
        if (e.code == -123 ||
            e.code == 5196 ||
            e.code == 5197
        ) {
            // -123 is also the code this class throws for an unexpected status, so that case lands
            // here too. A null flow matches neither branch and only gets the base handling below.
            when (verificationFlow) {
                GrownUpVerificationFlow.Age -> {
                    emitEvent(BaseChevronEvent.ReturnToHome)
                }

                GrownUpVerificationFlow.Identity -> {
                    if (isAgeVerified) {
                        _dismiss.tryEmit(Event(Unit))
                    } else {
                        emitEvent(BaseChevronEvent.ReturnToHome)
                    }
                }

                else -> Unit
            }
        }
        // Base handling runs after any navigation above, and its result is what this method
        // returns.
        return super.handleErrorNavigation(e, shouldNavigate)
    }

    fun submitVerification() {
        // After a successful age check in the Identity flow, submits go straight to identity
        // verification with the collected additional data and skip verifyAge.
        if (isAgeVerified && verificationFlow == GrownUpVerificationFlow.Identity) {
            val data = ageVerificationData
            val preferences = productPreferences

            if (data != null && preferences != null) {
                val additionalData = additionalDataHelper.additionalData

                proceedIdentityVerification(data, additionalData, preferences)
                localUserHelper.analyticsHelper.trackEvent(
                    "age_verification_submit",
                    mapOf("verification_type" to "eaiv")
                )
            } else {
                showUnknownError()
            }
        } else {
            val data = ageVerificationData
            if (data != null) {
                val additionalData = additionalDataHelper.additionalData

                // Loading is set before the coroutine starts and is cleared at its end, except in
                // one case noted below.
                isLoading.value = true
                launchMain {
                    var status: GrownUpVerificationStatus? = null
                    try {
                        // The primary address is always first, followed by any addresses the
                        // helper gathered; ssn4 may be null.
                        val model = verificationApi.verifyAge(
                            dateOfBirth = data.dateOfBirth,
                            addresses = listOf(data.address) + additionalData.addresses,
                            ssn4 = additionalData.ssn4,
                        )
                        status = model.ageVerificationStatus
                        // Each prompt opens the helper with the Age flow, and the user's input
                        // comes back here as a new submit. Any other non-success status becomes a
                        // -123 error, which goes to the catch below.
                        when (model.ageVerificationStatus) {
                            GrownUpVerificationStatus.PromptForAdditionalAddress -> {
                                additionalDataHelper.openAnotherAddress(GrownUpVerificationFlow.Age)
                            }

                            GrownUpVerificationStatus.PromptForSsn4 -> {
                                additionalDataHelper.openSsnEntry(GrownUpVerificationFlow.Age)
                            }

                            GrownUpVerificationStatus.PromptForSsn4OrAdditionalAddress -> {
                                additionalDataHelper.openAdditionalSteps(GrownUpVerificationFlow.Age)
                            }

                            GrownUpVerificationStatus.Success -> onAgeVerificationSuccess(model.notification)

                            else -> throw FenbenixException(
                                FenbenixError.UNKNOWN.copy(
                                    code = -123,
                                    beMsg = "Unexpected GrownUpVerificationStatus on verifying age ${model.ageVerificationStatus}"
                                )
                            )
                        }
                    } catch (e: FenbenixException) {
                        // The lambda is the retry action; it reruns the whole submit with whatever
                        // state is current at that time.
                        handleError(e) { submitVerification() }
                    }
                    // Loading stays on after Success in the Identity flow, because
                    // onAgeVerificationSuccess has already started identity verification, and that
                    // coroutine clears it.
                    if (status != GrownUpVerificationStatus.Success || verificationFlow != GrownUpVerificationFlow.Identity) {
                        isLoading.value = false
                    }
                }
                // This event is tracked as soon as the request is launched, before its outcome is
                // known.
                localUserHelper.analyticsHelper.trackEvent(
                    "age_verification_submit",
                    mapOf("verification_type" to "age")
                )
            } else {
                showUnknownError()
            }
        }
    }

    private fun onAdditionalDataChanged(data: GrownUpVerificationAdditionalData) {
        // An empty address list with a null SSN4, such as the reset in onAgeVerificationSuccess,
        // never triggers a resubmit.
        if (data.addresses.isNotEmpty() || data.ssn4 != null) {
            submitVerification()
        }
    }

    private fun onAgeVerificationSuccess(notification: VerifyAge.Notification?) {
        isAgeVerified = true
        // This runs on localUserHelper.appScope, not launchMain, and the returned user is not used
        // here.
        localUserHelper.appScope.launch {
            try {
                authApi.currentUser()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still cancels. Any other failure is
                // passed to the non-fatal logger and goes no further.
                if (e is CancellationException) throw e
                NonFatalLogger.log(e)
            }
        }
        when (verificationFlow) {
            GrownUpVerificationFlow.Age -> {
                // With no alcohol preference, nothing is saved or refreshed, but the success
                // message below is still emitted.
                productPreferences?.alcohol?.let { alcohol ->
                    localUserHelper.appScope.launch {
                        try {
                            rewardsApi.setUserProductPreferences(alcohol)
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                    // The offers refresh skips the local cache, so the reload does not come back
                    // from cached data.
                    localUserHelper.appScope.launch {
                        try {
                            offersRepository.refresh(BaseRepository.RefreshType.IgnoreLocalCache)
                        } catch (e: Throwable) {
                            if (e is CancellationException) throw e
                            NonFatalLogger.log(e)
                        }
                    }
                }
                // A server notification message wins over the built-in string; for example, a null
                // notification yields R.string.age_verification_success.
                _success.tryEmit(
                    Event(
                        notification?.let {
                            StringFormatter(it.message)
                        } ?: StringFormatter(R.string.age_verification_success)
                    )
                )
            }

            GrownUpVerificationFlow.Identity -> {
                // Clearing the data here means addresses and an SSN4 entered during the age check
                // are not sent to startIdentityVerification.
                additionalDataHelper.additionalData = GrownUpVerificationAdditionalData(emptyList(), null)

                val data = ageVerificationData
                val preferences = productPreferences
                if (data != null && preferences != null) {
                    val additionalData = additionalDataHelper.additionalData
                    proceedIdentityVerification(data, additionalData, preferences)
                } else {
                    // The submit coroutine left loading on for this flow, so it has to be cleared
                    // here before showing the error.
                    isLoading.value = false
                    showUnknownError()
                }
            }

            else -> Unit
        }
        // This is tracked for every flow, including a null one.
        localUserHelper.analyticsHelper.trackEvent("age_verification_success", null)
    }

    private fun proceedIdentityVerification(
        data: AgeVerificationData,
        additionalData: GrownUpVerificationAdditionalData,
        productPreferences: GroupedProductPreferences,
    ) {
        isLoading.value = true
        // Loading is always cleared at the end of this coroutine, after a success, a prompt or a
        // handled FenbenixException.
        launchMain {
            try {
                // Unlike verifyAge, this sends only the gathered addresses and not data.address,
                // so after the reset above the list is empty.
                val model = verificationApi.startIdentityVerification(
                    dateOfBirth = data.dateOfBirth,
                    addresses = additionalData.addresses,
                    ssn4 = additionalData.ssn4
                )
                // Prompts pass the Identity flow to the helper, so the resubmit takes the first
                // branch of submitVerification.
                when (model.status) {
                    GrownUpVerificationStatus.PromptForAdditionalAddress -> {
                        additionalDataHelper.openAnotherAddress(GrownUpVerificationFlow.Identity)
                    }

                    GrownUpVerificationStatus.PromptForSsn4 -> {
                        additionalDataHelper.openSsnEntry(GrownUpVerificationFlow.Identity)
                    }

                    GrownUpVerificationStatus.PromptForSsn4OrAdditionalAddress -> {
                        additionalDataHelper.openAdditionalSteps(GrownUpVerificationFlow.Identity)
                    }

                    GrownUpVerificationStatus.Success -> {
                        // If fromApi returns null on Success, that becomes a -125 error, which is
                        // not among the codes handleErrorNavigation treats as terminal.
                        val verificationData = model.fromApi()
                            ?: throw FenbenixException(
                                FenbenixError.UNKNOWN.copy(
                                    code = -125,
                                    beMsg = "Null verification data in start mutation on status ${model.status}"
                                )
                            )
                        // Preferences are saved in the background only for the AlcoholTobacco
                        // type, and a failure there does not stop the navigation below.
                        if (productPreferences.type == ProductPreferencesType.AlcoholTobacco) {
                            localUserHelper.appScope.launch {
                                try {
                                    rewardsApi.setUserProductPreferences(productPreferences.alcohol)
                                } catch (e: Throwable) {
                                    if (e is CancellationException) throw e
                                    NonFatalLogger.log(e)
                                }
                            }
                        }
                        // The identity screen gets the mapped verification data together with the
                        // same preferences.
                        _identity.tryEmit(
                            Event(
                                IdentityVerificationArgs(
                                    data = verificationData,
                                    products = productPreferences,
                                )
                            )
                        )
                    }

                    else -> throw FenbenixException(
                        FenbenixError.UNKNOWN.copy(
                            code = -123,
                            beMsg = "Unexpected GrownUpVerificationStatus on starting identity ${model.status}"
                        )
                    )
                }
            } catch (e: FenbenixException) {
                // The retry reuses the arguments captured on the first call, not the current
                // helper data.
                handleError(e) {
                    proceedIdentityVerification(data, additionalData, productPreferences)
                }
            }
            isLoading.value = false
        }
    }
}
