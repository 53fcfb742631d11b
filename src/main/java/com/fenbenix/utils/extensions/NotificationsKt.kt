package com.fenbenix.utils.extensions

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the system lets this app post notifications.
 */
fun Context.areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()
