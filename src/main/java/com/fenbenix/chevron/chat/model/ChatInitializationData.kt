/*
 * Serializable event pairing a sender with channel data, with fixed type and name values.
 */
package com.fenbenix.chevron.chat.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatInitializationData(val from: ChatSender, val channelData: ChatChannelData) {
    val type: String = "event"
    val name: String = "ReceiveUserInfo"
}
