package com.fenbenix.chevron.model.receipt

enum class ReceiptRewardDiscountType {
    ChevronTexacoRewards,
    AlbertsonRewards,
    SiteDiscounts,
    MPPADiscounts,
    PromoDiscounts;

    val isAdditionalReward: Boolean
        get() = when (this) {
            AlbertsonRewards, SiteDiscounts, MPPADiscounts -> true
            ChevronTexacoRewards, PromoDiscounts -> false
        }
}
