/*
 * Translates between the app's PayMethodType and the generated API PaymentMethodType enum, and
 * derives a card image and a card-type mapping from it. API values enter through fromApi, are held
 * as PayMethodType, and go back out through beType, which getTender also reads for its raw value.
 * The two when tables list the same seventeen pairs in opposite directions, so any listed value
 * survives a round trip, while other values collapse to UNKNOWN or Unknown. A new payment type has
 * to be added to fromApi, beType and icon together, or it falls to those fallbacks and the generic
 * card image.
 */
package com.fenbenix.chevron.model

import com.chevron.extramile.R
import com.fenbenix.chevron.type.PaymentMethodType

/**
 * The receiver is nullable, so a null from the API reaches the else branch and yields UNKNOWN
 * without throwing, as does any API value not listed here.
 */
fun PaymentMethodType?.fromApi(): PayMethodType = when (this) {
    PaymentMethodType.PayPal -> PayMethodType.PAYPAL
    PaymentMethodType.Plcc -> PayMethodType.PLCC
    PaymentMethodType.CoBrandedVisaCredit -> PayMethodType.PLCC_VISA
    PaymentMethodType.Venmo -> PayMethodType.VENMO
    PaymentMethodType.ChevronGiftCard -> PayMethodType.GIFT_CHEV
    PaymentMethodType.TexacoGiftCard -> PayMethodType.GIFT_TEX
    PaymentMethodType.EgiftCard -> PayMethodType.GIFT_E
    PaymentMethodType.PromotionalGiftCard -> PayMethodType.GIFT_PROMO
    PaymentMethodType.Visa -> PayMethodType.VISA
    PaymentMethodType.AMEX -> PayMethodType.AMEX
    PaymentMethodType.Discover -> PayMethodType.DISCOVER
    PaymentMethodType.Diners -> PayMethodType.DINERS
    PaymentMethodType.UnionPay -> PayMethodType.UNION_PAY
    PaymentMethodType.MasterCard -> PayMethodType.MASTERCARD
    PaymentMethodType.JCB -> PayMethodType.JCB
    PaymentMethodType.GooglePay -> PayMethodType.GPAY
    PaymentMethodType.ACH -> PayMethodType.ACH
    else -> PayMethodType.UNKNOWN
}

/**
 * Inverse of fromApi: UNKNOWN and any unlisted value map to the API's Unknown, so getTender then
 * returns Unknown's raw value.
 */
val PayMethodType.beType: PaymentMethodType
    get() = when (this) {
        PayMethodType.PAYPAL -> PaymentMethodType.PayPal
        PayMethodType.PLCC -> PaymentMethodType.Plcc
        PayMethodType.PLCC_VISA -> PaymentMethodType.CoBrandedVisaCredit
        PayMethodType.VENMO -> PaymentMethodType.Venmo
        PayMethodType.GIFT_CHEV -> PaymentMethodType.ChevronGiftCard
        PayMethodType.GIFT_TEX -> PaymentMethodType.TexacoGiftCard
        PayMethodType.GIFT_E -> PaymentMethodType.EgiftCard
        PayMethodType.GIFT_PROMO -> PaymentMethodType.PromotionalGiftCard
        PayMethodType.VISA -> PaymentMethodType.Visa
        PayMethodType.AMEX -> PaymentMethodType.AMEX
        PayMethodType.DISCOVER -> PaymentMethodType.Discover
        PayMethodType.DINERS -> PaymentMethodType.Diners
        PayMethodType.UNION_PAY -> PaymentMethodType.UnionPay
        PayMethodType.MASTERCARD -> PaymentMethodType.MasterCard
        PayMethodType.JCB -> PaymentMethodType.JCB
        PayMethodType.GPAY -> PaymentMethodType.GooglePay
        PayMethodType.ACH -> PaymentMethodType.ACH
        else -> PaymentMethodType.Unknown
    }

/**
 * Drawable resource id for the card artwork. Unlisted types, including UNKNOWN, show the generic
 * card image.
 */
val PayMethodType.icon: Int
    get() = when (this) {
        PayMethodType.PAYPAL -> R.drawable.img_card_paypal
        PayMethodType.PLCC -> R.drawable.img_card_chevron_plcc
        PayMethodType.PLCC_VISA -> R.drawable.img_card_chevron_plcc_visa
        PayMethodType.VENMO -> R.drawable.img_card_venmo
        PayMethodType.GIFT_CHEV -> R.drawable.img_card_gift_chev
        PayMethodType.GIFT_TEX -> R.drawable.img_card_gift_tex
        PayMethodType.GIFT_E -> R.drawable.img_card_gift_e
        PayMethodType.GIFT_PROMO -> R.drawable.img_card_gift_promo
        PayMethodType.VISA -> R.drawable.img_card_visa
        PayMethodType.AMEX -> R.drawable.img_card_american_express
        PayMethodType.DISCOVER -> R.drawable.img_card_discover
        PayMethodType.DINERS -> R.drawable.img_card_diners
        PayMethodType.UNION_PAY -> R.drawable.img_card_union_pay
        PayMethodType.MASTERCARD -> R.drawable.img_card_mastercard
        PayMethodType.JCB -> R.drawable.img_card_jcb
        PayMethodType.GPAY -> R.drawable.img_card_gpay
        PayMethodType.ACH -> R.drawable.img_card_ach_main
        else -> R.drawable.img_card_general
    }

/** Tender code: the raw value of [beType]. */
fun PayMethodType.getTender(): String = beType.rawValue

/**
 * A null receiver or an unlisted card type gives UNKNOWN.
 */
fun CreditCardType?.toPayMethodType(): PayMethodType {
    return when (this) {
        CreditCardType.Visa -> PayMethodType.VISA
        CreditCardType.Amex -> PayMethodType.AMEX
        CreditCardType.UnionPay -> PayMethodType.UNION_PAY
        CreditCardType.Discover -> PayMethodType.DISCOVER
        CreditCardType.Diners -> PayMethodType.DINERS
        CreditCardType.Mastercard -> PayMethodType.MASTERCARD
        CreditCardType.Jcb -> PayMethodType.JCB
        CreditCardType.ChevPlcc -> PayMethodType.PLCC
        // Both Chevron PLCC variants become PLCC, so the Discover distinction is lost: beType on
        // the result gives Plcc for either one.
        CreditCardType.ChevPlccDiscover -> PayMethodType.PLCC
        CreditCardType.ChevPlccVisa -> PayMethodType.PLCC_VISA
        else -> PayMethodType.UNKNOWN
    }
}
