package com.fenbenix.chevron.feature.home.account.chevroncards

/**
 * The user actions of ChevronCardsScreen, handled by ChevronCardsActivity.
 */
sealed class ChevronCardsEvent {
    data object OnBackNavClicked : ChevronCardsEvent()
    data object OnManageAccountClick : ChevronCardsEvent()
    data object OnManageBusinessAccountClick : ChevronCardsEvent()
    data class OnMoreAboutChevronCardsClick(val eventName: String) : ChevronCardsEvent()
}
