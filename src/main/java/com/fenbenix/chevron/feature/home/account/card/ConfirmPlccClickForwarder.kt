package com.fenbenix.chevron.feature.home.account.card

/**
 * Turns a phone number click on the Confirm PLCC screen into a [ConfirmPlccInteraction]
 * and passes it to [onInteraction].
 *
 * [clickKind]: 0 selects the phone number, 1 asks for a call, any other value asks for a text.
 */
class ConfirmPlccClickForwarder(
    val onInteraction: (ConfirmPlccInteraction) -> Unit,
    val clickKind: Int
) : (String) -> Unit {
    /**
     * Each click forwards exactly one interaction, passing the phone string on unchanged, even
     * when empty.
     */
    override fun invoke(phone: String) {
        when (clickKind) {
            0 -> onInteraction(ConfirmPlccInteraction.SelectPhoneNumberClick(phone))
            1 -> onInteraction(ConfirmPlccInteraction.CallMeClick(phone))
            else -> onInteraction(ConfirmPlccInteraction.TextMeClick(phone))
        }
    }
}
