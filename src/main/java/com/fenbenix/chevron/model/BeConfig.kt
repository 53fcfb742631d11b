/*
 * Builds the app's configuration record from a fetched API configuration, optionally combined with
 * separately fetched discount settings, discount checkpoints and feature availability. The mapper
 * unwraps each nested fragment with safe calls, so a missing section becomes null rather than
 * failing. It then passes the values to the constructor by position.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.fragment.ApiCardLimits
import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiFeatureFlags
import com.fenbenix.chevron.fragment.ApiRewardDiscountCheckpoint
import com.fenbenix.chevron.fragment.ApiSecurity
import com.fenbenix.chevron.fragment.ApiStoreConfiguration
import com.fenbenix.chevron.fragment.ApiTermsAndPrivacyPolicy
import com.fenbenix.chevron.model.payment.PayMethodsConfig
import com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.model.payment.fromApi
import com.fenbenix.chevron.type.FeatureType

/**
 * Most properties are nullable. Only inAuthEnabled, paymentMethods, store and
 * maxAllowedItemsPerOfferPurchase are required.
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

/**
 * The three extra inputs default to null. When they are omitted, the checkpoints, pay method
 * discounts and both availability flags come out null.
 */
fun ApiConfiguration.fromApi(
    discountSettings: ApiDiscountSettings? = null,
    discountCheckpoints: ApiDiscountCheckpoints? = null,
    features: ApiFeatures? = null,
): BeConfig {
    val apiCardLimits = cardLimits?.apiCardLimits
    val apiFeatures = featureFlags?.apiFeatureFlags
    // the pay methods mapper also handles a missing config
    val apiPayConfig = paymentMethods?.apiPayMethodConfig.fromApi()
    val apiTermsAndPrivacyPolicy = termsAndPrivacyPolicy?.apiTermsAndPrivacyPolicy
    val apiGPayConfig = xPay?.googlePay?.gPayMerchantId

    val apiSecurity = security?.apiSecurity
    /**
     * Checkpoints come from the discountCheckpoints argument, not from the receiver.
     */
    val apiDiscountCheckpoints = discountCheckpoints?.checkpoints?.map { it.apiRewardDiscountCheckpoint }
    val apiStoreConfiguration = store.apiStoreConfiguration

    /**
     * firstOrNull uses only the first entry of the matching type, so for [PayInside=false,
     * PayInside=true] the result is false. The result is null when the list is missing or has no
     * such entry.
     */
    val payInsideAvailable = features?.availabilities?.firstOrNull { it.featureType == FeatureType.PayInside }?.available
    val achAvailable = features?.availabilities?.firstOrNull { it.featureType == FeatureType.Ach }?.available

    /**
     * The local name shadows the parameter, so the raw settings cannot be reached below this line.
     */
    val discountSettings = discountSettings?.fromApi()

    /**
     * Arguments are positional: payInsideAvailable fills showPayInsideInMobileUi, achAvailable
     * fills showAchInMobileUi, and discountSettings fills payMethodDiscounts. Reordering
     * same-typed properties would silently swap their values.
     */
    return BeConfig(
        maxDistanceCheckinRadius,
        inAuthEnabled,
        apiCardLimits,
        apiFeatures,
        apiPayConfig,
        apiTermsAndPrivacyPolicy,
        apiGPayConfig,
        apiSecurity,
        apiDiscountCheckpoints,
        apiStoreConfiguration,
        payInsideAvailable,
        showCancelTransactionButton,
        achAvailable,
        discountSettings,
        reward,
        payInsidePollingInterval,
        payOutsidePollingInterval,
        useInAuthForTransactions,
        maxAllowedItemsPerOfferPurchase
    )
}
