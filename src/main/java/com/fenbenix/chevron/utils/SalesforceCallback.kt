package com.fenbenix.chevron.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.chevron.extramile.R
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import java.security.SecureRandom

/**
 * Callback methods which handle events inside the Salesforce SDK
 * aka Marketing Cloud: [com.salesforce.marketingcloud.sfmcsdk.SFMCSdk]
 *
 * [kind] selects what [ready] does with [payload].
 * [setupNotificationBuilder] expects [payload] to be the [Salesforce] object.
 */
class SalesforceCallback(val payload: Any?, val kind: Int) :
    SFMCSdkReadyListener, NotificationManager.NotificationBuilder {

    /**
     * Called when the SDK is ready/initialized; runs the request selected by [kind].
     */
    override fun ready(sdk: SFMCSdk) {
        // The payload's type must match kind, or the cast throws ClassCastException. Any unlisted
        // kind needs a String or null payload.
        when (kind) {
            // Get inbox messages in the SDK
            GET_INBOX_MESSAGES_KIND -> @Suppress("UNCHECKED_CAST") sdk.mp(
                InboxMessagesReadyListener { (payload as Function1<List<InboxMessage>?, List<InboxMessage>?>)(it.messages) }
            )
            // Set message as read
            MARK_INBOX_MESSAGE_AS_READ_KIND -> @Suppress("UNCHECKED_CAST") sdk.mp(
                MarkInboxMessageAsReadListener((payload as InboxMessage))
            )
            // Get the device ID from the SDK
            GET_DEVICE_ID_KIND -> @Suppress("UNCHECKED_CAST") sdk.mp(
                DeviceIdReadyListener { (payload as Function1<Any?, Any?>)(it) }
            )
            // Any other kind sets the profile ID, or runs the user ID request when there is none
            else -> when (val profileId = payload as String?) {
                // A null profile ID runs SetUserIdRequest instead of setting an ID.
                null -> sdk.mp(
                    SetUserIdReadyListener
                )

                else -> sdk.identity.setProfileId(profileId)
            }
        }
    }

    /**
     * Compatibility [NotificationCompat.Builder] for the SDKs
     * [com.salesforce.marketingcloud.notifications.NotificationManager.NotificationBuilder]
     * parameter.
     *
     * The [ChevronNotificationChannel.MARKETING] channel is created through the [Salesforce]
     * payload's notifications channel helper.
     *
     * The URL of the [com.salesforce.marketingcloud.notifications.NotificationMessage] is used
     * as it is when it already uses the `extramilepay` scheme; otherwise a valid URL is wrapped
     * in an inbox message deeplink through [Uri.Builder] and anything else opens home.
     * The message payload, if any, is passed along as extras of the [PendingIntent].
     */
    override fun setupNotificationBuilder(
        context: Context,
        message: NotificationMessage
    ): NotificationCompat.Builder {
        // This builder only works when the payload is a Salesforce object; anything else throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val payload = (payload as Salesforce)
        val notificationManager = NotificationManagerCompat.from(context)

        // The channel is created before its ID is handed to the builder. Android keeps an existing
        // channel, so repeating this for each message is harmless.
        notificationManager.createNotificationChannel(
            payload.notifications.createChannel(
                ChevronNotificationChannel.MARKETING
            )
        )

        val builder = NotificationManager.getDefaultNotificationBuilder(
            context,
            message,
            // Channel ID
            payload.notifications.getChannelId(ChevronNotificationChannel.MARKETING),
            R.drawable.ic_notification
        )
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)

        // A missing URL becomes "", which fails isValidUrl, so the notification opens home.
        val urlStr = message.url.orEmpty()

        // This prefix check is case-sensitive and does not check for a separator, so only an exact
        // lowercase extramilepay prefix passes through unchanged.
        val url = if (urlStr.startsWith("extramilepay")) {
            Uri.parse(urlStr)
        } else {
            val isSalesforceUrl = URLUtil.isValidUrl(urlStr)
            val uri = Uri.Builder()
                .scheme("extramilepay")
                .authority("deeplink")
                .apply {
                    // The value is used as the path under the fixed deeplink authority. For
                    // example, a valid web URL U gives scheme extramilepay, authority deeplink,
                    // path inboxmessage and query url=U percent-encoded.
                    val authority = if (isSalesforceUrl) {
                        "inboxmessage"
                    } else {
                        "home"
                    }
                    path(authority)
                    if (isSalesforceUrl) {
                        this.appendQueryParameter("url", urlStr)
                    }
                }
            uri.build()
        }

        // A random request code keeps each notification's PendingIntent separate. With
        // FLAG_UPDATE_CURRENT, a shared code would overwrite the extras of an earlier
        // notification.
        val requestCode = SecureRandom().nextInt()
        val contentIntent = Intent(Intent.ACTION_VIEW, url).apply {
            message.payload?.let { data ->
                putExtra(
                    "CUSTOM_PAYLOAD_KEY",
                    Bundle().apply {
                        data.forEach { entry -> putString(entry.key, entry.value) }
                    }
                )
            }
        }
        // Android 12 and later require an explicit mutability flag, and the intent is never
        // modified after creation.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            contentIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)

        return builder
    }

    private companion object {
        const val GET_INBOX_MESSAGES_KIND = 0
        const val MARK_INBOX_MESSAGE_AS_READ_KIND = 1
        const val GET_DEVICE_ID_KIND = 2
    }
}
