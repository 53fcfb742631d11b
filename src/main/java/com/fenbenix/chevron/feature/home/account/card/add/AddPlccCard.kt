/*
 * Encrypts the cleaned card number and CVV with the stored PCI zone public key, then starts PLCC
 * linking. A reply holding a reference number and a phone becomes a one-shot PlccData event;
 * failures either retry or go to handleError.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.model.toPayMethodType
import com.fenbenix.chevron.utils.ChevronEncryptionUtils
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.disallowedCharsRegex

/**
 * Encrypts the card number and CVV, starts PLCC linking and publishes PlccData for the next step.
 * An InAuth error is retried once; any other FenbenixException goes to handleError.
 */
internal suspend fun AddCreditCardViewModel.addPlccCard(retryOnInAuthError: Boolean, backendUserId: String) {
    try {
        val currentState = state.value
        // The cleaned number is both encrypted and used for the last four digits below.
        val cc = currentState.cardNumberField.value.replace(disallowedCharsRegex, "")
        val cardData = ChevronEncryptionUtils.CardData(cc, currentState.cvvField.value, null, null)
        val publicKey = localUserHelper.preferencesHelper.preferences.getString("PCI_ZONE_PUBLIC_KEY", "") ?: ""
        val encryptedCard = ChevronEncryptionUtils.encryptCardData(cardData, publicKey)
        val result = payMethodsApi.startLinkPlccP97(
            encryptedCardDara = encryptedCard,
            cid = currentState.cidField.value,
            type = currentState.flow.cardType.toPayMethodType(),
            logPayload = inAuthHelper.getLogPayload(null) ?: "",
        )
        val phoneNumber = result.phones.firstOrNull()
        val referenceNumber = result.referenceNumber
        // A missing or blank first phone, or an empty reference number, is thrown as an API
        // failure into the catch below.
        if (phoneNumber.isNullOrBlank() || referenceNumber.isEmpty()) throw FenbenixException.API_FAIL

        isLoading.value = false

        plccDataFlow.value = Event(
            PlccData(
                cardType = currentState.flow.cardType.toPayMethodType(),
                last4CardDigits = cc.takeLast(n = 4),
                correlationId = referenceNumber,
                phoneNumbers = result.phones.filter { it.isNotBlank() },
            )
        )
    } catch (e: FenbenixException) {
        if (e.hasInAuthRetryError() && retryOnInAuthError) {
            // Refresh the InAuth signature files before the single retry
            if (e.hasError(5060)) inAuthHelper.updateSigFiles()
            // The retry runs with the flag off, so a second InAuth error reaches handleError.
            launchMain { addPlccCard(retryOnInAuthError = false, backendUserId) }
            return
        }

        // The callback handed to handleError restarts linking with the InAuth retry allowed again.
        handleError(e) { launchMain { addPlccCard(retryOnInAuthError = true, backendUserId) } }
    }
}
