package com.fenbenix.chevron.chat.model

import com.fenbenix.chevron.model.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The "from" of a chat activity: the backend id of the user who sends it. */
@Serializable
data class ChatSender(@SerialName("id") val userId: String) {
    constructor(user: User) : this(user.backendUserId)
}
