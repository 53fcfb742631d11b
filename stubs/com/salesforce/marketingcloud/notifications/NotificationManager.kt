// Stand-in for the Marketing Cloud SDK's notification builder hook (see sfmcsdk/SFMCSdk.kt): the
// message type, the app's builder as the settings take it, and the default builder the app starts
// its notifications from.
package com.salesforce.marketingcloud.notifications

import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationMessage(
    val title: String?,
    val alert: String,
    val url: String?,
    val payload: Map<String, String>?,
)

class NotificationCustomizationOptions private constructor(val builder: NotificationManager.NotificationBuilder) {
    companion object {
        @JvmStatic
        fun create(builder: NotificationManager.NotificationBuilder) = NotificationCustomizationOptions(builder)
    }
}

object NotificationManager {
    fun interface NotificationBuilder {
        fun setupNotificationBuilder(context: Context, message: NotificationMessage): NotificationCompat.Builder
    }

    @JvmStatic
    fun getDefaultNotificationBuilder(
        context: Context,
        message: NotificationMessage,
        channelId: String,
        smallIconResId: Int,
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconResId)
            .setContentTitle(message.title)
            .setContentText(message.alert)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.alert))
            .setAutoCancel(true)
}
