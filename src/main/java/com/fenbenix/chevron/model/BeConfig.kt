package com.fenbenix.chevron.model

import com.fenbenix.chevron.fragment.ApiCardLimits
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiFeatureFlags
import com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint
import com.fenbenix.chevron.fragment.ApiSecurity
import com.fenbenix.chevron.fragment.ApiStoreConfiguration
import com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy
import com.fenbenix.chevron.model.payment.PayMethodsConfig

/**
 * As a data class, equals, hashCode and copy() cover every field, so two configs differ if any one
 * does. Only inAuthEnabled, paymentMethods, store and maxAllowedItemsPerOfferPurchase are
 * non-null; callers must handle null for the rest.
 */
data class BeConfig(
    val maxDistanceCheckinRadius: Int?,
    val inAuthEnabled: Boolean,
    val cardLimits: ApiCardLimits?,
    val featureFlags: ApiFeatureFlags?,
    val paymentMethods: PayMethodsConfig,
    val termsAndPrivacyPolicy: ApiTermsAndPrivacyPolicy?,
    val gPayMerchantId: String?,
    val security: ApiSecurity?,
    val rewardDiscountCheckpoints: List<ApiRewardDiscountCheckpoint>?,
    val store: ApiStoreConfiguration,
    val showPayInsideInMobileUi: Boolean?,
    val showCancelTransactionButton: Boolean?,
    val showAchInMobileUi: Boolean?,
    val payMethodDiscounts: List<PayMethodDiscount>?,
    val rewardConfiguration: ApiConfiguration.Reward?,
    val payInsidePollingInterval: Int?,
    val payOutsidePollingInterval: Int?,
    val useInAuthForTransactions: Boolean?,
    val maxAllowedItemsPerOfferPurchase: Int
)
