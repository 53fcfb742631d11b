/*
 * Serves as a two-argument callback that either starts a support chat with the given client or
 * writes one coroutine context element into an array. For a chat start, it wires the support chat
 * into the client and then starts the session. For the context case, it writes the element at a
 * shared, advancing index.
 */
package com.fenbenix.chevron.service

import android.app.Activity

import com.salesforce.android.chat.ui.ChatUIClient

import java.util.Objects

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Kind 0 starts a support chat session on the target activity; any other kind
// folds a coroutine context element into the given context array.
class ChatStartFunction(val kind: Int, val supportChat: Any, val target: Any) : (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        if (kind == 0) {
            val clientUI = p2 as ChatUIClient
            val supportChat = supportChat as SfmcSupportChat
            // The client returned here receives the info listener, starts the session and is
            // stored back on the support chat.
            val internalChatClient = clientUI.addSessionStateListener(supportChat)
            internalChatClient.addSessionInfoListener(supportChat)
            // The trigger keywords are loaded from remote config before startChatSession runs.
            supportChat.triggerKeywords =
                supportChat.remoteConfig.getSfmcChatBotContactUsFlowTriggers()
            internalChatClient.startChatSession(target as Activity)
            supportChat.localUserHelper.analyticsHelper.trackEvent(
                eventName = "chatbot_start",
                params = null
            )
            // The client is saved only after the session has started and the start event has been
            // tracked.
            supportChat.chatUiClient = internalChatClient
            Objects.toString(supportChat.triggerKeywords)
            return Unit
        } else {
            val elements = supportChat as Array<CoroutineContext>
            // This writes at the shared index and then increments it, so repeated calls fill the
            // array in order. An index past the array's end throws.
            elements[(target as Ref.IntRef).element++] = p2 as CoroutineContext.Element
            return Unit
        }
    }
}
