package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.compose.runtime.Immutable

/**
 * Each page carries the page key it is known by. Only the first three pages have an
 * isCancellable flag.
 */
sealed class FuelingProcessPage(val pageKey: String) {

    /**
     * Marked immutable so Compose can skip recomposing when an equal page is passed again.
     */
    @Immutable
    data class BeginFueling(val pumpNumber: Int, val isCancellable: Boolean) : FuelingProcessPage("payStartFueling")

    @Immutable
    data class Authorizing(val pumpNumber: Int, val isCancellable: Boolean) : FuelingProcessPage("payAuthorizing")

    @Immutable
    data class RedeemingRewards(val pumpNumber: Int, val isCancellable: Boolean) : FuelingProcessPage("gasRewardsFueling")

    @Immutable
    data class RedeemingDiscount(val pumpNumber: Int) : FuelingProcessPage("payRedeemingDiscount")

    @Immutable
    data class Fueling(val pumpNumber: Int) : FuelingProcessPage("payNowFueling")

    @Immutable
    data class Done(val pumpNumber: Int) : FuelingProcessPage("payPreparingReceipt")
}
