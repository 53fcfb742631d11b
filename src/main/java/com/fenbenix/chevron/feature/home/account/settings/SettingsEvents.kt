/*
 * One-shot requests from the settings view model that the activity acts on.
 */
package com.fenbenix.chevron.feature.home.account.settings

sealed class SettingsEvents {
   data object BiometricsRequested : SettingsEvents()
   data object PushEnabled : SettingsEvents()
}
