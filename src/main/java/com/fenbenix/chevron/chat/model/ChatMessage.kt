/*
 * Chat message record holding text, format, an incoming flag and optional attachments and
 * suggested actions.
 */
package com.fenbenix.chevron.chat.model

data class ChatMessage(
        val id: String,
        val text: String,
        val incoming: Boolean,
        val format: ChatMessageFormat,
        val attachments: List<Any?>?,
        val suggestedActions: ChatSuggestedActions?)
