package com.fenbenix.chevron.utils.user

import androidx.savedstate.xvrWRboLBSJgbn
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.payment.PayMethodsConfig
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit

class LocalUserHelper(
    private val objectBox: ObjectBoxWrapper,
    private val analyticsHelper: AnalyticsHelper,
    private val preferencesHelper: PreferencesHelper,
    private val applicationScope: CoroutineScope
) {
    val deletionEvent = MutableStateFlow<Event<UserDeletionStrategy>?>(null)

    suspend fun updateCurrentUserPayMethods(
        payMethods: ArrayList<*>,
        config: PayMethodsConfig
    ) {
        // Without a current user, nothing is updated or saved.
        val user = objectBox.getCurrentUser() ?: return
        updateAllPayMethods(user, payMethods, config)
        objectBox.saveWithoutEncryption(user, true)
    }

    suspend fun removeRewardsAccount(account: RewardsAccount) {
        objectBox.removeRewardsAccount(account)
    }

    suspend fun deleteUser(strategy: UserDeletionStrategy) {
        // Read the user before clearing local data so it can still be deleted and its age measured
        // afterwards.
        val user = objectBox.getCurrentUser()
        clearUserData()

        /*
        Without a stored user model only the local data is cleared.
         */
        user?.let {

            objectBox.deleteUser(it)

            // Whole days, truncated. For example, 36 hours gives 1. Reported as -1 when no
            // creation time is stored.
            val daysExisted = it.createdAt?.let {createdAt->
                TimeUnit.DAYS.convert(
                    System.currentTimeMillis() - createdAt.time,
                    TimeUnit.MILLISECONDS
                )
            } ?: -1L

            // California deletions are logged under their own event and key names.
            if (strategy == UserDeletionStrategy.CALIFORNIA) {
                analyticsHelper.logEvent(
                    "ca_account_delete_popup",
                    mapOf("ca_account_existence_days" to daysExisted)
                )
            } else {
                analyticsHelper.logEvent(
                    "account_deleted",
                    mapOf("account_existence_days" to daysExisted)
                )
            }
        }

        // Sent even when no stored user existed, so observers react to every deletion.
        deletionEvent.value = Event(strategy)
    }

    fun setShowRatingPrompt(show: Boolean) {
        xvrWRboLBSJgbn.ffgleDC2HhNw9vcC8ryouUZR(preferencesHelper.preferences, "SHOW_RATING_PROMPT", show)
    }

    suspend fun getDecryptedCurrentUser(): User? {
        return objectBox.getCurrentUserDecrypted()
    }
}
