/*
 * Holds a user's reward points and member details as Apollo fragment data, plus an optional
 * notification and an optional fuel rollback voucher.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

data class ApiUserRewardData(
    val rewardPoints: Int,
    val rewardProviderMemberId: String,
    val rewardProviderMemberStatus: String,
    val notification: Notification?,
    val fuelRollbackVoucher: FuelRollbackVoucher?
) : Fragment.Data {
  data class Notification(
      val title: String,
      val message: String
  )

  /**
   * All four fields are nullable, so a voucher can lack any discount, cost or purchase
   * notification.
   */
  data class FuelRollbackVoucher(
      val activeDiscount: Int?,
      val availableDiscount: Int?,
      val pointCost: Int?,
      val purchaseNotification: PurchaseNotification?
  )

  data class PurchaseNotification(
      val title: String,
      val subtext: String
  )
}
