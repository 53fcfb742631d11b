package com.fenbenix.chevron.model

import com.fenbenix.chevron.fragment.ApiConfiguration
import com.fenbenix.chevron.fragment.ApiDiscountCheckpoints
import com.fenbenix.chevron.fragment.ApiDiscountSettings
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.model.payment.fromApi
import com.fenbenix.chevron.type.FeatureType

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
    val apiDiscountCheckpoints = discountCheckpoints?.checkpoints?.map { it.rewardDiscountCheckpoint }
    val apiStoreConfiguration = store.apiStoreConfiguration

    // Only the first availability entry for each feature type counts. With no matching entry or no
    // features fragment, the flag stays null rather than false.
    val payInsideAvailable = features?.availabilities?.firstOrNull { it.featureType == FeatureType.PayInside }?.available
    val achAvailable = features?.availabilities?.firstOrNull { it.featureType == FeatureType.Ach }?.available

    // Shadows the parameter, so from here on discountSettings is the mapped model, or null when no
    // settings were passed.
    val discountSettings = discountSettings?.fromApi()

    // Arguments are positional, so their order must match the BeConfig constructor parameters.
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
