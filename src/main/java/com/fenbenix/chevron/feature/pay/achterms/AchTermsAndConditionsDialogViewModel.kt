package com.fenbenix.chevron.feature.pay.achterms

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Bank-payment (ACH) terms: agreeing confirms them with the backend and clears the pending terms
 * that hold back paying by bank account.
 */
@HiltViewModel
class AchTermsAndConditionsDialogViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
    private val preferencesHelper: PreferencesHelper,
) : BaseChevronViewModel(localUserHelper) {

    /** True when the terms are only shown again from the settings, with nothing left to agree to. */
    val fromSettings = MutableStateFlow(false)

    private val agreedEvent = MutableStateFlow<Event<Unit>?>(null)
    val agreed = agreedEvent.asStateFlow()

    fun agree() {
        isLoading.value = true
        viewModelScope.launch {
            try {
                authApi.confirmBimAgreement()
                preferencesHelper.preferences.edit { remove("ACH_PENDING_TERMS_URL") }
                agreedEvent.value = Event(Unit)
            } catch (e: FenbenixException) {
                handleException(e) { agree() }
            } finally {
                isLoading.value = false
            }
        }
    }

    override fun getScreenName(): String = "wallet"

    override fun getScreenCategory(): String = "achTermsAndConditions"
}
