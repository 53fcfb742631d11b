package com.fenbenix.chevron.chat.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON "type" field selects the subclass by its SerialName, "message" or "typing".
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class ChatEvent {
    /**
     * Attachments need a contextual serializer for Any registered in the Json module.
     */
    @Serializable
    @SerialName("message")
    data class Message(
        @SerialName("id")
        val id: String,
        val text: String = "",
        @SerialName("from")
        val from: ChatSender,
        val textFormat: String? = null,
        val attachments: List<@Contextual Any>? = null,
        val suggestedActions: ChatSuggestedActions? = null,
    ) : ChatEvent()

    @Serializable
    @SerialName("typing")
    data object Typing : ChatEvent()
}
