package com.fenbenix.chevron.feature.home.account.settings

/**
 * Every user action of SettingsScreen. Toggles carry no value: the handler flips the current one.
 */
sealed class SettingsInteractAction {
    data object BackNavigation : SettingsInteractAction()

    sealed class Notifications : SettingsInteractAction() {
        data object Push : Notifications()
        data object Sms : Notifications()
        data object Email : Notifications()
    }

    sealed class AgeRestricted : SettingsInteractAction() {
        data object Tobacco : AgeRestricted()
        data object Alcohol : AgeRestricted()
    }

    sealed class Security : SettingsInteractAction() {
        data object Biometric : Security()
        data class Pin(val caption: String) : Security()
    }

    sealed class Receipts : SettingsInteractAction() {
        data object PrintAtPump : Receipts()
        data object ReceiveByEmail : Receipts()
    }

    data class DeleteAccount(val caption: String) : SettingsInteractAction()
}
