package com.fenbenix.chevron.utils.user

import android.app.Application
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.reward.Rewards
import com.fenbenix.chevron.type.FeatureType
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.GPayHelper
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Date

/**
 * Keeps the current user in ObjectBox and mirrors login and reward state in in-memory flows.
 */
class LocalUserHelper(
    private val application: Application,
    private val objectBox: ObjectBoxWrapper,
    private val tokensHolder: TokensHolder,
    private val preferencesHelper: PreferencesHelper,
    private val gPayHelper: GPayHelper,
    private val wearHelper: WearHelper
) {
    private val loggedInState = MutableStateFlow(false)
    private val pushEnabledFlow: StateFlow<Boolean> = loggedInState.asStateFlow()
    private val currentUserState: MutableStateFlow<User?> = MutableStateFlow(null)
    private val rewardsState = MutableStateFlow<Rewards?>(null)

    /**
     * Creates or changes user to match with input userId
     */
    suspend fun provideUserForUpdate(
        userId: String
    ): User {
        // If the stored current user already has this id, a clone is returned and nothing is
        // switched or broadcast.
        val userBox = objectBox.getCurrentUser()
        if (userBox != null && userBox.backendUserId == userId) {
            return userBox.clone()
        }
        val brand = currentBrand
        val users = objectBox.getAllUsers()
        val user = users.find {
            // a user is already stored for the passed userId
            it.backendUserId == userId
        }
            ?: User(backendUserId = userId).apply {
                // no stored user for the passed userId, create a new one
                users.add(this)
            }

        // After this loop only users with the passed id are marked current, and only users whose
        // flag changed are saved.
        users.forEach { old ->
            val oldValue = old.current
            old.current = old.backendUserId == userId
            if (oldValue != old.current) {
                objectBox.saveWithoutEncryption(old)
            }
        }
        // Clears the cached user so the next read picks up the newly current one.
        currentUserState.value = null
        val wasLoggedIn = pushEnabledFlow.value
        loggedInState.value = true
        // The broadcast goes out only on a false-to-true change of the login flag, so repeated
        // calls don't resend it.
        if (!wasLoggedIn) {
            wearHelper.sendBroadcast(true)
        }
        return user
    }

    // Falls back to 2019-01-01 00:00 UTC when no creation date is known
    suspend fun getUserCreatedDate(): Date = objectBox.getCurrentUser()?.createdAt
        ?: Date(1546300800000L)

    fun applyRewardData(user: User, data: ApiUserRewardData?) {
        // Null data resets points to 0 and the member status to an empty string.
        user.rewardPoints = data?.rewardPoints ?: 0
        user.loyaltyMemberStatus = data?.rewardProviderMemberStatus ?: ""
        user.fuelRollbackVoucher = data?.fuelRollbackVoucher?.fromApi()

        // Built after the user fields are set, so it reflects the values just written.
        rewardsState.value = Rewards(
            totalRewardPoints = user.rewardPoints,
            maxRewardSteps = preferencesHelper.getRewardsSteps().toImmutableList(),
            loyaltyMemberStatus = LoyaltyMemberState.fromApi(user.loyaltyMemberStatus),
            user.fuelRollbackVoucher,
            notification = data?.notification?.let {
                FenbenixError(
                    title = it.title,
                    description = it.message
                )
            }
        )
    }

    fun getUpdateInProgressFlow(): StateFlow<Boolean> = pushEnabledFlow

    suspend fun getTokens(): Tokens = tokensHolder.getTokens()

    suspend fun getLoyaltyState(
        offersRepository: OffersRepository,
    ): LoyaltyState {
        var activeDiscount = 0
        var pointCost = 0
        var canPurchaseDiscount = false
        // With no current user the state is zero discount, zero cost and no purchase allowed.
        objectBox.getCurrentUser()?.apply {
            canPurchaseDiscount = isCreatedBeforeVoucherPurchaseCutoff()
            fuelRollbackVoucher?.let {
                activeDiscount = it.centsDiscount
                // Cost is shown only for an unused voucher: centsDiscount 10 with activeDiscount 0
                // gives pointCost, while activeDiscount 5 leaves 0.
                if (it.centsDiscount > 0 && it.activeDiscount == 0) {
                    pointCost = it.pointCost
                }
            }
        }
        val offers = offersRepository.data()
        return LoyaltyState(
            discount = activeDiscount,
            pointCost = pointCost,
            pointsOnFuel = offers.pointsEarnOnFuel,
            pointsOnFuelMultiplier = offers.pointsEarnOnFuelMultiplier,
            canPurchaseDiscount = canPurchaseDiscount
        )
    }

    suspend fun removePaymentMethod(paymentMethod: PayMethod) {
        objectBox.removePaymentMethod(paymentMethod)
    }

    fun updateFeatures(apiFeatures: ApiFeatures) {
        // Other feature types are ignored, and a later entry of the same type overwrites an
        // earlier one.
        apiFeatures.availabilities.forEach {
            val enabled = it.enabled
            when (it.featureType) {
                FeatureType.PAY_INSIDE -> preferencesHelper.showPayInside = enabled
                FeatureType.FB_ACH -> preferencesHelper.isFbAchAvailable = enabled
                else -> {}
            }
        }
    }
}
