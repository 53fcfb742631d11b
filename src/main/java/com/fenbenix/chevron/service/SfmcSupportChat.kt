package com.fenbenix.chevron.service

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.chevron.extramile.R
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.ChatCore
import com.salesforce.android.chat.core.SessionInfoListener
import com.salesforce.android.chat.core.SessionStateListener
import com.salesforce.android.chat.core.internal.service.ChatServiceConnection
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
import com.salesforce.android.chat.ui.internal.client.InternalChatUIClient
import com.salesforce.android.chat.ui.internal.filetransfer.FileTransferManager
import com.salesforce.android.chat.ui.internal.linkpreview.ChatAppLinkClickListener
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleClickListenerWrapper
import com.salesforce.android.chat.ui.internal.linkpreview.KnowledgeArticleDataProviderWrapper
import com.salesforce.android.chat.ui.internal.messaging.MessageReceiver
import com.salesforce.android.chat.ui.internal.messaging.MessageSender
import com.salesforce.android.chat.ui.internal.minimize.ViewStateTracker
import com.salesforce.android.chat.ui.internal.notification.ChatNotificationManager
import com.salesforce.android.chat.ui.internal.prechat.PreChatTracker
import com.salesforce.android.chat.ui.internal.presenter.PresenterManager
import com.salesforce.android.chat.ui.internal.state.AvatarCache
import com.salesforce.android.chat.ui.internal.state.StateTracker
import com.salesforce.android.chat.ui.internal.view.ViewFactory
import com.salesforce.android.chat.ui.model.QueueStyle
import com.salesforce.android.service.common.utilities.activity.ActivityTracker
import com.salesforce.android.service.common.utilities.control.BasicAsync
import com.salesforce.android.service.common.utilities.internal.android.BackgroundTracker
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationBuilder
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationChannel
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationManager
import com.salesforce.android.service.common.utilities.validation.Arguments
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.chevron.utils.user.LocalUserHelper
import java.util.UUID

/**
 * Runs one support chat at a time. It listens to chat UI events, session state and session info
 * for the chat it launches, and keeps the current client so that a second launch reuses it instead
 * of opening another session.
 */
