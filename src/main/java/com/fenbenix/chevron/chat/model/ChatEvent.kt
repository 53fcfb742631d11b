package com.fenbenix.chevron.chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "type" field selects the subclass by its SerialName, "message" or "typing"; ChatSocket
 * reads any other type, such as "conversationUpdate", as [Other].
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class ChatEvent {
    @Serializable
    @SerialName("message")
    data class Message(
        @SerialName("id")
        val id: String,
        val text: String = "",
        @SerialName("from")
        val from: ChatSender,
        val textFormat: String? = null,
        val attachments: List<ChatAttachment>? = null,
        val suggestedActions: ChatSuggestedActions? = null,
    ) : ChatEvent()

    @Serializable
    @SerialName("typing")
    data object Typing : ChatEvent()

    /** An activity of a type the chat does not show. */
    @Serializable
    @SerialName("other")
    data object Other : ChatEvent()
}
