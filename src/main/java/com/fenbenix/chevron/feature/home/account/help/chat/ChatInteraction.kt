/*
 * Sealed set of chat screen actions: two data-free objects, and data classes carrying message text
 * or a hero card's message id and value.
 */
package com.fenbenix.chevron.feature.home.account.help.chat

sealed class ChatInteraction {
  data object Back : ChatInteraction()
  data object SendManuallyTypedMessage : ChatInteraction()
  data class SendHeroCardValue(val messageId: String, val value: String) : ChatInteraction()
  data class MessageChanged(val value: String) : ChatInteraction()
  data class SendMessage(val message: String) : ChatInteraction()
}
