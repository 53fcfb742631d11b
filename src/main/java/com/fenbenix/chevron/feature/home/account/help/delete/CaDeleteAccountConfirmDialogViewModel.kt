package com.fenbenix.chevron.feature.home.account.help.delete

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.utils.user.UserDeletionStrategy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CaDeleteAccountConfirmDialogViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi,
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "unspecified"
    override fun getScreenCategory(): String = "popup"

    private val deleting = MutableStateFlow(false)
    val deletingFlow: StateFlow<Boolean> = deleting.asStateFlow()

    // Observation starts as soon as the flow is created, before the remaining state is set up.
    // Each typed text is checked against the confirmation word.
    internal val confirmationText = MutableStateFlow("").also {
        it.onPropertyChanged(viewModelScope, ConfirmDialogInteractionHandler(this))
    }
    val confirmationTextFlow: StateFlow<String> = confirmationText.asStateFlow()

    private val attemptCount = MutableStateFlow(0)
    val attemptCountFlow: StateFlow<Int> = attemptCount.asStateFlow()

    /** True once the typed text holds the confirmation word. */
    internal val checkboxChecked = MutableStateFlow(false)
    val checkboxCheckedFlow: StateFlow<Boolean> = checkboxChecked.asStateFlow()

    /** String resource of the confirmation field's error, 0 for none. */
    internal val errorTextRes = MutableStateFlow(0)
    val errorTextResFlow: StateFlow<Int> = errorTextRes.asStateFlow()

    /** The agreement checkbox. */
    internal val mutableCheckboxSelected = MutableStateFlow(false)
    val checkboxSelected: StateFlow<Boolean> = mutableCheckboxSelected.asStateFlow()

    /** The word the user has to type to confirm. */
    var userInput: String = ""

    /**
     * Nothing here resets the confirmation text, the checkbox or attemptCount. A delete is started
     * every time this is called.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            // isLoading is cleared only on a FenbenixException, through handleError's callback. After
            // a successful delete it stays set. Other exception types are not caught here and
            // leave the coroutine.
            isLoading.value = true

            try {
                authApi.deleteUser()
                // Runs only after the server call returns without throwing, so a failed remote
                // delete keeps the local user.
                localUserHelper.deleteUser(UserDeletionStrategy.CALIFORNIA)
            } catch (e: FenbenixException) {
                handleError(e) { isLoading.value = false }
            }
        }
    }
}
