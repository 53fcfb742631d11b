package com.fenbenix.chevron.utils.user

import android.app.Application
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.reward.Rewards
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.core.utils.GPayHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LocalUserHelper(
    val application: Application,
    val boxWrapper: ObjectBoxWrapper,
    val tokensHolder: TokensHolder,
    val salesforce: Salesforce,
    val analyticsHelper: AnalyticsHelper,
    val prefs: PreferencesHelper,
    val appScope: CoroutineScope,
    val gPayHelper: GPayHelper,
    val wearHelper: WearHelper,
) {
    val loggedInState = MutableStateFlow(false)
    val pushEnabledFlow: StateFlow<Boolean> = loggedInState.asStateFlow()

    val currentUserState = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = currentUserState.asStateFlow()

    val deletionEvent = MutableStateFlow<Boolean?>(null)

    val hasNonGPayMethodsFlow: StateFlow<Boolean?> = deletionEvent.asStateFlow()

    /**
     * Starts at Rewards.EMPTY, so this flow never emits null.
     */
    val rewardsState = MutableStateFlow(Rewards.EMPTY)
    val rewardsFlow: StateFlow<Rewards?> = rewardsState.asStateFlow()

    /**
     * Zero means no refresh has happened yet.
     */
    var lastRefreshTime: Long = 0
    var dataCleared: Boolean = false

    init {
        // Setup runs on appScope, so the constructor returns before it finishes and collectors may
        // first see the initial flow values.
        appScope.launch {
            startUserSetup()
        }

    }

    companion object {
        // Replaces the user's rewards accounts with the card number from the grocery info, if there is one.
        fun updateRewardsFromInfo(user: User, info: ApiGroceryInfo?) {
            // Clearing first means a null info or a blank card number leaves the list empty
            // instead of keeping older accounts.
            user.rewardsList.clear()
            val cardNumber = info?.safewayRewardsCardNumber
            // The safe call makes cardNumber null when info is null, so this check covers both
            // cases.
            if (!cardNumber.isNullOrBlank()) {
                val safeway = RewardsAccount(number = cardNumber)
                user.rewardsList.add(safeway)
            }
        }

        // Stores the user through the object box without encrypting it.
        suspend fun saveUser(helper: LocalUserHelper, user: User) =
            helper.boxWrapper.saveWithoutEncryption(user)

    }

}
