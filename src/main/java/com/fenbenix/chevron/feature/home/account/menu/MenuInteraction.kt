package com.fenbenix.chevron.feature.home.account.menu

/** The rows of the account menu, as MenuInteractionHandler handles them. */
sealed class MenuInteraction {
    data object Back : MenuInteraction()
    data object EditUser : MenuInteraction()
    data object ReferAFriend : MenuInteraction()
    data object Partnerships : MenuInteraction()
    data object Settings : MenuInteraction()
    data object Privacy : MenuInteraction()
    data object Help : MenuInteraction()
    data object Inbox : MenuInteraction()
    data object Surveys : MenuInteraction()
    data object Logout : MenuInteraction()
}
