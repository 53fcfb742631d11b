/*
 * Stores the push notification choice on the current encrypted user; without a stored user nothing
 * changes.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.savePushNotifications(toggled: Boolean) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()
    if (user != null) {
        user.pushNotifications = toggled
        localUserHelper.saveUser(user)
    }
}
