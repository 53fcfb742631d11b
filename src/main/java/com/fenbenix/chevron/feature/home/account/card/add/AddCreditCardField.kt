package com.fenbenix.chevron.feature.home.account.card.add

/** The input fields of the add-card form, in the order focus moves through them. */
enum class AddCreditCardField {
    CardNumber,
    ExpirationDate,
    Cid,
    Cvv,
    Zip,
}
