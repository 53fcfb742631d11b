/*
 * Lists the actions a user can take on the privacy settings screen as a closed set. Five actions
 * carry no data and are singletons, while Toggle and Open carry the consent category they act on.
 */
package com.fenbenix.chevron.feature.privacy.settings

import com.fenbenix.chevron.consent.ConsentManager

sealed class PrivacySettingsInteraction {
    data object Back : PrivacySettingsInteraction()
    data object AllowAll : PrivacySettingsInteraction()
    data object RejectAll : PrivacySettingsInteraction()
    data object Confirm : PrivacySettingsInteraction()
    data object PrivacyStatement : PrivacySettingsInteraction()

    data class Toggle(val category: ConsentManager.Category) : PrivacySettingsInteraction()
    data class Open(val category: ConsentManager.Category) : PrivacySettingsInteraction()
}
