/*
 * Stores the SMS notification choice on the current encrypted user; without a stored user nothing
 * changes.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.saveSmsNotifications(toggled: Boolean) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()
    if (user != null) {
        user.smsNotifications = toggled
        localUserHelper.saveUser(user)
    }
}
