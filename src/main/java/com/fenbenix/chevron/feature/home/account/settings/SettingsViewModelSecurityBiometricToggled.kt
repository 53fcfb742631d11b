/*
 * Stores the biometric choice on the current encrypted user and blanks its PIN when the choice is
 * off; without a stored user nothing changes.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.saveBiometricUse(toggled: Boolean) {
    val user = localUserHelper.objectBox.getCurrentUserEncrypted()
    if (user != null) {
        user.useBiometric = toggled
        if (!toggled) {
            //Blackout pin state
            user.pin = ""
        }
        localUserHelper.saveUser(user)
    }
}
