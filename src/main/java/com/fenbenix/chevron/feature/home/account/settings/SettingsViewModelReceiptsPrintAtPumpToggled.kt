/*
 * Stores the print-at-pump receipt choice on the current encrypted user; without a stored user
 * nothing changes.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.savePrintReceipts(toggled: Boolean) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()
    if (user != null) {
        user.printReceipts = toggled
        localUserHelper.saveUser(user)
    }
}
