/*
 * Builds one account-menu state by merging several sources, each of which writes only its own
 * fields. The inbox listener sets the message count, the shared surveys flow sets the survey
 * count, and the push flow sets the push flag. updateUserInfo fills in the name and phone from the
 * decrypted stored member. The listener is registered in init and removed again in onCleared, so
 * the two must stay paired.
 */
package com.fenbenix.chevron.feature.home.account.menu

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.EncryptionUtils
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MenuViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "home"

    override fun getScreenCategory(): String = "myProfile"

    /* region referral */
    val referralCodeViewModel = ReferralCodeViewModel(
        localUserHelper,
        localUserHelper.preferencesHelper,
        localUserHelper.analyticsHelper
    )
    /* endregion */

    /* region state */
    val menuState = MutableStateFlow(
        MenuState(
            pushEnabled = false,
            name = "",
            phone = "",
            messageCount = 0,
            surveyCount = 0
        )
    )
    /**
     * Read-only view for the UI, while writes go through menuState.
     */
    val menuStateFlow = menuState.asStateFlow()
    /* endregion */

    val referralCodeState = referralCodeViewModel.state
    val referralSheetState = referralCodeViewModel.referralCode

    /* region message inbox */
    private val inboxChangeListener = InboxMessageManager.InboxResponseListener { messages ->
        menuState.update { current ->
            current.copy(
                messageCount = messages.count()
            )
        }
    }
    /* endregion */

    /* region life cycle */
    init {
        // The listener captures menuState, so it is unregistered in onCleared.
        localUserHelper.salesforce.registerInboxListener(inboxChangeListener)

        viewModelScope.launch {
            SurveysHolder.surveys.collect {
                // update re-reads the current value on each write, so the other collectors' fields
                // are kept.
                menuState.update { current ->
                    current.copy(surveyCount = it.size)
                }
            }
        }

        viewModelScope.launch {
            localUserHelper.pushEnabledFlow.collect {
                menuState.update { current -> current.copy(pushEnabled = it) }
            }
        }
    }
    override fun onCleared() {
        viewModelJob.cancel()
        // Undoes the registration made in init.
        localUserHelper.salesforce.unregisterInboxListener(inboxChangeListener)
    }
    /* endregion */

    fun updateUserInfo() {
        viewModelScope.launch {
            // With no stored user, the name and phone keep their previous values, which start as
            // empty strings. Decrypted first and last names are joined with a space, so "Ana" and
            // "Lee" give "Ana Lee".
            localUserHelper.objectBox.getCurrentUserEncrypted()?.let { member ->
                menuState.update { it.copy(
                    name = "${EncryptionUtils.decrypt(member.firstName)} ${EncryptionUtils.decrypt(member.lastName)}",
                    phone = EncryptionUtils.decrypt(member.phone))
                }
            }
        }
    }
}
