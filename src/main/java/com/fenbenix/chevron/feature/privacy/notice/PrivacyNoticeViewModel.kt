package com.fenbenix.chevron.feature.privacy.notice

import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.privacy.PrivacyNoticeUiData
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The first-run privacy notice: Continue commits the consent as the banner leaves it and goes on
 * to onboarding (or Home once onboarding was shown); Settings opens the privacy settings.
 */
@HiltViewModel
class PrivacyNoticeViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val consentManager: ConsentManager,
) : BaseChevronViewModel(localUserHelper) {

    data class ProceedData(val isOnboardingCompleted: Boolean)

    // The consent SDK's banner texts replace the built-in ones, each on its own.
    val uiState: StateFlow<PrivacyNoticeUiData> = MutableStateFlow(
        consentManager.getBannerData().let { banner ->
            PrivacyNoticeUiData(
                banner?.title?.let { StringFormatter(it) } ?: StringFormatter(R.string.consent_privacy_notice_title),
                banner?.text?.let { StringFormatter(it) } ?: StringFormatter(R.string.consent_privacy_notice_text),
            )
        }
    )

    private val proceedEvent = MutableSharedFlow<Event<ProceedData>?>(extraBufferCapacity = 1)
    val proceed: SharedFlow<Event<ProceedData>?> = proceedEvent

    private val settingsEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val openSettings: SharedFlow<Unit> = settingsEvent

    fun onInteraction(interaction: PrivacyNoticeInteraction) {
        when (interaction) {
            PrivacyNoticeInteraction.Continue -> {
                consentManager.setConsentCommitted()
                consentManager.consent("Banner - Continue Without Accepting")
                // OnboardingActivity sets the flag once onboarding was shown.
                val onboardingShown = localUserHelper.preferencesHelper.preferences
                    .getBoolean("NEED_TO_SHOW_ONBOARDING_PREF_KEY", false)
                proceedEvent.tryEmit(Event(ProceedData(onboardingShown)))
            }
            PrivacyNoticeInteraction.Settings -> settingsEvent.tryEmit(Unit)
        }
    }

    override fun getScreenName(): String = "privacy"

    override fun getScreenCategory(): String = "privacyNotice"
}
