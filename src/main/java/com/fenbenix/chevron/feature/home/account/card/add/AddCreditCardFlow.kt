package com.fenbenix.chevron.feature.home.account.card.add

import kotlinx.collections.immutable.persistentListOf

internal val allFields =
    persistentListOf(
        AddCreditCardField.CardNumber,
        AddCreditCardField.ExpirationDate,
        AddCreditCardField.Cvv,
        AddCreditCardField.Zip
    )
/**
 * Holds only Zip, the last entry of allFields.
 */
internal val zipOnlyFields = persistentListOf(AddCreditCardField.Zip)
