package com.fenbenix.chevron.chat.model

/**
 * The support chat's connection. An active status is one the chat is in on its way to or while
 * connected; Disconnected and the errors are not active.
 */
enum class ChatConnectionStatus(val isActive: Boolean) {
    Disconnected(false),
    Connecting(true),
    Reconnecting(true),
    Connected(true),
    ErrorTokenExpired(false),
    ErrorNoConnection(false),
    ErrorUnknown(false),
}
