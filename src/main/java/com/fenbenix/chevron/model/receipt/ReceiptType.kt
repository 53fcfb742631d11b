package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.type.RewardReceiptActivityType

/**
 * Kind of a receipt in the receipt list.
 */
enum class ReceiptType {
    Purchase,
    Reward,
    OfferPurchase,
    PointChange,
    LoyaltyEvent,
    CommandCenterUser,
    Unknown,
}

/**
 * A value this build does not know gives [ReceiptType.Unknown].
 */
fun RewardReceiptActivityType.fromApi(): ReceiptType = when (this) {
    RewardReceiptActivityType.Purchase -> ReceiptType.Purchase
    RewardReceiptActivityType.Reward -> ReceiptType.Reward
    RewardReceiptActivityType.OfferPurchase -> ReceiptType.OfferPurchase
    RewardReceiptActivityType.PointChange -> ReceiptType.PointChange
    RewardReceiptActivityType.LoyaltyEvent -> ReceiptType.LoyaltyEvent
    RewardReceiptActivityType.CommandCenterUser -> ReceiptType.CommandCenterUser
    RewardReceiptActivityType.UNKNOWN__ -> ReceiptType.Unknown
}
