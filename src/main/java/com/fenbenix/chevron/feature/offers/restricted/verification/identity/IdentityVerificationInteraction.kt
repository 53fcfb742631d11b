/*
 * Lists the interactions the identity verification screen can report: going back, choosing an
 * answer to a question, proceeding, and a page to track. Because the class is sealed, a when over
 * it can be exhaustive.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity

import com.fenbenix.chevron.model.agerestricted.IdentityVerificationAnswer
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationQuestion

sealed class IdentityVerificationInteraction {
    data object Back : IdentityVerificationInteraction()
    data class SelectAnswer(
        val question: IdentityVerificationQuestion,
        val answer: IdentityVerificationAnswer,
    ) : IdentityVerificationInteraction()
    data object Proceed : IdentityVerificationInteraction()
    /**
     * page is zero-based.
     */
    data class TrackPage(val page: Int) : IdentityVerificationInteraction()
}
