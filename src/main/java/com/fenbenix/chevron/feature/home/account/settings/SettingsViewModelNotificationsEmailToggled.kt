/*
 * Stores the email news choice on the current encrypted user; without a stored user nothing
 * changes.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.saveEmailNotifications(toggled: Boolean) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()
    if (user != null) {
        user.emailNews = toggled
        localUserHelper.saveUser(user)
    }
}
