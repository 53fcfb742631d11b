package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation

/** What the user does on the age confirmation screen and its verification sheets. */
sealed class AgeConfirmationInteraction {
    data object Back : AgeConfirmationInteraction()
    data object Submit : AgeConfirmationInteraction()
    data object DismissMoreDataDialog : AgeConfirmationInteraction()
    data object DismissAddressDialog : AgeConfirmationInteraction()
    data object DismissSsnDialog : AgeConfirmationInteraction()
    data object AskSsn : AgeConfirmationInteraction()
    data object AskAddress : AgeConfirmationInteraction()
    data object SubmitAddress : AgeConfirmationInteraction()
    data object SubmitSsn : AgeConfirmationInteraction()
}
