package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.compose.runtime.Immutable

/**
 * Each page carries the screen name it is known by. Only the first three pages have an
 * isCancellable flag.
 */
sealed class FuelingPage(val screenName: String) {

    /**
     * Marked immutable so Compose can skip recomposing when an equal page is passed again.
     */
    @Immutable
    data class BeginFueling(val pumpNumber: Int, val isCancellable: Boolean) : FuelingPage("payStartFueling")

    @Immutable
    data class Authorizing(val pumpNumber: Int, val isCancellable: Boolean) : FuelingPage("payAuthorizing")

    @Immutable
    data class RedeemingRewards(val pumpNumber: Int, val isCancellable: Boolean) : FuelingPage("gasRewardsFueling")

    @Immutable
    data class RedeemingDiscount(val pumpNumber: Int) : FuelingPage("payRedeemingDiscount")

    @Immutable
    data class Fueling(val pumpNumber: Int) : FuelingPage("payNowFueling")

    @Immutable
    data class Done(val pumpNumber: Int) : FuelingPage("payPreparingReceipt")
}
