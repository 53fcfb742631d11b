/*
 * Lists the receipt reward and discount kinds, flags which ones count as additional rewards, and
 * maps an API discount type to the entry whose name equals its raw value.
 */
package com.fenbenix.chevron.model.receipt

enum class ReceiptRewardDiscountType {
    ChevronTexacoRewards,
    AlbertsonRewards,
    SiteDiscounts,
    MPPADiscounts,
    PromoDiscounts;

    val isAdditionalReward: Boolean
        get() = when (this) {
            // With no else branch, a new entry will not compile until it is placed in one of these
            // groups.
            AlbertsonRewards, SiteDiscounts, MPPADiscounts -> true
            ChevronTexacoRewards, PromoDiscounts -> false
        }
}

/**
 * A discount type this build does not know gives null.
 */
fun com.fenbenix.chevron.type.RewardDiscountType.fromApi(): ReceiptRewardDiscountType? =
    ReceiptRewardDiscountType.entries.firstOrNull { it.name == rawValue }
