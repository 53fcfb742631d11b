/*
 * Lists the actions the help and support screen can emit, as a sealed hierarchy that keeps a when
 * over it exhaustive.
 */
package com.fenbenix.chevron.feature.home.account.help.support

sealed class HelpSupportInteractions {

    data object Back : HelpSupportInteractions()

    /**
     * Each link-style action carries a ctaId identifying the tapped entry; Back and DebugMenu
     * carry no data.
     */
    data class Tutorial(
        val ctaId: Int
    ) : HelpSupportInteractions()

    data class FAQ(
        val ctaId: Int
    ) : HelpSupportInteractions()

    data class ContactUs(
        val ctaId: Int
    ) : HelpSupportInteractions()

    data class PrivacyStatement(
        val ctaId: Int
    ) : HelpSupportInteractions()

    data class Terms(
        val ctaId: Int
    ) : HelpSupportInteractions()

    data class YourPrivacyRights(
        val ctaId: Int
    ) : HelpSupportInteractions()

    data object DebugMenu : HelpSupportInteractions()
}
