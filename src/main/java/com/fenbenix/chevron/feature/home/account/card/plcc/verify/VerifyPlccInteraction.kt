package com.fenbenix.chevron.feature.home.account.card.plcc.verify

/** User actions on the code screen; the click actions carry their cta label. */
sealed class VerifyPlccInteraction {
    data class CodeChanged(val code: String) : VerifyPlccInteraction()
    data class Proceed(val target: String) : VerifyPlccInteraction()
    data class StartOver(val cta: String) : VerifyPlccInteraction()
}
