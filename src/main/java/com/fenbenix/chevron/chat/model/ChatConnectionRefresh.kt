package com.fenbenix.chevron.chat.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Refreshed chat stream connection details.
 */
@Serializable
data class ChatConnectionRefresh(
    val conversationId: String,
    val token: String,
    val streamUrl: String,
    @SerialName("expires_in") val expiresIn: Int,
)
