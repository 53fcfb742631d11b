package com.fenbenix.chevron.feature.inbox

/**
 * What the message center screen reports: the close button, or a tapped message.
 */
sealed class MessageCenterInteraction {
    data object CloseSelected : MessageCenterInteraction()
    data class MessageSelected(val value: MessageItem) : MessageCenterInteraction()
}
