/*
 * Deletes the user account in two steps: a server delete, then clearing local user data. Loading
 * is raised before the steps run, and a failed deletion goes to the base error handler with a
 * retry.
 */
package com.fenbenix.chevron.feature.home.account

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.utils.user.UserDeletionStrategy
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    localUserHelper: LocalUserHelper,
    val accountApi: AuthApi) : BaseChevronViewModel(localUserHelper) {
    /**
     * These two names label this screen for analytics.
     */
    override fun getScreenName(): String? {
        return "preferences"
    }

    override fun getAnalyticsEventName(): String? {
        return "morePreferencesDelete"
    }

    fun deleteAccount() {
        viewModelScope.launch {
            loading.value = true
            try {
                accountApi.deleteUser()
                // Local data is cleared only after the server call returns without throwing, so a
                // failed delete leaves local data in place.
                localUserHelper.clearUserData(UserDeletionStrategy.DEFAULT)
            } catch (e: FenbenixException) {
                // A retry runs the whole deletion again, server call included. Only FenbenixException
                // is caught.
                handleError(e) {
                    deleteAccount()
                }
            }
        }
    }


}
