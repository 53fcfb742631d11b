/*
 * Maps each ChevronNotificationChannel to a fixed channel id and builds the matching
 * NotificationChannelCompat, with its name from string resources. createChannel gets its id from
 * getChannelId, so the two stay consistent. The general channel uses low importance, while rewards
 * and marketing use high importance with vibration enabled. The built channel is only returned
 * here and not registered with the system.
 */
package com.fenbenix.chevron.utils

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_HIGH
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_LOW
import com.chevron.extramile.R
import com.fenbenix.chevron.chevronApplication

class NotificationsChannelHelper(val context: Context) {

    // The application is resolved for each channel, but the ids themselves are fixed.
    fun getChannelId(channel: ChevronNotificationChannel): String =
        when (channel) {
            ChevronNotificationChannel.GENERAL -> {
                context.chevronApplication
                "com.chevron.extramile"
            }
            ChevronNotificationChannel.REWARDS -> {
                context.chevronApplication
                "com.chevron.extramile/rewards"
            }
            ChevronNotificationChannel.MARKETING -> {
                context.chevronApplication
                "com.chevron.extramile/marketing"
            }
        }

    /**
     * Each call builds a new channel object; because this when is an expression over the enum,
     * adding a channel value fails to compile until it has a branch here and in getChannelId.
     */
    fun createChannel(channel: ChevronNotificationChannel): NotificationChannelCompat =
        when (channel) {
            // Low importance lets general notifications appear without making a sound.
            ChevronNotificationChannel.GENERAL -> NotificationChannelCompat
                .Builder(getChannelId(channel), IMPORTANCE_LOW)
                .setName(context.getString(R.string.general))
                .build()
            ChevronNotificationChannel.REWARDS -> {
                NotificationChannelCompat
                    .Builder(getChannelId(channel), IMPORTANCE_HIGH)
                    .setName(context.getString(R.string.rewards))
                    .setVibrationEnabled(true)
                    .build()
            }
            ChevronNotificationChannel.MARKETING -> {
                NotificationChannelCompat
                    .Builder(getChannelId(channel), IMPORTANCE_HIGH)
                    .setName(context.getString(R.string.mcsdk_default_notification_channel_name))
                    .setVibrationEnabled(true)
                    .build()
            }
        }
}
