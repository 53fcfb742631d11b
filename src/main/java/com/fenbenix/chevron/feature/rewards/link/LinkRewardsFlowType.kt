package com.fenbenix.chevron.feature.rewards.link

/** Where the link rewards screen was opened from; sent as the LINK_REWARDS_FLOW_TYPE extra. */
enum class LinkRewardsFlowType {
    FUELING
}
