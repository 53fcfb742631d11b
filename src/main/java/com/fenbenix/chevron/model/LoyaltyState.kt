package com.fenbenix.chevron.model

import kotlinx.serialization.Serializable

/**
 * What a fuel-up earns and burns: the fuel voucher discount in cents with its point cost, and the
 * points earned per gallon with their multiplier.
 */
@Serializable
data class LoyaltyState(
    val discount: Int,
    val pointCost: Int,
    val pointsOnFuel: Int,
    val pointsOnFuelMultiplier: Int,
    val canPurchaseDiscount: Boolean,
) {
    val centsDiscount: Int get() = discount

    val pointsBurn: Int get() = pointCost

    /** A voucher can be bought when the account allows it and one is offered for points. */
    val canUserPurchaseVoucher: Boolean get() = canPurchaseDiscount && pointCost > 0

    val pointsEarn: Int get() = pointsOnFuel

    val pointsEarnWithMultiplier: Int get() = pointsOnFuel * pointsOnFuelMultiplier

    val hasMultiplier: Boolean get() = pointsOnFuelMultiplier > 1

    /** The voucher was bought already: its discount is active and nothing is left to pay in points. */
    val isVoucherPurchased: Boolean get() = discount > 0 && pointCost == 0

    /** An unused voucher is offered for points. */
    val isVoucherAvailable: Boolean get() = pointCost > 0

    companion object {
        val STUB = LoyaltyState(
            discount = 10,
            pointCost = 1000,
            pointsOnFuel = 3,
            pointsOnFuelMultiplier = 2,
            canPurchaseDiscount = true,
        )
    }
}
