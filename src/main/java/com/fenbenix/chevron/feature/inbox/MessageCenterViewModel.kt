package com.fenbenix.chevron.feature.inbox

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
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

    fun onInboxMessages(result: Salesforce.InboxMessages) {
        // The unread count is taken from the result as given, not counted from the sorted list.
        unreadCount.value = result.unread
        // compareByDescending reverses the nullsFirst comparator. Messages are ordered newest
        // first, and messages without a send date go to the end.
        messageItems.value = result.messages
            .sortedWith(compareByDescending(nullsFirst(naturalOrder<Date>())) { message: InboxMessage -> message.sendDateUtc })
            .map(::MessageItem)
    }

    fun onClose() = onBackPressed()

    override fun getScreenName(): String = "inbox"

    override fun getScreenCategory(): String = "inbox"
}
