package com.fenbenix.chevron.feature.home.account.card.plcc.verify

/**
 * The actions of VerifyPlccScreen.
 */
sealed class VerifyPlccInteraction {
    data object Back : VerifyPlccInteraction()
    data class CodeChanged(val code: String) : VerifyPlccInteraction()
    data class Proceed(val target: String) : VerifyPlccInteraction()
}
