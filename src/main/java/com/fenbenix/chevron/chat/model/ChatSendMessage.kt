/*
 * Serializable text message from a sender, with its type fixed as "message".
 */
package com.fenbenix.chevron.chat.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatSendMessage(val from: ChatSender, val text: String) {
    val type: String = "message"
}
