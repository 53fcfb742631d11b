/*
 * Refreshes the helper's login and rewards state from the stored current user, then updates the
 * push-message setting in its own coroutine. Callers see loggedInState and rewardsState updated by
 * the time this returns, while the push update may finish later.
 */
package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.reward.Rewards
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.areNotificationsEnabled
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun LocalUserHelper.syncLoggedInState(scope: CoroutineScope) {
    val currentUser = objectBox.getCurrentUserEncrypted()
    // Set before the rewards branch, so observers see the logged-in flag change before
    // rewardsState does.
    loggedInState.value = currentUser != null
    if (currentUser != null) {
        rewardsState.value = Rewards(
            points = currentUser.rewardPoints,
            steps = preferencesHelper.rewardSteps.toPersistentList(),
            memberState = LoyaltyMemberState.fromApi(currentUser.loyaltyMemberStatus),
            rawFuelRollbackVoucher = currentUser.fuelRollbackVoucher,
        )
    }
    // Launched rather than awaited, so this function returns without waiting for the push setting,
    // and a failure there never reaches the caller.
    scope.launch {
        try {
            // The stored PIN is only checked when notifications are enabled.
            salesforce.setPushMessagesEnabled(application.areNotificationsEnabled() && hasPin())
        } catch (e: Throwable) {
            // Cancellation propagates; any other failure is reported.
            if (e is CancellationException) throw e
            NonFatalLogger.log(e)
        }
    }
}
