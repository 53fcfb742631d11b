package com.fenbenix.chevron.feature.home.account.menu

/**
 * Lets a holder ask for the menu to be rebuilt without knowing the concrete ViewModel.
 */
interface MenuHostViewModel {
    fun refreshMenu()
}
