/*
 * Stores the email receipt choice on the current encrypted user; without a stored user nothing
 * changes.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.saveEmailReceipts(toggled: Boolean) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()
    if (user != null) {
        user.emailReceipts = toggled
        localUserHelper.saveUser(user)
    }
}
