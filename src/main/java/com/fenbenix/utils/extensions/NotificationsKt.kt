package com.fenbenix.utils.extensions

import android.content.Context
import androidx.core.app.NotificationManagerCompat

// False when the user has turned notifications off for the app (or not granted the permission).
fun Context.areNotificationsEnabled(): Boolean =
  NotificationManagerCompat.from(this).areNotificationsEnabled()

@JvmName("areNotificationsEnabledFor")
fun areNotificationsEnabled(context: Context): Boolean = context.areNotificationsEnabled()

val Context.notificationsPermitted: Boolean get() = areNotificationsEnabled()
