package com.fenbenix.chevron.feature.inbox

import com.salesforce.marketingcloud.messages.inbox.InboxMessage

/**
 * One row of the message center, holding the inbox message it shows.
 */
data class MessageItem(val message: InboxMessage)
