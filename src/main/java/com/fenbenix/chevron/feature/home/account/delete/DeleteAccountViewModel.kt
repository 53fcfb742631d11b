package com.fenbenix.chevron.feature.home.account.delete

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.utils.user.UserDeletionStrategy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {
    override fun getScreenName(): String = "preferences"
    override fun getScreenCategory(): String = "morePreferencesDelete"

    /**
     * Runs in viewModelScope, so the work is cancelled if this ViewModel is cleared.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // Remove the account on the server first, then clear the local user data
                authApi.deleteUser()
                localUserHelper.deleteUser(UserDeletionStrategy.DEFAULT)
            } catch (ex: FenbenixException) {
                // Only FenbenixException is handled. If the server call fails, local data stays in
                // place, and retry starts again from the server call.
                handleError(ex, onRetry = ::deleteAccount)
            }
        }
    }
}
