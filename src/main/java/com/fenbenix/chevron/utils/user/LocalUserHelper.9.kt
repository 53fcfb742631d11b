package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.clearRuntimeStorage
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.reward.Rewards
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocalUserHelper {

    private lateinit var objectBox: ObjectBoxWrapper
    private lateinit var tokensHolder: TokensHolder
    private lateinit var salesforce: Salesforce

    private lateinit var currentUserState: MutableStateFlow<Event<FenbenixError>>
    private lateinit var wearHelper: WearHelper

    private lateinit var rewardsState: MutableStateFlow<Rewards>
    private lateinit var rewardsFlow: StateFlow<Rewards>
    private lateinit var analyticsHelper: AnalyticsHelper
    private lateinit var preferencesHelper: PreferencesHelper
    private lateinit var loggedInState: MutableStateFlow<Boolean>
    private lateinit var pushEnabledFlow: StateFlow<Boolean>

    var lastRefreshTime: Long = 0

    // While the flag is off, notifications count as allowed; otherwise the stored user decides.
    suspend fun isNotificationsAllowed(): Boolean = if (!pushEnabledFlow.value) {
        true
    } else {
        val user = objectBox.getCurrentUser()
        // A missing user or a null setting counts as not allowed.
        user?.pushNotifications == true
    }

    suspend fun updateCurrentUserRewardData(data: ApiUserRewardData) {
        // With no stored user, the reward data is discarded and nothing is saved.
        objectBox.getCurrentUser()?.let { user ->
            applyRewardData(user, data)
            saveUser(user)
        }
    }

    suspend fun clearUserData(forceClear: Boolean, error: FenbenixError? = null) {
        val currentBrandVal: Brand = currentBrand
        if (forceClear) {
            // Tokens are dropped only on a forced clear; the stored user and the in-memory state
            // below are cleared either way.
            clearTokens()
        }

        objectBox.clearCurrentUser()

        //Clean service state
        BaseTransactionPollingService.resetState()
        //Clean storage
        clearRuntimeStorage()
        loggedInState.value = false
        rewardsState.value = Rewards.EMPTY
        // Reset so a refresh time does not carry over to the next login.
        lastRefreshTime = 0
        wearHelper.sendBroadcast(false)
        if (error != null) {
            // Only an error is published; a plain logout leaves currentUserState unchanged, so its
            // observers get no event.
            currentUserState.value = Event(error)
        }
        //Track user logout
        analyticsHelper.trackEvent(
            "user_logout",
            mapOf("login_status" to "Logged out")
        )
        analyticsHelper.trackLoginStatus(false)
        analyticsHelper.identifyUser(null, null)

        // Offer-related preferences are emptied so none of them carry over to the next login.
        preferencesHelper.failedPartnerOfferInteractions = setOf()
        preferencesHelper.loyaltyOfferIds = listOf()
        preferencesHelper.pendingActivationOfferId = null
    }
}
