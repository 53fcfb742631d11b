package com.fenbenix.chevron.feature.rewards.common

import com.fenbenix.chevron.model.reward.Rewards

/** The user's rewards as the rewards views show them: points, steps and the discount they give. */
data class RewardsState(
    val rewards: Rewards = Rewards.EMPTY,
)
