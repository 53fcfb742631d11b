/*
 * Builds the app's notification channels and their ids. createChannel maps each channel value to a
 * builder with its importance, localized name and vibration setting. It takes the id from
 * channelId, so a built channel and its id lookup always match.
 */
package com.fenbenix.chevron.utils

import android.content.Context

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

import com.chevron.extramile.R
import com.fenbenix.chevron.chevronApplication

class NotificationsHelper(val context: Context) {
    fun createChannel(channel: ChevronNotificationChannel): NotificationChannelCompat {
        return when (channel) {
            // General is low importance and does not set vibration.
            ChevronNotificationChannel.GENERAL -> NotificationChannelCompat.Builder(
                channelId(channel),
                NotificationManagerCompat.IMPORTANCE_LOW
            )
                .setName(context.getString(R.string.general))
                .build()

            // Rewards and marketing are both high importance with vibration enabled, and they
            // differ only in id and name.
            ChevronNotificationChannel.REWARDS -> NotificationChannelCompat.Builder(
                channelId(channel),
                NotificationManagerCompat.IMPORTANCE_HIGH
            )
                .setName(context.getString(R.string.rewards))
                .setVibrationEnabled(true)
                .build()

            ChevronNotificationChannel.MARKETING -> NotificationChannelCompat.Builder(
                channelId(channel),
                NotificationManagerCompat.IMPORTANCE_HIGH
            )
                .setName(context.getString(R.string.mcsdk_default_notification_channel_name))
                .setVibrationEnabled(true)
                .build()
        }
    }

    /**
     * The ids are fixed strings, and rewards and marketing use the general id plus a suffix.
     * Android identifies a channel by its id, so changing one here creates a separate channel.
     */
    fun channelId(channel: ChevronNotificationChannel): String {
        // Resolves the application from the context before building the id
        context.chevronApplication
        return when (channel) {
            ChevronNotificationChannel.GENERAL -> "com.example.rewardsapp"
            ChevronNotificationChannel.REWARDS -> "com.example.rewardsapp/rewards"
            ChevronNotificationChannel.MARKETING -> "com.example.rewardsapp/marketing"
        }
    }
}
