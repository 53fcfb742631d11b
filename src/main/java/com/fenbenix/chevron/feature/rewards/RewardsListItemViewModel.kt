package com.fenbenix.chevron.feature.rewards

import com.fenbenix.chevron.model.RewardsAccount

/** One row of the rewards list; [linkAction] asks to unlink its account. */
class RewardsListItemViewModel(
    val rewardsAccount: RewardsAccount,
    val isLast: Boolean,
    val linkAction: (RewardsAccount) -> Unit,
)
