package com.fenbenix.chevron.utils

/**
 * The app's notification channels; NotificationsChannelHelper gives each its id and settings.
 */
enum class ChevronNotificationChannel {
    GENERAL,
    REWARDS,
    MARKETING,
}
