/*
 * Holds one parsed result of a GraphQL configuration fragment as immutable Apollo fragment data,
 * with each nested object in its own data class.
 */
package com.fenbenix.chevron.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Nullable properties may be null, while store, reward, inAuthEnabled and
 * maxAllowedItemsPerOfferPurchase must always be supplied.
 */
data class ApiConfiguration(
  val maxDistanceCheckinRadius: Int?,
  val inAuthEnabled: Boolean,
  val cardLimits: CardLimits?,
  val featureFlags: FeatureFlags?,
  val paymentMethods: PaymentMethods?,
  val termsAndPrivacyPolicy: TermsAndPrivacyPolicy?,
  val xPay: XPay?,
  val security: Security?,
  val store: Store,
  val showCancelTransactionButton: Boolean?,
  val reward: Reward,
  val payInsidePollingInterval: Int?,
  val payOutsidePollingInterval: Int?,
  val useInAuthForTransactions: Boolean?,
  val maxAllowedItemsPerOfferPurchase: Int
) : Fragment.Data {
  /**
   * Each wrapper like this one pairs the GraphQL __typename with another fragment's data, here
   * ApiCardLimits.
   */
  data class CardLimits(
    val __typename: String,
    val apiCardLimits: ApiCardLimits
  )

  data class FeatureFlags(
    val __typename: String,
    val apiFeatureFlags: ApiFeatureFlags
  )

  data class PaymentMethods(
    val __typename: String,
    val apiPayMethodConfig: ApiPayMethodConfig
  )

  data class TermsAndPrivacyPolicy(
    val __typename: String,
    val apiTermsAndPrivacyPolicy: ApiTermsAndPrivacyPolicy
  )

  /**
   * XPay and Reward carry no __typename, and googlePay is nullable, so reading gPayMerchantId
   * needs a null check.
   */
  data class XPay(
    val googlePay: GooglePay?
  )

  data class GooglePay(
    val gPayMerchantId: String
  )

  data class Security(
    val __typename: String,
    val apiSecurity: ApiSecurity
  )

  data class Store(
    val __typename: String,
    val apiStoreConfiguration: ApiStoreConfiguration
  )

  data class Reward(
    val surveyCardTitle: String,
    val surveyCardSubtext: String
  )
}
