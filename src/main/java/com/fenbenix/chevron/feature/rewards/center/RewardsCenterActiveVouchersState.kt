package com.fenbenix.chevron.feature.rewards.center

import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.utils.StringFormatter

/** The in-store vouchers the user holds, under a subtitle; empty until the vouchers load. */
data class RewardsCenterActiveVouchersState(
    val subtitleStringFormatter: StringFormatter? = null,
    val vouchers: List<ActiveVoucher> = emptyList(),
)
