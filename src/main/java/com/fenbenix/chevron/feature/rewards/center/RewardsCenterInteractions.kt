package com.fenbenix.chevron.feature.rewards.center

import com.fenbenix.chevron.model.voucher.ActiveVoucher

/** What the rewards center screen reports to its activity. */
sealed class RewardsCenterInteractions {
    data object Back : RewardsCenterInteractions()
    data class OnClickHowToFuelUp(val label: String) : RewardsCenterInteractions()
    data class OnClickActiveVoucher(val voucher: ActiveVoucher) : RewardsCenterInteractions()
    data class ShowCTRVoucherHoldMessage(val label: String) : RewardsCenterInteractions()
}
