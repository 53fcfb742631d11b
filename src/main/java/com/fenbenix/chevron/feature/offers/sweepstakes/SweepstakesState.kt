/*
 * Immutable UI state for the sweepstake screen, replaced through copy on every change.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes

import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake

data class SweepstakesState(
  val inProgress: Boolean = false,
  val sweepstake: Sweepstake? = null,
  val purchasedEntries: Int = 0,
  val userPoints: Int = 0,
  val entries: Int = 1,
  val purchaseNotification: PurchaseNotification? = null,
  val maxAllowedItemsPerOfferPurchase: Int = 1
) {
  data class PurchaseNotification(val entries: Int, val title: String, val message: String) {
    companion object {
      val stub = PurchaseNotification(
        entries = 3,
        title = "Awesome!",
        message = "You\u2019ve got 3 entries to win 50,000 points!"
      )
    }
  }

  /**
   * A body property, so every copy recomputes it but equals ignores it; 250 points per entry times
   * 3 entries gives 750, and it is 0 without a sweepstake.
   */
  val entryPointCost = (sweepstake?.pointsPerEntry ?: 0) * entries

  companion object {
    val stubState = SweepstakesState(sweepstake = Sweepstake.STUB, userPoints = 1000)
  }
}
