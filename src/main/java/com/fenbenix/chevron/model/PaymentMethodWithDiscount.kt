package com.fenbenix.chevron.model

import kotlinx.serialization.Serializable

/** Payment method paired with its discount description. */
@Serializable
data class PaymentMethodWithDiscount(
    val type: PayMethodType,
    val discountDescription: String
)
