package com.fenbenix.chevron.model

/**
 * Kind of a stored payment method. [id] is the value ObjectBox stores for it, so ids must keep
 * their meaning once assigned.
 */
enum class PayMethodType(
    val id: Int,
    val typeName: String,
) {
    UNKNOWN(0, "Card"),
    PAYPAL(1, "PayPal"),
    VENMO(2, "Venmo"),
    PLCC(3, "Techron Advantage Card"),
    PLCC_VISA(4, "Techron Advantage Visa"),
    GIFT_CHEV(5, "Chevron Gift Card"),
    GIFT_TEX(6, "Texaco Gift Card"),
    GIFT_E(7, "eGift Card"),
    GIFT_PROMO(8, "Promotional Gift Card"),
    VISA(9, "Visa"),
    AMEX(10, "American Express"),
    DISCOVER(11, "Discover"),
    DINERS(12, "Diners Club"),
    UNION_PAY(13, "UnionPay"),
    MASTERCARD(14, "Mastercard"),
    JCB(15, "JCB"),
    GPAY(16, "Google Pay"),
    ACH(17, "Bank Account");

    val isGiftCard: Boolean get() = this == GIFT_CHEV || this == GIFT_TEX || this == GIFT_E || this == GIFT_PROMO

    val isPlcc: Boolean get() = this == PLCC || this == PLCC_VISA

    /** Card networks accepted anywhere (not issued for these stations). */
    val isOpenLoop: Boolean
        get() = this == VISA || this == AMEX || this == DISCOVER || this == DINERS || this == UNION_PAY ||
            this == MASTERCARD || this == JCB

    /** Cards shown by their masked number. */
    val isCard: Boolean get() = isOpenLoop || isPlcc

    /** Methods linked through Braintree. */
    val isBrainTreeType: Boolean get() = this == PAYPAL || this == VENMO
}
