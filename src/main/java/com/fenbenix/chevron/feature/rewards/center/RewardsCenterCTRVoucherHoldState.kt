package com.fenbenix.chevron.feature.rewards.center

/** The "missing points" note of the rewards center: its title, and the text shown when it is tapped. */
data class RewardsCenterCTRVoucherHoldState(
    val alertTitle: String,
    val alertDescription: String,
)
