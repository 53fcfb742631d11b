package com.fenbenix.chevron.utils.user

import android.app.Application
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.model.BeConfig
import com.fenbenix.chevron.model.PayMethodDiscount
import com.fenbenix.chevron.model.PaymentMethodWithDiscount
import com.fenbenix.chevron.model.reward.RewardsStep
import com.fenbenix.chevron.model.store.fromApi
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.core.utils.GPayHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.json
import com.fenbenix.utils.NonFatalLogger
import kotlinx.serialization.encodeToString
import kotlin.math.max

internal class LocalUserHelper(
    private val application: Application,
    private val objectBox: ObjectBoxWrapper,
    private val tokensHolder: TokensHolder,
    private val salesforce: Salesforce,
    private val analyticsHelper: AnalyticsHelper,
    private val preferencesHelper: PreferencesHelper,
) {

    /**
     * Copies backend config into preferences. An optional section that is null leaves its earlier
     * stored value untouched. Non-null fields and the always-written keys below overwrite on every
     * call.
     */
    suspend fun updateConfigFromBE(beConfig: BeConfig) {
        //set max distance pref, distance limit (never below 15)
        beConfig.maxDistanceCheckinRadius?.let { maxDistanceCheckinRadius ->
            val dynaValue =
                max(maxDistanceCheckinRadius.toInt().toLong(), 15L)

            // The value is truncated to Int before the floor applies, so 10 becomes 15 and 40
            // stays 40. The same value goes to preferences and to LocationHelper so both agree.
            preferencesHelper.edit { putLong("CHECK_IN_RADIUS_PREF_KEY", dynaValue) }
            LocationHelper.maxAccuracyMeters = dynaValue
        }

        beConfig.cardLimits?.maxCountOfPlccCards?.let { value ->
            preferencesHelper.edit { putInt("MAX_COUNT_OF_PLCC_CARDS", value.toInt()) }
        }
        beConfig.cardLimits?.maxCountOfChevronVisaCards?.let { value ->
            preferencesHelper.edit {
                putInt(
                    "MAX_COUNT_OF_CHEVRON_VISA_CARDS",
                    value.toInt()
                )
            }
        }
        beConfig.cardLimits?.maxCountOfGiftCards?.let { value ->
            preferencesHelper.edit { putInt("MAX_COUNT_OF_GIFT_CARDS", value.toInt()) }
        }
        beConfig.cardLimits?.maxCountOfCreditCards?.let { value ->
            preferencesHelper.edit { putInt("MAX_COUNT_OF_CREDIT_CARDS", value.toInt()) }
        }


        //enable referral program
        beConfig.featureFlags?.let { featuresConfig ->
            preferencesHelper.putBooleanPreference(
                "IS_REFERRAL_PROGRAM_ENABLED",
                featuresConfig.referralProgram
            )
        }
        //save terms and privacy file urls
        beConfig.termsAndPrivacyPolicy?.let { termsAndPrivacyPolicy ->
            termsAndPrivacyPolicy.privacyFileUrl?.let { privacyUrl ->
                preferencesHelper.edit { putString("PRIVACY_URL_KEY", privacyUrl) }
            }
            termsAndPrivacyPolicy.termsFileUrl?.let { termsUrl ->
                preferencesHelper.edit { putString("TERMS_URL_KEY", termsUrl) }
            }
            termsAndPrivacyPolicy.termsConditionsAndPrivacyPolicyFileUrl?.let { termsPrivacyUrl ->
                preferencesHelper.edit { putString("TERM_PRIVACY_URL_KEY", termsPrivacyUrl) }
            }
        }

        // Written unconditionally, so an empty summary list replaces earlier stored state.
        preferencesHelper.edit {
            putString(
                "TENDER_TYPES_STATE",
                json.encodeToString(beConfig.paymentMethods.summaries)
            )
        }

        preferencesHelper.edit {
            putString(
                "TENDER_TYPES_AVAILABILITY",
                json.encodeToString(beConfig.paymentMethods.availabilities)
            )
        }

        beConfig.gPayMerchantId?.let { merchantId ->
            preferencesHelper.edit {
                putString("GPAY_GATEWAY_MERCHANT_ID", merchantId)
            }
            // Sets the in-memory merchant id alongside the preference, so later GPayHelper use in
            // this process sees the new id.
            GPayHelper.merchantId = merchantId
        }
        // Converting to a set drops duplicate BINs. The set is replaced on every call, even when
        // empty.
        preferencesHelper.edit { putStringSet("FORBIDDEN_BINS_KEY", beConfig.paymentMethods.forbiddenBINs.toSet()) }

        preferencesHelper.edit { putBoolean("IN_AUTH_ENABLED", beConfig.inAuthEnabled) }

        beConfig.security?.let { security ->
            preferencesHelper.edit { putString("IN_AUTH_INTERNAL_PUBLIC_KEY", security.keys.inAuthInternalPublicKey) }
            preferencesHelper.edit { putString("PCI_ZONE_PUBLIC_KEY", security.keys.pciZonePublicKey) }
            val currentUser = objectBox.getCurrentUser()
            // A blank key is still stored above. It is only reported, and reporting is skipped for
            // demo users but not when no current user exists.
            if (security.keys.pciZonePublicKey.isBlank() && (currentUser == null || !currentUser.isDemoUser())) {
                val exception =
                    IllegalStateException("A blank pciZonePublicKey was received. User id: ${currentUser?.backendUserId.orEmpty()}")
                NonFatalLogger.log(exception)
                analyticsHelper.recordNonFatal(exception)
            }
        } ?: run {
            // A missing security section leaves the previously stored keys in place and is only
            // reported, not thrown.
            val exception =
                IllegalStateException("Security section is missing in the received configuration object.")
            NonFatalLogger.log(exception)
            analyticsHelper.recordNonFatal(exception)
        }

        // The backend's pointsFrom becomes the step's pointsTo. Steps are then sorted ascending by
        // it, so checkpoints at 500, 100 and 250 are stored as 100, 250, 500.
        beConfig.rewardDiscountCheckpoints?.map { reward ->
            RewardsStep(
                discountInCents = reward.discountInCents,
                pointsTo = reward.pointsFrom
            )
        }
            ?.sortedBy { step -> step.pointsTo }
            ?.let { steps ->
                preferencesHelper.edit {
                    putString(
                        "REWARDS_STEP",
                        json.encodeToString(steps)
                    )
                }
            }

        beConfig.store.apply {
            preferencesHelper.edit {
                // Filters whose fromApi result is null are dropped from the stored list.
                putString(
                    "DISABLED_STORE_FEATURES_KEY",
                    json.encodeToString(
                        featureFilters
                            .mapNotNull { storeFeatureFilter -> storeFeatureFilter.fromApi() }
                    )
                )
            }
        }

        beConfig.showPayInsideInMobileUi?.let {
            preferencesHelper.edit {
                putBoolean("SHOW_PAY_INSIDE", it)
            }
        }


        (beConfig.showCancelTransactionButton ?: false).let {
            // Both branches store the same flag. A missing value is stored as false, so this key
            // is written on every call.
            if (!it) {
                preferencesHelper.edit {
                    putBoolean("TRANSACTION_CANCELLATION_AVAILABLE", it)
                }
            } else preferencesHelper.edit {
                putBoolean(
                    "TRANSACTION_CANCELLATION_AVAILABLE",
                    it
                )
            }
        }

        beConfig.showAchInMobileUi?.let {
            preferencesHelper.edit {
                putBoolean("ACH_FEATURE_AVAILABLE", it)
            }
        }

        // Only enabled discounts are kept. If none are enabled, an empty list still replaces the
        // stored one.
        beConfig.payMethodDiscounts?.let { discounts ->
            discounts
                .filter { discount: PayMethodDiscount ->
                    discount.enabled
                }
                .map { discount: PayMethodDiscount ->
                    PaymentMethodWithDiscount(
                        discount.payMethodType,
                        discount.description,
                    )
                }.let { payMethods: List<PaymentMethodWithDiscount> ->
                    preferencesHelper.edit {
                        putString(
                            "PAY_METHODS_WITH_DISCOUNTS",
                            json.encodeToString(payMethods)
                        )
                    }
                }
        }

        beConfig.rewardConfiguration?.let { rewardConfig ->
            rewardConfig.surveyCardTitle.let { title ->
                preferencesHelper.edit {
                    putString(
                        "SURVEY_CARD_TITLE",
                        title
                    )
                }
            }
            rewardConfig.surveyCardSubtext.let { subtext ->
                preferencesHelper.edit {
                    putString(
                        "SURVEY_CARD_SUBTEXT",
                        subtext
                    )
                }
            }
        }

        // polling intervals are never below 500 ms
        beConfig.payInsidePollingInterval?.let { payInsidePollingInterval ->
            preferencesHelper.edit {
                putInt(
                    "PAY_INSIDE_POLLING_INTERVAL",
                    payInsidePollingInterval.toInt().takeIf {
                        // Values at or below 500 become 500, so 300 becomes 500 and 800 stays 800.
                        it > 500
                    } ?: 500
                )
            }
        }

        beConfig.payOutsidePollingInterval?.let { payOutsidePollingInterval ->
            preferencesHelper.edit {
                putInt(
                    "PAY_OUTSIDE_POLLING_INTERVAL",
                    payOutsidePollingInterval.toInt().takeIf {
                        it > 500
                    } ?: 500
                )
            }
        }

        preferencesHelper.edit {
            // A missing flag is stored as false.
            putBoolean("USE_IN_AUTH_FOR_TRANSACTIONS", beConfig.useInAuthForTransactions ?: false)
        }

        preferencesHelper.edit {
            putLong(
                "REQUEST_MAP_STORES_THRESHOLD_IN_MILLISECONDS",
                beConfig.store.thresholdInMilliseconds
            )
        }

        preferencesHelper.edit {
            putInt(
                "MAX_ALLOWED_ITEMS_PER_OFFER_PURCHASE",
                beConfig.maxAllowedItemsPerOfferPurchase
            )
        }

    }

}
