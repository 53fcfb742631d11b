package com.fenbenix.chevron.feature.home.account.menu

/**
 * The view model of the screen that hosts the menu; the menu asks it to log the user out without
 * knowing the concrete ViewModel.
 */
interface MenuHostViewModel {
    fun logout()
}
