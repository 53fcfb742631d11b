package com.fenbenix.chevron.feature.inbox

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class MessageCenterViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {

    val unreadCount = MutableStateFlow(0)
    val messageItems = MutableStateFlow<List<MessageItem>>(emptyList())

    // The URL of the message to open.
    val openUrlEvent = MutableStateFlow<Event<String>?>(null)
    val eventFlow: StateFlow<Event<String>?> = openUrlEvent.asStateFlow()

    override fun getScreenName(): String = "inbox"

    override fun getScreenCategory(): String = "inbox"
}
