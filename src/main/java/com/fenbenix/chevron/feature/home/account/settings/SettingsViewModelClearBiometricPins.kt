/*
 * Clears the key and stored PINs through clearKeyAndPins on the view model.
 */
package com.fenbenix.chevron.feature.home.account.settings

internal suspend fun SettingsViewModel.clearBiometricPins() {
    clearKeyAndPins()
}
