/*
 * Holds one receipt from a GraphQL response as Apollo fragment data: simple values sit directly on
 * ApiReceipt, while each nested object is a wrapper pairing its __typename with another fragment
 * type holding the real fields.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment
import com.fenbenix.chevron.type.Brand
import com.fenbenix.chevron.type.PayOrigin
import com.fenbenix.chevron.type.RewardReceiptActivityType
import java.util.Date

/**
 * Only address, cvxReward, giftCardBalance, type and payOrigin are non-null; items can be null
 * both as a list and per entry.
 */
data class ApiReceipt(
  val activityId: String?,
  val address: Address,
  val carWash: CarWash?,
  val cvxReward: Boolean,
  val date: Date?,
  val giftCardBalance: String,
  val items: List<Item?>?,
  val paymentDetails: PaymentDetails?,
  val rawReceipt: String?,
  val rewardData: RewardData?,
  val storeBrand: Brand?,
  val tax: Double?,
  val totalSale: Double?,
  val transactionId: String?,
  val type: RewardReceiptActivityType,
  val payOrigin: PayOrigin
) : Fragment.Data {
  /**
   * The inner type is fully qualified because this nested Address shadows the fragment Address in
   * the same package.
   */
  data class Address(
    val __typename: String,
    val address: com.fenbenix.chevron.fragment.Address
  )
  
  data class CarWash(
    val __typename: String,
    val apiReceiptCarWashDetails: ApiReceiptCarWashDetails
  )
  
  data class Item(
    val __typename: String,
    val apiReceiptProductItemDetails: ApiReceiptProductItemDetails
  )
  
  data class PaymentDetails(
    val __typename: String,
    val apiReceiptPaymentDetails: ApiReceiptPaymentDetails
  )
  
  data class RewardData(
    val __typename: String,
    val apiReceiptRewardDetails: ApiReceiptRewardDetails
  )
}
