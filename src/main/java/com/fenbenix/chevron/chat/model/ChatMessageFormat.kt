package com.fenbenix.chevron.chat.model

/** How a chat message's text is shown: as it is, or rendered from markdown. */
enum class ChatMessageFormat { Plain, Markdown }
