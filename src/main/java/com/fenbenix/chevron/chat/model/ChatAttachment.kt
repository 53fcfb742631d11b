/*
 * Models chat attachments as a sealed kotlinx.serialization hierarchy: the JSON "contentType"
 * field selects the subclass, and within a hero card each button's "type" field selects its class.
 */
package com.fenbenix.chevron.chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("contentType")
sealed class ChatAttachment {
    @Serializable
    @SerialName("application/vnd.microsoft.card.hero")
    data class HeroCard(
        val content: Content
    ) : ChatAttachment() {
        @Serializable
        data class Content(
            val title: String,
            val buttons: List<Button>
        ) {
            @Serializable
            @JsonClassDiscriminator("type")
            sealed class Button {
                abstract val title: String

                @Serializable
                @SerialName("imBack")
                data class MessageButton(override val title: String) : Button()
            }
        }
    }
}
