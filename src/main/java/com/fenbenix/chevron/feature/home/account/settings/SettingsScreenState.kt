/*
 * Holds the state of a settings screen as four sections: notifications, age-restricted items,
 * security and receipts. Each section has its own show flag and per-option items. By default every
 * section and item is shown with every preference off. Changes are made by building new instances
 * with copy().
 */
package com.fenbenix.chevron.feature.home.account.settings

import androidx.compose.runtime.Immutable

@Immutable
data class SettingsScreenState(
    val notificationsShowSection: Boolean = true,
    val notificationsPush: SettingsScreenStateItem = SettingsScreenStateItem(),
    val notificationsSms: SettingsScreenStateItem = SettingsScreenStateItem(),
    val notificationsEmail: SettingsScreenStateItem = SettingsScreenStateItem(),
    val ageRestrictedShowSection: Boolean = true,
    val ageRestrictedTobacco: SettingsScreenStateItem = SettingsScreenStateItem(),
    val ageRestrictedAlcohol: SettingsScreenStateItem = SettingsScreenStateItem(),
    val securityShowSection: Boolean = true,
    val securityBiometric: SettingsScreenStateItem = SettingsScreenStateItem(),
    val securityPin: SettingsScreenStateItem = SettingsScreenStateItem(),
    val receiptsShowSection: Boolean = true,
    val receiptsPrintAtPump: SettingsScreenStateItem = SettingsScreenStateItem(),
    val receiptsReceiveByEmail: SettingsScreenStateItem = SettingsScreenStateItem(),
) {
    companion object {
        /**
         * A shared no-argument instance; data class equality compares fields, so it equals any
         * fresh SettingsScreenState().
         */
        val DEFAULT = SettingsScreenState()
    }
}
