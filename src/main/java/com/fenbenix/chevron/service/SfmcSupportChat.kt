/*
 * Opens a support chat through the Salesforce chat UI, prefilling a Case subject and, for a
 * signed-in user who granted chat consent, the contact's first name, last name and email. launch
 * either reopens an existing connected client or builds the chat and UI configurations and asks
 * ChatUI to create a client, passing the result to a forwarder. As the chat event listener, the
 * class checks each sent message for trigger keywords; a match while the app is in the foreground
 * ends the session and opens the contact screen. chatUiClient and triggerKeywords are shared
 * state, cleared on session end or keyword match, so the next launch starts from scratch.
 */
package com.fenbenix.chevron.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.chevron.extramile.R
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.SessionInfoListener
import com.salesforce.android.chat.core.SessionStateListener
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatSessionInfo
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.ChatEventListener
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.ChatUIConfiguration
import com.salesforce.android.chat.ui.model.QueueStyle
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.chevron.utils.user.LocalUserHelper
import java.util.UUID

class SfmcSupportChat(
    context: Context,
    internal val remoteConfig : RemoteConfig,
    internal val localUserHelper : LocalUserHelper,
    private val consentManager: ConsentManager
) : ChatEventListener, SessionStateListener, SessionInfoListener {
    companion object

    private val appContext = context
    /**
     * Null means no live client, which makes launch build a new one; non-null makes launch reuse
     * it.
     */
    internal var chatUiClient: ChatUIClient?= null
    /**
     * With an empty list no message can match, because none over an empty list is true and
     * handleUserMessage returns at once.
     */
    internal var triggerKeywords: List<String> = emptyList()

    override fun onSessionInfoReceived(info: ChatSessionInfo) {
        info.toString()
    }

    override fun onSessionStateChange(state: ChatSessionState) {
        state.toString()
    }

    override fun onSessionEnded(chatEndReason: ChatEndReason) {
        chatEndReason.toString()
        // Clearing both values here lets the next launch build a fresh client instead of reusing
        // the ended one.
        chatUiClient = null
        triggerKeywords = emptyList()
        localUserHelper.analyticsHelper.trackEvent(
            eventName = "chatbot_end",
            params = mapOf("reason" to chatEndReason?.name.orEmpty())
        )
    }

    override fun onUserMessageSent(text: String) = handleUserMessage(text)

    fun handleUserMessage(userMessage: String) {
        // Only surrounding whitespace is trimmed, and contains is case-sensitive, so the keyword
        // "help" matches " need help " but not "Help me".
        val message = userMessage.trim()

        // The test is whether the message contains a keyword, so a keyword anywhere in a longer
        // sentence passes.
        if (triggerKeywords.none { message.contains(it) }) return

        // A match is acted on only while the process is at least STARTED; otherwise the message is
        // ignored, the keywords stay and the session continues.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            chatUiClient?.endChatSession()
            chatUiClient = null
            triggerKeywords = emptyList()
            val intent = Intent(appContext, ContactActivity::class.java)
            // appContext need not be an Activity, and starting an activity from a non-Activity
            // context requires this flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
        }
    }

    suspend fun launch(activity: Activity) {
        // A disabled chatbot blocks only the creation of a new client; an existing client is still
        // handled below.
        if (chatUiClient == null && !remoteConfig.isChatBotEnabled) {
            return
        }

        // Copying to a local value lets the mutable property be smart-cast to non-null.
        val savedChatUiClient = chatUiClient

        if (savedChatUiClient != null) {
            // An existing client that is not Connected is left alone, and launch returns without
            // doing anything.
            if (savedChatUiClient.currentSessionState == ChatSessionState.Connected)
                savedChatUiClient.maximize()
            return
        }

        // The random UUID gives every launch a distinct subject of the form "Case #" plus the
        // UUID.
        val prechatChoiceUserData = ChatUserData("Subject", emptyArray<String>(), "Case #${UUID.randomUUID()}")

        // The Subject field is looked up by exact match and created when no match exists.
        val prechatChoiceEntityField = ChatEntityField.Builder()
            .doFind(true)
            .isExactMatch(true)
            .doCreate(true)
            .build("Subject", prechatChoiceUserData)

        val prechatChoiceEntity = ChatEntity.Builder()
            .showOnCreate(true)
            .linkToTransferField("Case")
            .addChatEntityField(prechatChoiceEntityField)
            .build("Case")

        val prechatUserDataList = ArrayList<ChatUserData>().apply {
            add(prechatChoiceUserData)
        }

        val prechatEntityList = ArrayList<ChatEntity>().apply {
            add(prechatChoiceEntity)
        }

        val currentUser = localUserHelper.getDecryptedCurrentUser()
        // Without a current user or chat consent, the chat carries only the Case subject.
        if (currentUser != null && consentManager.isGranted(ConsentManager.SDK.ChatBot)) {
            val contactFirstNameUserData = ChatUserData("FirstName", emptyArray<String>(), currentUser.firstName)
            val contactLastNameUserData = ChatUserData("LastName", emptyArray<String>(), currentUser.lastName)
            val contactEmailUserData = ChatUserData("Email", emptyArray<String>(), currentUser.email)

            // Reads the object type of the already-built Case entity, so the Case entity must be
            // constructed before this contact entity.
            val contactEntity = ChatEntity.Builder()
                .showOnCreate(true)
                .linkToTransferField("Contact")
                .linkToAnotherSalesforceObject(prechatChoiceEntity.salesforceObjectType, "ContactId")
                .addChatEntityField(
                    ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true)
                        .build("FirstName", contactFirstNameUserData)
                )
                .addChatEntityField(
                    ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true)
                        .build("LastName", contactLastNameUserData)
                )
                .addChatEntityField(
                    ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true)
                        .build("Email", contactEmailUserData)
                )
                .build("Contact")

            // Each contact value must also be in the user data list for the configuration to send
            // it.
            prechatUserDataList.add(contactFirstNameUserData)
            prechatUserDataList.add(contactLastNameUserData)
            prechatUserDataList.add(contactEmailUserData)

            prechatEntityList.add(contactEntity)
        }

        // The deployment identifiers come from resources; the builder requires all four.
        // The configuration is created after both lists are filled. Adding to the lists afterwards
        // would have to happen before this line to take effect.
        val chatConfiguration = ChatConfiguration.Builder(
            appContext.getString(R.string.chat_organization_id),
            appContext.getString(R.string.chat_button_id),
            appContext.getString(R.string.chat_deployment_id),
            appContext.getString(R.string.chat_live_agent_pod),
        )
            .chatUserData(prechatUserDataList)
            .chatEntities(prechatEntityList)
            .build()

        // The pre-chat view is disabled, so the prefilled values are sent without the user seeing
        // them, and passing this class as the event listener is what routes sent messages to
        // handleUserMessage.
        val chatUiConfiguration = ChatUIConfiguration.Builder()
            .chatConfiguration(chatConfiguration)
            .chatEventListener(this@SfmcSupportChat)
            .disablePreChatView(true)
            .allowBackgroundNotifications(false)
            .queueStyle(QueueStyle.None)
            .defaultToMinimized(false)
            .chatBotAvatar(R.drawable.img_support_chat_bot_avatar)
            .build()

        // The client is created with the application context, while the activity itself goes to
        // ChatStartFunction together with 0 and this instance.
        val applicationContext = activity.applicationContext
        ChatUI.configure(chatUiConfiguration).createClient(applicationContext)
            .onResult(AsyncResultForwarder(ChatStartFunction(0, this@SfmcSupportChat, activity)))
    }
}
