package com.fenbenix.chevron.chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/** Replies the bot offers with a message; the "type" field selects the action's kind. */
@Serializable
data class ChatSuggestedActions(val actions: List<Action>) {
    @Serializable
    @JsonClassDiscriminator("type")
    sealed class Action {
        @Serializable
        @SerialName("imBack")
        data class SuggestedInput(val title: String) : Action()
    }
}
