package com.fenbenix.chevron.feature.home.account.help.contact.enter

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EnterContactInfoViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    private val state = MutableStateFlow(
        EnterContactInfoState(
            channel = ContactChannel.Email,
            identifier = "",
            showError = false,
            isSubmitEnabled = false
        )
    )

    val uiState = state.asStateFlow()

    /**
     * One spare slot with DROP_OLDEST means emits never suspend; a slow collector loses the older
     * event.
     */
    private val internalEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = internalEvents.asSharedFlow()

    override fun getScreenName(): String = "feedback"

    override fun getScreenCategory(): String = when {
        // Reads the current state, so the category follows the last channel set.
        uiState.value.channel == ContactChannel.Email -> "enterEmail"
        else -> "enterPhone"
    }

    fun setChannel(channel: ContactChannel) {
        viewModelScope.launch {
            // update may rerun this block on a concurrent change, calling getUser again.
            state.update { old ->
                val user = localUserHelper.getUser()
                // No user or no stored value gives an empty identifier, replacing typed text;
                // showError and isSubmitEnabled carry over.
                val newIdentifier = user?.let {
                    when(channel) {
                        ContactChannel.Email -> it.email
                        ContactChannel.Phone -> it.phone
                    }
                }.orEmpty()
                old.copy(channel = channel, identifier = newIdentifier)
            }
        }
    }
}
