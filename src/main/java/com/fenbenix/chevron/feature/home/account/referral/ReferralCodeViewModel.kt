/*
 * Builds the referral UI state from a user-state flow and stored preferences, and controls whether
 * a bottom sheet is visible. The sheet content is read once from preferences at construction. A
 * coroutine collects pushEnabledFlow as the login flag and rebuilds the state on each emission.
 * showReferralSheet opens the sheet only when the latest state allows sharing, so it depends on
 * that collector having produced a shareable state.
 */
package com.fenbenix.chevron.feature.home.account.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReferralCodeViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    prefs: PreferencesHelper,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    private val _uiState: MutableStateFlow<ReferralCodeState> = MutableStateFlow(ReferralCodeState())
    val state: StateFlow<ReferralCodeState> = _uiState.asStateFlow()

    /**
     * Title, text, image and points are read only here, so later preference changes never reach
     * the sheet. Missing points become 0.
     */
    private val _bottomSheetUiState: MutableStateFlow<ReferralCodeBottomSheetState> = MutableStateFlow(
        ReferralCodeBottomSheetState(
            isVisible = false,
            title = prefs.preferences.getString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_TITLE", null),
            text = prefs.preferences.getString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_TEXT", null),
            imageUrl = prefs.preferences.getString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_IMAGE_URL", null),
            points = prefs.preferences.getInt("REFERRAL_PROGRAM_SENDER_CONFIGURATION_POINTS", 0)
        )
    )
    val referralCode: StateFlow<ReferralCodeBottomSheetState> = _bottomSheetUiState.asStateFlow()

    init {
        viewModelScope.launch {
            localUserHelper.pushEnabledFlow.collect { isLoggedIn ->
                if (!isLoggedIn) {
                    // Replaces the whole state, dropping any earlier code and link.
                    _uiState.update {
                        ReferralCodeState(
                            isLoggedIn = isLoggedIn
                        )
                    }
                    return@collect
                }

                // With no stored user, the last state is kept for this emission.
                val user = localUserHelper.objectBox.getCurrentUserEncrypted() ?: return@collect
                _uiState.update {
                    ReferralCodeState(
                        referralCode = user.referralCode,
                        shareLink = prefs.preferences.getString("REFERRAL_PROGRAM_SENDER_CONFIGURATION_MESSAGE", null),
                        isLoggedIn = isLoggedIn,
                        isReferralProgramEnabled = prefs.preferences.getBoolean("IS_REFERRAL_PROGRAM_ENABLED", false)
                    )
                }
            }
        }
    }

    fun showReferralSheet() {
        // When sharing is not allowed this does nothing: no sheet is shown and no event is sent.
        if (_uiState.value.canShare) {
            _bottomSheetUiState.update {
                it.copy(isVisible = true)
            }
            analyticsHelper.trackEvent("refer_friend_click", null)
        }
    }

    /**
     * Sets visibility directly, with neither the canShare check nor the analytics event, so
     * passing true also opens the sheet.
     */
    fun setReferFriendBottomSheetShowing(isShowing: Boolean) {
        _bottomSheetUiState.update {
            it.copy(isVisible = isShowing)
        }
    }
}
