package com.fenbenix.chevron.feature.home.account.card.add

import com.fenbenix.chevron.model.CreditCardType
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

/**
 * The form each card type gets: which fields it asks for, and which of them stay hidden until the
 * number is recognized as a full card. Unknown is used until the number matches a card type.
 */
enum class AddCreditCardFlow(
    val cardType: CreditCardType,
    val fields: List<AddCreditCardField>,
    val fieldsInvisibleUntilCardRecognized: List<AddCreditCardField> = zipOnlyFields,
) {
    Unknown(CreditCardType.Visa, allFields),
    Visa(CreditCardType.Visa, allFields),
    Amex(CreditCardType.Amex, allFields),
    UnionPay(CreditCardType.UnionPay, allFields),
    Discover(CreditCardType.Discover, allFields),
    Diners(CreditCardType.Diners, allFields),
    Mastercard(CreditCardType.Mastercard, allFields),
    Jcb(CreditCardType.Jcb, allFields),
    ChevPlcc(
        CreditCardType.ChevPlcc,
        persistentListOf(AddCreditCardField.CardNumber, AddCreditCardField.Cid, AddCreditCardField.Zip),
    ),
    ChevPlccDiscover(CreditCardType.ChevPlccDiscover, allFields),
    ChevPlccVisa(CreditCardType.ChevPlccVisa, allFields),
}