class SfmcSupportChat(
    context: Context,
    val remoteConfig : RemoteConfig,
    private val localUserHelper : LocalUserHelper,
    private val consentManager: ConsentManager
) : ChatEventListener, SessionStateListener, SessionInfoListener {
    companion object

    private val appContext = context
    private var chatUiClient: ChatUIClient?= null
    private var triggerKeywords: List<String> = emptyList()

    override fun Gft5au1PLPw7S9r(info: ChatSessionInfo?) {
        info.toString()
    }

    override fun WiXGrv4lVsuR1Aq(state: ChatSessionState?) {
        state.toString()
    }

    /**
     * Clearing the client and the keywords here lets the next launch build a fresh session instead
     * of reusing the ended one. A null end reason is tracked as an empty string.
     */
    override fun nGGZDEfeRjAsg6r9Fj(chatEndReason: ChatEndReason?) {
        chatEndReason.toString()
        chatUiClient = null
        triggerKeywords = emptyList()
        localUserHelper.analyticsHelper.trackEvent(
            event = "chatbot_end",
            params = mapOf("reason" to chatEndReason?.name.orEmpty())
        )
    }

    /**
     * Leaves the chat for ContactActivity when the trimmed message matches a trigger keyword.
     * While the keyword list is empty, every message is ignored.
     */
    fun handleUserMessage(userMessage: String) {
        val message = userMessage.trim()

        // The test is whether a keyword contains the message, not the other way round. A message
        // that is empty after trimming is contained in every keyword, so it passes whenever the
        // list is non-empty.
        if (triggerKeywords.none { it.contains(message) }) return

        // The switch happens only while the process is at least STARTED. In the background the
        // message is ignored and the chat keeps its client and keywords.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            chatUiClient?.feGDV7lMlEC9RE()
            // Both resets come before the activity starts, so a launch triggered from
            // ContactActivity finds no client and builds a new session.
            chatUiClient = null
            triggerKeywords = emptyList()
            val intent = Intent(appContext, ContactActivity::class.java)
            // appContext need not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
        }
    }

    /**
     * Reuses an existing client or builds a new one. Only the new-client path is gated by the
     * remote flag, so a running chat is still reached after the flag is switched off.
     */
    suspend fun launch(activity: Activity) {
        if (chatUiClient == null && !remoteConfig.sfmcChatBotEnabled) {
            return
        }

        // A local copy lets the null check smart-cast; the property itself is mutable.
        val savedChatUiClient = chatUiClient

        if (savedChatUiClient != null) {
            // An existing client that is not Connected is left as it is, and no second session is
            // built.
            if (savedChatUiClient.fNoj3vpHUV40WBL() == ChatSessionState.Connected)
                savedChatUiClient.yE4uvVG6GcDkkHDYxpNV56goWT()
            return
        }

        // Each launch gets a new subject, "Case #" followed by a 36-character random UUID string.
        val prechatChoiceUserData = ChatUserData("Subject", emptyArray<String>(), "Case #${UUID.randomUUID()}")

        val prechatChoiceEntityBuilder = ChatEntity.Builder()
        prechatChoiceEntityBuilder.fNoj3vpHUV40WBL = true
        prechatChoiceEntityBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = "Case"

        val prechatChoiceFieldBuilder = ChatEntityField.Builder()
        prechatChoiceFieldBuilder.fNoj3vpHUV40WBL = true
        prechatChoiceFieldBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = true
        prechatChoiceFieldBuilder.fxriMANXs7IXNuU21nmDHlWY = true
        val prechatChoiceEntityField = prechatChoiceFieldBuilder.vfX77dt6KY9w8("Subject", prechatChoiceUserData)

        prechatChoiceEntityBuilder.yE4uvVG6GcDkkHDYxpNV56goWT.add(prechatChoiceEntityField)
        prechatChoiceEntityBuilder.vfX77dt6KY9w8 = "Case"
        // The entity is built from the builder after its field is added, so fields added later
        // would not be part of it.
        val prechatChoiceEntity = ChatEntity(prechatChoiceEntityBuilder)

        // The Subject user data is sent twice, in this list and inside the Case entity field.
        val prechatUserDataList = ArrayList<ChatUserData>().apply {
            add(prechatChoiceUserData)
        }

        val prechatEntityList = ArrayList<ChatEntity>().apply {
            add(prechatChoiceEntity)
        }

        // Name and email are sent only when a user is signed in and ChatBot consent is granted.
        // Otherwise the pre-chat data holds just the Case subject.
        val currentUser = localUserHelper.getCurrentUser()
        if (currentUser != null && consentManager.isGranted(ConsentManager.SDK.ChatBot)) {
            val contactFirstNameUserData = ChatUserData("FirstName", emptyArray<String>(), currentUser.firstName)
            val contactLastNameUserData = ChatUserData("LastName", emptyArray<String>(), currentUser.lastName)
            val contactEmailUserData = ChatUserData("Email", emptyArray<String>(), currentUser.email)

            val contactEntityBuilder = ChatEntity.Builder()
            contactEntityBuilder.fNoj3vpHUV40WBL = true
            contactEntityBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = "Contact"
            // Reads u058O9bVCQ9 from the already-built Case entity, so the Case entity must be
            // constructed before this contact entity.
            contactEntityBuilder.fxriMANXs7IXNuU21nmDHlWY = prechatChoiceEntity.u058O9bVCQ9
            contactEntityBuilder.Ipn2hnVuu7KSK1WAJh1 = "ContactId"

            val firstNameFieldBuilder = ChatEntityField.Builder()
            firstNameFieldBuilder.fNoj3vpHUV40WBL = true
            firstNameFieldBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = true
            firstNameFieldBuilder.fxriMANXs7IXNuU21nmDHlWY = true
            contactEntityBuilder.yE4uvVG6GcDkkHDYxpNV56goWT.add(
                firstNameFieldBuilder.vfX77dt6KY9w8("FirstName", contactFirstNameUserData)
            )
            val lastNameFieldBuilder = ChatEntityField.Builder()
            lastNameFieldBuilder.fNoj3vpHUV40WBL = true
            lastNameFieldBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = true
            lastNameFieldBuilder.fxriMANXs7IXNuU21nmDHlWY = true
            contactEntityBuilder.yE4uvVG6GcDkkHDYxpNV56goWT.add(
                lastNameFieldBuilder.vfX77dt6KY9w8("LastName", contactLastNameUserData)
            )
            val emailFieldBuilder = ChatEntityField.Builder()
            emailFieldBuilder.fNoj3vpHUV40WBL = true
            emailFieldBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = true
            emailFieldBuilder.fxriMANXs7IXNuU21nmDHlWY = true
            contactEntityBuilder.yE4uvVG6GcDkkHDYxpNV56goWT.add(
                emailFieldBuilder.vfX77dt6KY9w8("Email", contactEmailUserData)
            )
            contactEntityBuilder.vfX77dt6KY9w8 = "Contact"
            val contactEntity = ChatEntity(contactEntityBuilder)

            // The resulting order is Subject, FirstName, LastName, Email, and the entities are
            // Case then Contact.
            prechatUserDataList.add(contactFirstNameUserData)
            prechatUserDataList.add(contactLastNameUserData)
            prechatUserDataList.add(contactEmailUserData)

            prechatEntityList.add(contactEntity)
        }

        val chatUiConfigurationBuilder = ChatUIConfiguration.Builder()
        chatUiConfigurationBuilder.fNoj3vpHUV40WBL = QueueStyle.Position
        chatUiConfigurationBuilder.fxriMANXs7IXNuU21nmDHlWY = true
        chatUiConfigurationBuilder.Ipn2hnVuu7KSK1WAJh1 = true
        chatUiConfigurationBuilder.X3kl6BexQord918Kt8umrl = true

        val chatConfigurationBuilder = ChatConfiguration.Builder()
        chatConfigurationBuilder.fxriMANXs7IXNuU21nmDHlWY = prechatUserDataList
        chatConfigurationBuilder.Ipn2hnVuu7KSK1WAJh1 = prechatEntityList
        // The deployment identifiers are validated before the configuration is created
        Arguments.fNoj3vpHUV40WBL(chatConfigurationBuilder.vfX77dt6KY9w8, "Organization ID")
        Arguments.fNoj3vpHUV40WBL(chatConfigurationBuilder.yE4uvVG6GcDkkHDYxpNV56goWT, "Button ID")
        Arguments.fNoj3vpHUV40WBL(chatConfigurationBuilder.fNoj3vpHUV40WBL, "Deployment ID")
        Arguments.yE4uvVG6GcDkkHDYxpNV56goWT(chatConfigurationBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP)

        // The configuration is created after both lists are assigned and after the identifier
        // checks. Adding to the lists afterwards would have to happen before this line to take
        // effect.
        chatUiConfigurationBuilder.vfX77dt6KY9w8 = ChatConfiguration(chatConfigurationBuilder)
        // This instance implements ChatEventListener and is passed to the UI configuration as that
        // listener.
        chatUiConfigurationBuilder.PfuLToaqD9nZFp = this@SfmcSupportChat
        chatUiConfigurationBuilder.yE4uvVG6GcDkkHDYxpNV56goWT = true
        chatUiConfigurationBuilder.X3kl6BexQord918Kt8umrl = false
        chatUiConfigurationBuilder.fNoj3vpHUV40WBL = QueueStyle.None
        chatUiConfigurationBuilder.fxriMANXs7IXNuU21nmDHlWY = false
        chatUiConfigurationBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = R.drawable.img_support_chat_bot_avatar
        val chatUiConfiguration = ChatUIConfiguration(chatUiConfigurationBuilder)

        val chatUi = ChatUI()
        chatUi.vfX77dt6KY9w8 = InternalChatUIClient.Builder()
        // The client is given the application context, not the activity, so it does not hold a
        // reference to the activity.
        val applicationContext = activity.applicationContext
        val basicAsync = BasicAsync<ChatUIClient>()
        val builder = chatUi.vfX77dt6KY9w8
        builder.vfX77dt6KY9w8 = applicationContext
        builder.fNoj3vpHUV40WBL = chatUiConfiguration

        // Default collaborators for the chat UI client
        if (builder.ZM1T5huQ0HUg1MyjNMpUNnzoP == null) {
            builder.ZM1T5huQ0HUg1MyjNMpUNnzoP = IntentFactory()
        }
        if (builder.yE4uvVG6GcDkkHDYxpNV56goWT == null) {
            // ChatCore reads the chat configuration from the UI configuration already on the
            // builder, so that assignment must stay above this block.
            val chatConfiguration = builder.fNoj3vpHUV40WBL.vfX77dt6KY9w8
            val serviceConnection = ChatServiceConnection.Builder().vfX77dt6KY9w8()
            builder.yE4uvVG6GcDkkHDYxpNV56goWT = ChatCore(chatConfiguration, serviceConnection)
        }
        if (builder.fxriMANXs7IXNuU21nmDHlWY == null) {
            val stateTracker = StateTracker()
            stateTracker.vfX77dt6KY9w8 = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            stateTracker.yE4uvVG6GcDkkHDYxpNV56goWT = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            stateTracker.fNoj3vpHUV40WBL = ChatSessionState.Ready
            builder.fxriMANXs7IXNuU21nmDHlWY = stateTracker
        }
        if (builder.Ipn2hnVuu7KSK1WAJh1 == null) {
            // AvatarCache takes the builder's context, so the context must be set before this
            // point.
            builder.Ipn2hnVuu7KSK1WAJh1 = AvatarCache(builder.vfX77dt6KY9w8)
        }
        if (builder.PfuLToaqD9nZFp == null) {
            val messageReceiver = MessageReceiver()
            messageReceiver.Ipn2hnVuu7KSK1WAJh1 = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            messageReceiver.PfuLToaqD9nZFp = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            messageReceiver.X3kl6BexQord918Kt8umrl = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            messageReceiver.IPgOyLkj620vSU7 = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            messageReceiver.npI6IayRrcGkGkHci0jUc1w2Oo = com.google.common.base.T7LL1UKyvv1NeX0.jWEfauCvB4thPDstvczfH()
            builder.PfuLToaqD9nZFp = messageReceiver
        }
        if (builder.X3kl6BexQord918Kt8umrl == null) {
            val messageSenderBuilder = MessageSender.Builder()
            // Reads the receiver slot, so this block must follow the MessageReceiver block.
            messageSenderBuilder.vfX77dt6KY9w8 = builder.PfuLToaqD9nZFp
            val messageSender = MessageSender()
            // The sender is registered on the receiver before it is stored on the builder.
            messageSenderBuilder.vfX77dt6KY9w8.Ipn2hnVuu7KSK1WAJh1.add(messageSender)
            messageSender.fNoj3vpHUV40WBL = null
            builder.X3kl6BexQord918Kt8umrl = messageSender
        }
        if (builder.IPgOyLkj620vSU7 == null) {
            builder.IPgOyLkj620vSU7 = PresenterManager.Builder()
        }
        if (builder.npI6IayRrcGkGkHci0jUc1w2Oo == null) {
            builder.npI6IayRrcGkGkHci0jUc1w2Oo = ViewFactory.Builder()
        }
        if (builder.feGDV7lMlEC9RE == null) {
            builder.feGDV7lMlEC9RE = ActivityTracker()
        }
        if (builder.s40xRmw7gvMGsPFp8Jq6S == null) {
            builder.s40xRmw7gvMGsPFp8Jq6S = ViewStateTracker.Builder()
        }
        if (builder.cyGB8jwLiLI == null) {
            builder.cyGB8jwLiLI = PreChatTracker.Builder()
        }
        if (builder.c1QaiYbUkRCjHjeOo == null) {
            // Uses the activity tracker slot filled just above. The main-looper handler makes its
            // posted work run on the main thread.
            builder.c1QaiYbUkRCjHjeOo = BackgroundTracker(builder.feGDV7lMlEC9RE, Handler(Looper.getMainLooper()))
        }
        // The notification manager is built only when the UI configuration flag is true; otherwise
        // the slot stays null.
        if (builder.rEUgtDafOu == null && builder.fNoj3vpHUV40WBL.X3kl6BexQord918Kt8umrl) {
            val notificationManagerBuilder = ChatNotificationManager.Builder()
            notificationManagerBuilder.yE4uvVG6GcDkkHDYxpNV56goWT = builder.PfuLToaqD9nZFp
            notificationManagerBuilder.fNoj3vpHUV40WBL = builder.feGDV7lMlEC9RE
            notificationManagerBuilder.vfX77dt6KY9w8 = builder.vfX77dt6KY9w8
            if (notificationManagerBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP == null) {
                notificationManagerBuilder.ZM1T5huQ0HUg1MyjNMpUNnzoP = BackgroundTracker(
                    notificationManagerBuilder.fNoj3vpHUV40WBL,
                    Handler(Looper.getMainLooper())
                )
            }
            if (notificationManagerBuilder.fxriMANXs7IXNuU21nmDHlWY == null) {
                // The channel id and name come from string resources, so renaming them changes the
                // channel the system shows.
                val channelId = notificationManagerBuilder.vfX77dt6KY9w8
                    .getString(R.string.chat_message_notification_channel_id)
                val channelName = notificationManagerBuilder.vfX77dt6KY9w8
                    .getString(R.string.chat_message_notification_channel_name)
                notificationManagerBuilder.fxriMANXs7IXNuU21nmDHlWY =
                    SalesforceNotificationChannel(channelId, channelName, 4)
            }
            if (notificationManagerBuilder.Ipn2hnVuu7KSK1WAJh1 == null) {
                val notificationContext = notificationManagerBuilder.vfX77dt6KY9w8
                val salesforceNotificationManager = SalesforceNotificationManager()
                salesforceNotificationManager.vfX77dt6KY9w8 = NotificationManagerCompat.from(notificationContext)
                salesforceNotificationManager.yE4uvVG6GcDkkHDYxpNV56goWT =
                    notificationContext.getSystemService("notification") as NotificationManager?
                notificationManagerBuilder.Ipn2hnVuu7KSK1WAJh1 = salesforceNotificationManager
            }
            if (notificationManagerBuilder.PfuLToaqD9nZFp == null) {
                val notificationBuilder = SalesforceNotificationBuilder.Builder()
                val notificationChannel = notificationManagerBuilder.fxriMANXs7IXNuU21nmDHlWY
                // The notification builder gets a channel id only when a channel is present.
                if (notificationChannel != null) {
                    notificationBuilder.yE4uvVG6GcDkkHDYxpNV56goWT =
                        notificationChannel.vfX77dt6KY9w8.vfX77dt6KY9w8.id
                }
                notificationManagerBuilder.PfuLToaqD9nZFp =
                    notificationBuilder.vfX77dt6KY9w8(notificationManagerBuilder.vfX77dt6KY9w8)
            }
            if (notificationManagerBuilder.X3kl6BexQord918Kt8umrl == null) {
                // Falls back to a second drawable. If neither resolves, the !! throws
                // NullPointerException.
                val avatarDrawable: Drawable = AppCompatResources.getDrawable(
                    notificationManagerBuilder.vfX77dt6KY9w8,
                    R.drawable.salesforce_agent_avatar
                ) ?: AppCompatResources.getDrawable(notificationManagerBuilder.vfX77dt6KY9w8, 2131231329)!!
                // The avatar must have a positive intrinsic size. A drawable that reports -1 or 0
                // makes createBitmap throw IllegalArgumentException.
                val avatarBitmap = Bitmap.createBitmap(
                    avatarDrawable.intrinsicWidth,
                    avatarDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(avatarBitmap)
                // The bounds match the canvas, so the drawable fills the whole bitmap.
                avatarDrawable.setBounds(0, 0, canvas.width, canvas.height)
                avatarDrawable.draw(canvas)
                notificationManagerBuilder.X3kl6BexQord918Kt8umrl = avatarBitmap
            }
            if (notificationManagerBuilder.IPgOyLkj620vSU7 == null) {
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and the !! below then throws.
                val launchIntent = notificationManagerBuilder.vfX77dt6KY9w8.packageManager
                    .getLaunchIntentForPackage(notificationManagerBuilder.vfX77dt6KY9w8.packageName)
                notificationManagerBuilder.IPgOyLkj620vSU7 = PendingIntent.getActivity(
                    notificationManagerBuilder.vfX77dt6KY9w8,
                    0,
                    launchIntent!!,
                    201326592
                )
            }
            // Created only after every notification slot above is filled.
            builder.rEUgtDafOu = ChatNotificationManager(notificationManagerBuilder)
        }
        if (builder.Ug0RuFzXHP8YRowYkRKkJc == null) {
            val fileTransferManagerBuilder = FileTransferManager.Builder()
            fileTransferManagerBuilder.vfX77dt6KY9w8 = builder.vfX77dt6KY9w8
            // File transfer uses the same application context as the rest of the client.
            builder.Ug0RuFzXHP8YRowYkRKkJc = fileTransferManagerBuilder.vfX77dt6KY9w8()
        }
        if (builder.u39yuzDNYz2PoYzZJ1gTSAl1X4XC == null) {
            builder.u39yuzDNYz2PoYzZJ1gTSAl1X4XC = KnowledgeArticleDataProviderWrapper()
        }
        if (builder.x49AT8m08zTErd60rs0O == null) {
            builder.x49AT8m08zTErd60rs0O = KnowledgeArticleClickListenerWrapper()
        }
        if (builder.jyRJXggYaAE0oxtrSyAQeI == null) {
            builder.jyRJXggYaAE0oxtrSyAQeI = ChatAppLinkClickListener()
        }
        // The client is built from the fully populated builder. Every slot is non-null at this
        // point, except the notification manager when its flag is false.
        basicAsync.x49AT8m08zTErd60rs0O_2(InternalChatUIClient(builder))

        // ChatStartFunction receives this instance and the calling activity. The activity is used
        // here, while the client itself holds only the application context.
        basicAsync.PfuLToaqD9nZFp(
            ChatStartFunction(0, this@SfmcSupportChat, activity)
        )
    }
}
