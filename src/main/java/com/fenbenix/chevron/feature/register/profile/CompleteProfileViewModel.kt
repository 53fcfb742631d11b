/*
 * Drives the profile-completion step of enrollment. Form fields are StateFlows of TextFieldState,
 * seeded in init from the locally stored decrypted user and from stored referral preferences. The
 * UI updates the internal flows and calls validateForm to toggle canSubmit. completeProfile reads
 * the current values and sends them to authApi. It then updates the stored user, clears the stored
 * referral code, starts background work on the app scope and publishes completionEvent. A
 * FenbenixException carrying code 5001 becomes an email field error.
 */
package com.fenbenix.chevron.feature.register.profile

import android.os.SystemClock
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.data.repository.RuntimeRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.utils.compose.textfield.TextFieldState
import com.fenbenix.chevron.utils.formatDate
import com.fenbenix.chevron.utils.isAdult
import com.fenbenix.chevron.utils.isValidBirthDate
import com.fenbenix.chevron.utils.parseDate
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.disallowedCharsRegex
import com.fenbenix.utils.extensions.isValidEmail
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Fields, visibility and enablement are all held in flows, so the screen reads state only through
 * the public read-only views.
 */
@HiltViewModel
class CompleteProfileViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val storeApi: StoreApi,
    private val runtimeRepository: RuntimeRepository,
    remoteConfig: RemoteConfig
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Filled asynchronously by the second init coroutine, so it stays null until offers load or if
     * none matches; the registration log reads whatever it holds at that moment.
     */
    var enrollmentOffer: Offer? = null

    private val _offerText = MutableStateFlow<String?>(null)
    val offerText = _offerText.asStateFlow()

    /**
     * Each field has an internal mutable flow for writes and a read-only view for the UI; reads
     * elsewhere use the state's value property.
     */
    internal val _firstName = MutableStateFlow(TextFieldState())
    val firstName = _firstName.asStateFlow()
    internal val _lastName = MutableStateFlow(TextFieldState())
    val lastName = _lastName.asStateFlow()
    internal val _email = MutableStateFlow(TextFieldState())
    val email = _email.asStateFlow()
    internal val _birthDate = MutableStateFlow(TextFieldState())
    val birthDate = _birthDate.asStateFlow()
    internal val _referralCode = MutableStateFlow(TextFieldState(label = R.string.referral_code, suffixIcon = R.drawable.ic_promo_codes))
    val referralCode = _referralCode.asStateFlow()
    internal val _optIn = MutableStateFlow(false)
    val optIn = _optIn.asStateFlow()
    /**
     * Recomputed only when validateForm runs, not automatically on every field change.
     */
    internal val _canSubmit = MutableStateFlow(false)
    val canSubmit = _canSubmit.asStateFlow()
    /**
     * Stays null until completeProfile succeeds; the Event wrapper carries each result.
     */
    private val _completionEvent = MutableStateFlow<Event<CompleteProfileResult>?>(null)
    val completionEvent: StateFlow<Event<CompleteProfileResult>?> = _completionEvent.asStateFlow()

    /**
     * Matches any character outside ASCII letters and digits, so setReferralCode deletes it.
     */
    private val nonAlphanumericRegex = Regex("[^a-zA-Z0-9]")

    /**
     * skipAddPayment is true when the user already has payment methods other than GPay.
     */
    @JvmInline
    value class CompleteProfileResult(
        val skipAddPayment: Boolean
    )

    init {
        // Fields whose stored value is blank are made visible so the user must fill them, while
        // filled ones are hidden but keep their text for submission.
        viewModelScope.launch {
            localUserHelper.getDecryptedCurrentUser()?.let { user ->
                _firstName.update { it.copy(isVisible = user.firstName.isBlank(), text = user.firstName) }
                _lastName.update { it.copy(isVisible = user.lastName.isBlank(), text = user.lastName) }
                _email.update { it.copy(isVisible = user.email.isBlank(), text = user.email) }
                // Birth date keeps its visibility and only receives the formatted stored date.
                _birthDate.update { it.copy(text = formatDate(user.birthDate)) }
            }
            // Runs after prefilling so canSubmit reflects the stored user, or the empty form when
            // no user is stored.
            validateForm()
        }
        viewModelScope.launch {
            // Runs independently of the first coroutine and keeps the first EnrollmentCampaign
            // offer, or null when there is none.
            enrollmentOffer = runtimeRepository.offersRepository.data().offers.firstOrNull {
                it.category == RewardOfferCategory.EnrollmentCampaign
            }
        }

        _referralCode.update {
            // The referral field is shown only while the referral program is enabled.
            it.copy(isVisible = localUserHelper.preferencesHelper.preferences.getBoolean("IS_REFERRAL_PROGRAM_ENABLED", false))
        }
        if (localUserHelper.preferencesHelper.preferences.getBoolean("IS_REFERRAL_PROGRAM_ENABLED", false)) {
            // Prefill a referral code stored earlier
            val code = localUserHelper.preferencesHelper.preferences.getString("REFERRAL_CODE", null) ?: ""
            // The field stays editable only when nothing was stored, so the later !isEnabled
            // records that the code was prefilled.
            _referralCode.update { it.copy(isEnabled = code.isEmpty()) }
            // A stored code is sanitized the same way as typed input, and an empty one leaves the
            // text empty.
            setReferralCode(code)
        }
        // Read once at construction, so later config changes do not reach this screen.
        _offerText.value = remoteConfig.enrollmentOfferText
    }

    override fun getScreenName(): String = "enrollment"
    override fun getScreenCategory(): String = "enrollCompleteProfile"

    fun validateForm() {
        // Empty birth dates pass, and passing false means no error text is set during this check.
        // For example, a valid name with email "a@b" fails if isValidEmail rejects it.
        val enabled = _firstName.value.value.isNotBlank() && _lastName.value.value.isNotBlank()
                && _email.value.value.isValidEmail() && isBirthDateValid(false)
        _canSubmit.value = enabled
    }

    fun setReferralCode(code: String) {
        // Only letters and digits, at most 64 characters
        val sanitized = nonAlphanumericRegex.replace(code, "").take(64)
        // Example: "ab-12 x!" becomes "ab12x", and a 70-character code keeps its first 64
        // characters.
        _referralCode.update {
            it.copy(text = sanitized)
        }
    }

    fun isBirthDateValid(showError: Boolean): Boolean {
        // Disallowed characters are stripped first, so only the remaining digits or text are
        // judged.
        val bd = birthDate.value.value.replace(disallowedCharsRegex, "")
        // The adult check comes first, so an under-age date shows that error even if the format
        // check would also fail. Only an explicit false from isAdult triggers it.
        if (bd.isNotEmpty() && isAdult(bd) == false) {
            if (showError) {
                _birthDate.update {
                    it.copy(
                        error = StringFormatter(R.string.dob_is_not_adult)
                    )
                }
            }
        } else if (bd.isNotEmpty() && !isValidBirthDate(bd)) {
            if (showError) {
                _birthDate.update {
                    it.copy(
                        error = StringFormatter(R.string.invalid_date)
                    )
                }
            }
        } else {
            // Reached for an empty date or one that passes both checks.
            return true
        }
        return false
    }

    fun completeProfile() {
        viewModelScope.launch {
            // Only FenbenixException is caught here.
            try {
                val firstName = _firstName.value.value
                val lastName = _lastName.value.value
                val email = _email.value.value
                // parseDate may yield null, which then skips the local birth date update below.
                val birthDate = parseDate(this@CompleteProfileViewModel.birthDate.value.value)
                val referralCode = _referralCode.value.value
                val optIn = _optIn.value
                // Coordinates are null when no location has been recorded.
                val coords = LocationHelper.getLastSafeLocation()?.toLatLng()

                // An empty referral code is sent as null rather than an empty string.
                authApi.completeProfile(
                    firstName,
                    lastName,
                    email,
                    birthDate,
                    optIn,
                    coords,
                    referralCode.takeIf { it.isNotEmpty() }
                )

                // Runs only after the API call returns; with no stored user, the local update and
                // registration logging are skipped.
                localUserHelper.objectBox.getCurrentUserEncrypted()?.let { user ->
                    val delta = user.registrationCompleted.not()
                    // Only non-blank values replace stored ones, and they are encrypted before
                    // being stored.
                    if (firstName.isNotBlank()) user.firstName = EncryptionUtils.encrypt(firstName)
                    if (lastName.isNotBlank()) user.lastName = EncryptionUtils.encrypt(lastName)
                    if (email.isNotBlank()) user.email = EncryptionUtils.encrypt(email)
                    birthDate?.let {
                        user.birthDate = it
                    }
                    user.registrationCompleted = true
                    // Launched on the app scope so the logging outlives this ViewModel; saveUser
                    // proceeds without waiting for it.
                    localUserHelper.appScope.launch {
                        // With no location, storeId stays null and the log records "unknown"
                        // instead of "at pump".
                        var storeId: String? = null
                        try {
                            val location = LocationHelper.getLastSafeLocation()
                            if (location != null) {
                                storeId = storeApi.stores(
                                    location.toLatLng(),
                                    LocationHelper.getLastSafeLocation()?.toLatLng()
                                ).firstOrNull { it.isWithinRange() }?.id
                            }
                            // The duration is current elapsedRealtime minus the stored start. A
                            // start of 120000 and a current value of 180000 give 60000 ms; a
                            // missing key defaults to the current time, giving about 0. The last
                            // two arguments report whether a code was sent and whether it was
                            // prefilled, meaning the field was disabled.
                            localUserHelper.salesforce.logNewRegistration(
                                delta,
                                SystemClock.elapsedRealtime()
                                        - localUserHelper.preferencesHelper.preferences.getLong(
                                    "ENROLLMENT_STARTED_AT_KEY",
                                    SystemClock.elapsedRealtime()
                                ),
                                storeId,
                                if (storeId == null) "unknown" else "at pump",
                                enrollmentOffer,
                                referralCode.isNotEmpty(),
                                !_referralCode.value.isEnabled
                            )
                        } catch (t: Throwable) {
                            // Cancellation is rethrown so the coroutine stops normally; other
                            // failures are only logged and never reach the user.
                            if (t is CancellationException) throw t
                            NonFatalLogger.log(t)
                        }
                    }
                    localUserHelper.saveUser(user)
                }

                // Clearing the stored code stops it from prefilling a later enrollment.
                localUserHelper.preferencesHelper.preferences.edit { putString("REFERRAL_CODE", null) }
                // Both background tasks are fire-and-forget, and their failures are logged without
                // affecting completion.
                localUserHelper.appScope.launch {
                    try {
                        runtimeRepository.warmUp()
                    } catch (t: Throwable) {
                        if (t is CancellationException) throw t
                        NonFatalLogger.log(t)
                    }
                }
                localUserHelper.appScope.launch {
                    try {
                        authApi.getGroceryRewardsAndSurveys()
                    } catch (t: Throwable) {
                        if (t is CancellationException) throw t
                        NonFatalLogger.log(t)
                    }
                }
                // Decides whether the next screen skips adding a payment method.
                val skipAddPayment = localUserHelper.hasNonGPayMethods()
                _completionEvent.value = Event(
                    CompleteProfileResult(
                        skipAddPayment = skipAddPayment
                    )
                )
                isLoading.value = false
            } catch (t: FenbenixException) {
                isLoading.value = false
                // Code 5001 is shown on the email field using its msg, or the email_already_exists
                // string when msg is null.
                val fenbenixError = t.errors.firstOrNull { it.code == 5001 }
                if (fenbenixError != null) {
                    _email.update { it.copy(error = fenbenixError.msg ?: StringFormatter(R.string.email_already_exists)) }
                } else {
                    // Any other FenbenixException goes to the generic error display.
                    handleException(t)
                }
            }
        }
    }
}
