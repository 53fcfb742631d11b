/*
 * Backs the phone-number step of enrollment: screen state (number, format pattern, error flag,
 * terms and privacy URLs, consent flag, privacy notice) lives in one state flow the UI reads.
 * Construction fills URLs and the consent flag, then init may swap in banner text for the notice.
 * On continue, pending consent is recorded, the number is stripped and an SMS code is requested;
 * success emits the stripped number through a second flow, error 4013 flags the number field, and
 * other API errors go to the base class handler with a retry.
 */
package com.fenbenix.chevron.feature.register.startwithphone

import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData
import com.fenbenix.chevron.type.Mode
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.lettersOnlyRegex
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class StartWithPhoneViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val consentManager: ConsentManager,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Defaults give an empty number with continue disabled, consent needed and notice text taken
     * from string resources.
     */
    data class StartWithPhoneScreenState(
        val phoneNumber: String = "",
        val phoneNumberFormattingPattern: String = "# (###) ###-####",
        val isPhoneNumberError: Boolean = false,
        val termsUrl: String = "",
        val privacyUrl: String = "",
        val continueEnabled: Boolean = false,
        val needConsent: Boolean = true,
        val privacyNotice: PrivacyNoticeUiData =
            PrivacyNoticeUiData(
                StringFormatter(R.string.consent_privacy_notice_title),
                StringFormatter(R.string.consent_privacy_notice_text),
            ),
    )

    /**
     * Each URL comes from preferences, with the given address passed as the fallback; needConsent
     * is read once here and not refreshed later.
     */
    internal val _screenStateFlow =
        MutableStateFlow(
            StartWithPhoneScreenState(
                termsUrl =
                    localUserHelper
                        .preferencesHelper
                        .getTermsUrl("https://static-content.example/\$web/terms.html"),
                privacyUrl =
                    localUserHelper
                        .preferencesHelper
                        .getPrivacyUrl("https://static-content.example/\$web/privacy.html"),
                needConsent = consentManager.shouldShowBanner(),
            ),
        )

    val screenStateFlow: StateFlow<StartWithPhoneScreenState> = _screenStateFlow.asStateFlow()

    /**
     * Stays null until the first successful request; each later success replaces it with a new
     * Event holding the number that was sent.
     */
    private val _otpSent = MutableStateFlow<Event<String>?>(null)

    val otpSent: StateFlow<Event<String>?> = _otpSent.asStateFlow()

    init {
        /**
         * A missing banner title or text keeps the resource default for that field only; no banner
         * data leaves the state untouched.
         */
        consentManager.getBannerData()?.let { bannerData: ConsentManager.UiDataBanner ->
            _screenStateFlow.update {
                it.copy(
                    privacyNotice =
                        PrivacyNoticeUiData(
                            bannerData.title?.let { StringFormatter(it) } ?: it.privacyNotice.title,
                            bannerData.text?.let { StringFormatter(it) } ?: it.privacyNotice.text,
                        ),
                )
            }
        }
    }

    fun onContinue() {
        // Asked again at click time rather than read from needConsent, so consent is committed and
        // recorded only while the banner is still pending.
        if (consentManager.shouldShowBanner()) {
            consentManager.setConsentCommitted()
            consentManager.consent("Banner - Allow All")
        }

        // Removes every match of lettersOnlyRegex from the entered text; this stripped value is
        // both sent and emitted.
        val phone = screenStateFlow.value.phoneNumber.replace(lettersOnlyRegex, "")
        isLoading.value = true
        launchMain {
            try {
                authApi.requestSmsOtp(phone, Mode.PHONE_ENROLLMENT)
                // The event is set before loading is cleared, so collectors receive the number
                // while the spinner is still shown.
                _otpSent.value = Event(phone)
                isLoading.value = false
            } catch (e: FenbenixException) {
                isLoading.value = false
                // Error 4013 is shown as a phone number error instead of going to the generic handler
                if (e.errors.firstOrNull { err -> err.code == 4013 } != null) {
                    _screenStateFlow.update { state: StartWithPhoneScreenState ->
                        state.copy(isPhoneNumberError = true)
                    }
                } else {
                    // Retry runs onContinue again, which strips the entered number the same way.
                    handleException(e) { onContinue() }
                }
            }
        }
    }

    override fun getScreenName(): String = "enrollment"

    override fun getScreenCategory(): String = "enrollStart"
}
