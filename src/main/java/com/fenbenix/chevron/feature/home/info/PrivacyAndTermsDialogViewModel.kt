package com.fenbenix.chevron.feature.home.info

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Asks the user to accept a changed privacy policy, terms and conditions, or both; the dialog
 * closes once the backend stored the acceptance.
 */
@HiltViewModel
class PrivacyAndTermsDialogViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    val preferencesRepository: PreferencesHelper,
) : BaseChevronViewModel(localUserHelper) {

    enum class Mode {
        PRIVACY_POLICY,
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY_TERMS_AND_CONDITIONS,
    }

    private val mutableScreenState = MutableStateFlow(Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS)
    val screenState: StateFlow<Mode> = mutableScreenState.asStateFlow()

    private val mutableAccepted = MutableStateFlow(false)
    val accepted: StateFlow<Boolean> = mutableAccepted.asStateFlow()

    fun setInitialMode(mode: Mode) {
        mutableScreenState.value = mode
    }

    fun acceptAgreements(acceptPrivacyPolicy: Boolean, acceptTermsAndConditions: Boolean): suspend () -> Unit = {
        authApi.acceptAgreement(privacyPolicy = acceptPrivacyPolicy, termsAndConditions = acceptTermsAndConditions)
    }

    fun launchAction(action: suspend () -> Unit) {
        launchMain {
            isLoading.value = true
            try {
                action()
                mutableAccepted.value = true
            } catch (e: FenbenixException) {
                handleException(e) { launchAction(action) }
            } finally {
                isLoading.value = false
            }
        }
    }

    override fun getScreenName(): String = "privacyAndTerms"

    override fun getScreenCategory(): String = "home"
}
