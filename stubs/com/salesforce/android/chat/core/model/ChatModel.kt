// Stand-in for the Salesforce chat SDK's model types (see ../ChatConfiguration.kt): session states,
// end reasons, session info, and the pre-chat user data and entities sent to the agent.
package com.salesforce.android.chat.core.model

enum class ChatSessionState { Ready, Connecting, InQueue, Connected, Ending, Disconnected }

enum class ChatEndReason { EndedByClient, EndedByAgent, NoAgentsAvailable, NetworkError, Unknown }

class ChatSessionInfo(val sessionId: String)

class ChatUserData(val agentLabel: String, val transcriptFields: Array<String>, val value: Any?)

class ChatEntityField private constructor(
    val fieldName: String,
    val chatUserData: ChatUserData,
    val doFind: Boolean,
    val isExactMatch: Boolean,
    val doCreate: Boolean,
) {
    class Builder {
        private var doFind = false
        private var isExactMatch = false
        private var doCreate = false

        fun doFind(doFind: Boolean) = apply { this.doFind = doFind }

        fun isExactMatch(isExactMatch: Boolean) = apply { this.isExactMatch = isExactMatch }

        fun doCreate(doCreate: Boolean) = apply { this.doCreate = doCreate }

        fun build(fieldName: String, chatUserData: ChatUserData) =
            ChatEntityField(fieldName, chatUserData, doFind, isExactMatch, doCreate)
    }
}

class ChatEntity private constructor(builder: Builder, val salesforceObjectType: String) {
    val showOnCreate = builder.showOnCreate
    val linkToTransferField = builder.linkToTransferField
    val linkedSalesforceObjectType = builder.linkedObjectType
    val linkedSalesforceObjectFieldName = builder.linkedFieldName
    val chatEntityFields: List<ChatEntityField> = builder.fields.toList()

    class Builder {
        internal var showOnCreate = false
        internal var linkToTransferField: String? = null
        internal var linkedObjectType: String? = null
        internal var linkedFieldName: String? = null
        internal val fields = ArrayList<ChatEntityField>()

        fun showOnCreate(showOnCreate: Boolean) = apply { this.showOnCreate = showOnCreate }

        fun linkToTransferField(fieldName: String) = apply { linkToTransferField = fieldName }

        fun linkToAnotherSalesforceObject(salesforceObjectType: String, fieldName: String) = apply {
            linkedObjectType = salesforceObjectType
            linkedFieldName = fieldName
        }

        fun addChatEntityField(field: ChatEntityField) = apply { fields.add(field) }

        fun build(salesforceObjectType: String) = ChatEntity(this, salesforceObjectType)
    }
}
