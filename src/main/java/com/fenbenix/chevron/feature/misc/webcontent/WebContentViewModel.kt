package com.fenbenix.chevron.feature.misc.webcontent

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class WebContentViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {

    private var screen = "webContent"
    private var appSection = "unspecified"

    val mutableState = MutableStateFlow(WebContentState())
    val state: StateFlow<WebContentState> = mutableState.asStateFlow()

    val progressState = MutableStateFlow(WebContentProgressState(0f))

    private val backEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val backEventsFlow: SharedFlow<Unit> = backEvents.asSharedFlow()

    override fun getScreenName(): String = screen
    override fun getScreenCategory(): String = appSection

    fun setScreenInfo(name: String, section: String) {
        screen = name
        appSection = section
    }

    /** The bank-link (SYPI) flow closes instead of going back. */
    fun setupFlowType(flowType: WebContentFlowType?, title: String) = mutableState.update {
        it.copy(
            flowType = flowType,
            title = title,
            backButtonType = if (flowType == WebContentFlowType.SYPI) WebContentState.BackButtonType.Close
            else WebContentState.BackButtonType.Back,
        )
    }

    fun setupUrl(url: String?) = mutableState.update { it.copy(url = url.orEmpty()) }

    /** The screen walks back through the page history, and closes once there is none. */
    fun navigateBack() {
        backEvents.tryEmit(Unit)
    }
}
