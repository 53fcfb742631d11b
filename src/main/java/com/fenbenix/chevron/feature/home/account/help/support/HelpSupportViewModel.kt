/*
 * Holds the help screen's state as a read-only StateFlow, reports a fixed screen name and category
 * to the base view model, and keeps the push flag in sync with the user's setting. The state
 * starts with both flags false. From construction onward, a coroutine in viewModelScope copies
 * each emitted push value into the state.
 */
package com.fenbenix.chevron.feature.home.account.help.support

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HelpSupportViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val remoteConfig: RemoteConfig,
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "help"
    override fun getScreenCategory(): String = "moreAbout"

    private val mutableState = MutableStateFlow(
        HelpSupportState(false, false),
    )
    /**
     * Callers get a read-only view, so only this class can change the state.
     */
    val uiState: StateFlow<HelpSupportState> = mutableState.asStateFlow()

    init {
        // Mirror the user's push setting into the screen state
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and every emission also sets
            // refreshKey to true, even if the push value has not changed.
            localUserHelper.pushEnabledFlow.collect { pushEnabled ->
                mutableState.update { state ->
                    state.copy(
                        isPushEnabled = pushEnabled,
                        refreshKey = true,
                    )
                }
            }
        }
    }
}
