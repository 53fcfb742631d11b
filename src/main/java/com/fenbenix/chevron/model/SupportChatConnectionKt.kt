/*
 * Builds a SupportChatConnection from chatbot connection info, stamping createdAt with the current
 * time so isExpired measures from conversion.
 */
@file:JvmName("SupportChatConnectionKt")

package com.fenbenix.chevron.model

import com.fenbenix.chevron.GetSupportChatConnection

fun GetSupportChatConnection.ChatbotConnectionInfo.fromApi() =
    SupportChatConnection(
        streamUrl,
        conversationId,
        token,
        expiresIn,
        System.currentTimeMillis(),
        nearestStoreId
    )
