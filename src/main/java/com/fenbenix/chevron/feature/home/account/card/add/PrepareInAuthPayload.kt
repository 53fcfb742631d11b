package com.fenbenix.chevron.feature.home.account.card.add

/**
 * Prepares the InAuth payload that getLogPayload later returns.
 */
private suspend fun AddCreditCardViewModel.prepareInAuthPayload() {
    inAuthHelper.prepareLogPayload()
}
