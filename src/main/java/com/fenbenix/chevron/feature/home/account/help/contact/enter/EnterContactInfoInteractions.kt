/*
 * Lists the contact-entry screen's user actions; the activity finishes on Back and forwards every
 * other interaction to the view model.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.enter

public sealed class EnterContactInfoInteractions {

    public data class IdentifierChanged(
        val identifier: String,
    ) : EnterContactInfoInteractions()

    public data class Submit(
        val cta: String,
    ) : EnterContactInfoInteractions()

    /**
     * Never reaches the view model: the activity finishes without setting a result.
     */
    public data object Back : EnterContactInfoInteractions()
}
