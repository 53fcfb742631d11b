/*
 * Defines the closed set of wallet screen actions. Each variant carries a cta string except
 * OpenPromoCodes, which holds no data and is a single object.
 */
package com.fenbenix.chevron.feature.home.wallet

sealed class WalletInteractions {
    data class SignUpOrLogin(val cta: String) : WalletInteractions()
    data class LinkGroceryOrOpenRewards(val cta: String) : WalletInteractions()
    data class FindNearestStation(val cta: String) : WalletInteractions()
    data class OpenHistory(val cta: String) : WalletInteractions()
    data class ManageCards(val cta: String) : WalletInteractions()
    data class OpenPayMethods(val cta: String) : WalletInteractions()
    data object OpenPromoCodes : WalletInteractions()
}
