// Stand-in for the Salesforce Embedded Service chat SDK (chat-core / chat-ui), which no Maven
// registry here serves: the public configuration, pre-chat data and session listener types of
// its core. There is no chat service on this machine, so a session started through ChatUIClient
// waits in the queue until it is ended (see ../ui/ChatUI.kt).
package com.salesforce.android.chat.core

import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatSessionInfo
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.core.model.ChatUserData

class ChatConfiguration private constructor(builder: Builder) {
    val organizationId = builder.organizationId
    val buttonId = builder.buttonId
    val deploymentId = builder.deploymentId
    val liveAgentPod = builder.liveAgentPod
    val chatUserData: List<ChatUserData> = builder.userData.toList()
    val chatEntities: List<ChatEntity> = builder.entities.toList()

    class Builder(
        internal val organizationId: String,
        internal val buttonId: String,
        internal val deploymentId: String,
        internal val liveAgentPod: String,
    ) {
        internal val userData = ArrayList<ChatUserData>()
        internal val entities = ArrayList<ChatEntity>()

        fun chatUserData(userData: List<ChatUserData>) = apply { this.userData.addAll(userData) }

        fun chatEntities(entities: List<ChatEntity>) = apply { this.entities.addAll(entities) }

        fun build() = ChatConfiguration(this)
    }
}

interface SessionStateListener {
    fun onSessionStateChange(state: ChatSessionState)
    fun onSessionEnded(endReason: ChatEndReason)
}

interface SessionInfoListener {
    fun onSessionInfoReceived(info: ChatSessionInfo)
}
