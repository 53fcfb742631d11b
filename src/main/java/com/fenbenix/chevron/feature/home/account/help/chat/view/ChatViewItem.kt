/*
 * Defines the closed set of row kinds a chat list can hold: a progress row, a message and a set of
 * input suggestions. Because the class is sealed, a when over ChatViewItem can cover all three
 * without an else.
 */
package com.fenbenix.chevron.feature.home.account.help.chat.view

import com.fenbenix.chevron.chat.model.ChatMessageFormat
import com.fenbenix.utils.annotations.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
sealed class ChatViewItem {
    @ExcludeFromJacocoGeneratedReport
    data class Progress(val incoming: Boolean) : ChatViewItem()

    /**
     * As a data class, equality compares all six fields, so two messages with the same id but
     * different text are not equal.
     */
    @ExcludeFromJacocoGeneratedReport
    data class Message(
        val id: String,
        val text: String,
        val format: ChatMessageFormat,
        val incoming: Boolean,
        val attachments: List<Any>,
        val isAttachmentsInteractionEnabled: Boolean,
    ) : ChatViewItem()

    @ExcludeFromJacocoGeneratedReport
    data class InputSuggestions(val values: List<String>) : ChatViewItem()
}
