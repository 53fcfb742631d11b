package com.fenbenix.chevron.utils

import androidx.core.net.toUri
import com.kochava.tracker.Tracker
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Timeout for Kochava install attribution retrieval.
 */
val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(15L)

/**
 * Processing for Kochava pre-install attribution with deferred deep links.
 *
 * @constructor
 *  @param localUserHelper Source of the stored smart link preferences
 *  @param analyticsHelper Used to pass Kochava utm campaign
 *
 */
class SmartLinkProcessor constructor(
    private val localUserHelper: LocalUserHelper,
    private val analyticsHelper: AnalyticsHelper
) {

    enum class LinkStatus {
        NotFound,
        GiftCard,
        PromoCode,
        OfferActivation,
        ReferralCode
    }

    /**
     * Detects potential smart/deferred deep links present in a just installed app.
     *
     * @return List<LinkStatus> a list of potential results from smart/deferred deep link attribution
     */
    suspend fun checkSmartLink(): List<LinkStatus> {
        // See if we did this already
        val preferencesHelper = localUserHelper.preferencesHelper
        // After the first run this flag short-circuits the Kochava request, so later calls answer
        // only from stored values, and keep reporting the same status until those keys are
        // cleared.
        if (preferencesHelper.preferences.getBoolean("SMART_LINK_CHECKED_PREF_KEY", false)) {

            val offerId = preferencesHelper.preferences.getString("PENDING_ACTIVATION_OFFER_ID", null) ?: ""

            // Can only handle one smart link at a time
            // Do priority based handling here

            // 1. Gift Card auto-provision
            val token = preferencesHelper.preferences.getString("GIFT_CARD_AUTO_PROVISION_TOKEN_PREF_KEY", null)
            // Priority is gift card, then promo code, then offer activation, then referral code.
            // Only the first non-blank stored value is reported, as a one-element list, and an
            // empty list means none is stored.
            if (!token.isNullOrBlank()) {
                return listOf(LinkStatus.GiftCard)
            }

            // 2. Promo code
            val promoCode = preferencesHelper.preferences.getString("SMART_LINK_PROMO_CODE", null) ?: ""
            if (promoCode.isNotBlank()) {
                return listOf(LinkStatus.PromoCode)
            }

            // 3. Offer activation
            if (offerId.isNotBlank()) {
                return listOf(LinkStatus.OfferActivation)
            }

            // 4. Lastly check referral code
            val referralCode = preferencesHelper.preferences.getString("REFERRAL_CODE", null) ?: ""
            if (referralCode.isNotBlank()) {
                return listOf(LinkStatus.ReferralCode)
            }
            return emptyList()
        }

        // Make a Kochava request to determine any deep links
        val dataJson: JSONObject? = withTimeoutOrNull(timeoutMillis) {
            // On timeout, withTimeoutOrNull cancels this suspension and yields null, so the flag
            // below is still set and this install is not retried.
            suspendCancellableCoroutine { continuation ->
                val tracker = Tracker.getInstance()
                tracker.retrieveInstallAttribution(RetrievedInstallAttributionListener { result ->
                    if (continuation.isActive) {
                        // The isActive check stops a callback that arrives after the timeout, or a
                        // second callback, from resuming a continuation that is already finished.
                        continuation.resume(result.toJson())
                    }
                })
            }
        }

        // Either we checked Kochava, or tried, or never will
        preferencesHelper.edit { putBoolean("SMART_LINK_CHECKED_PREF_KEY", true) }

        // A null here covers both a timeout and a null result from the listener.
        return if (dataJson == null) {
            // Kochava attribution missing or timed out
            emptyList()
        } else {

            // This is a var because the deferred deep link's utm values may replace or extend it.
            // A missing "install" or "meta" object falls back to an empty string.
            var referrerString: String = dataJson
                // 1. Action "install" from the list root
                .optJSONObject("install")
                // 2. It holds a sub object called "meta"
                ?.optJSONObject("meta")
                // 3. It has a string stored on the tag "install_referrer_referrer"
                ?.optString("install_referrer_referrer") ?: ""

            // Get "deferred_deeplink" root subobject
            val referrerDeferredDeepLink = dataJson.optJSONObject("deferred_deeplink")
            if (referrerDeferredDeepLink != null) {
                // It has a string stored on the tag "destination"
                val utmStr = referrerDeferredDeepLink.optString("destination")
                // Check only for utm config captured as deferred deep link
                if (utmStr?.contains("utm_") == true) {
                    // No install referrer stored, use the utm destination
                    if (referrerString.isEmpty()) {
                        // With no install referrer, the whole destination string becomes the
                        // referrer.
                        referrerString = utmStr
                    } else {
                        // Append the missing utm_aclid value
                        if (!referrerString.contains("utm_aclid=") && utmStr.contains("utm_aclid=")) {
                            // Only values that are absent here are copied. For example, referrer
                            // "utm_source=a" and destination "x?utm_aclid=42&utm_cp1=7" become
                            // "utm_source=a&utm_aclid=42&utm_cp1=7".
                            referrerString += "&utm_aclid="
                            // The value runs up to the next '&' or to the end of the string.
                            referrerString += utmStr.substringAfter("utm_aclid=").substringBefore('&')
                        }
                        // Append the missing utm_cp1 value
                        if (!referrerString.contains("utm_cp1=") && utmStr.contains("utm_cp1=")) {
                            referrerString += "&utm_cp1="
                            referrerString += utmStr.substringAfter("utm_cp1=").substringBefore('&')
                        }
                    }
                }
            }

            // Pass the utm campaign to analytics
            analyticsHelper.trackUtmCampaign(referrerString)

            // Lastly check for a deep link
            listOf(when {
                // Kochava reported no attribution
                "false" == dataJson.optString("attribution", "") -> LinkStatus.NotFound
                else -> {
                    // This return exits checkSmartLink itself, not just the when branch.
                    val deferredDeepLink = dataJson.optJSONObject("deferred_deeplink")
                        ?: return listOf(LinkStatus.NotFound)

                    val deepLinkUrlString = deferredDeepLink.optString("destination")
                    // These are plain substring matches, so if a destination contains several
                    // paths, the branch order below decides which one wins.
                    val isActivateGiftCardLink = deepLinkUrlString.contains(
                        DeepLinkViewModel.DeepLink.GiftCardAutoProvisionDeepLink.path
                    )
                    val isPromoCodeLink = deepLinkUrlString.contains(
                        DeepLinkViewModel.DeepLink.PromoCodeDeepLink.path
                    )
                    val isActivateOfferLink = deepLinkUrlString.contains(
                        DeepLinkViewModel.DeepLink.LoggedInDeepLink.ActivateOfferDeeplink.path
                    )
                    val isReferralCodeLink = deepLinkUrlString.contains(
                        DeepLinkViewModel.DeepLink.LoggedOutDeepLink.ReferralCodeDeepLink.path
                    )

                    when {
                        // A blank destination is NotFound before any path is tested.
                        deepLinkUrlString.isBlank() -> LinkStatus.NotFound
                        // Handle gift card auto-provision
                        isActivateGiftCardLink -> {
                            val uri = deepLinkUrlString.toUri()
                            val params = uri.getQueryParameters()
                            // Only the first value of a repeated parameter is used. A missing
                            // parameter returns NotFound at once.
                            val token = params["giftcardtoken"]?.firstOrNull()
                                ?: return listOf(LinkStatus.NotFound)
                            if (token.isNotBlank()) {
                                // Stored so that later calls, which skip Kochava, report GiftCard
                                // from preferences.
                                preferencesHelper.giftCardProvisionToken = token
                                LinkStatus.GiftCard
                            } else {
                                LinkStatus.NotFound
                            }
                        }
                        // Handle promo code
                        isPromoCodeLink -> {
                            val uri = deepLinkUrlString.toUri()
                            val params = uri.getQueryParameters()
                            val promoCode = params["promocode"]?.firstOrNull()
                                ?: return listOf(LinkStatus.NotFound)
                            if (promoCode.isNotBlank()) {
                                // Read back later under "SMART_LINK_PROMO_CODE" by the priority
                                // check above.
                                preferencesHelper.smartLinkPromoCode = promoCode
                                LinkStatus.PromoCode
                            } else {
                                LinkStatus.NotFound
                            }
                        }
                        // Handle offer activation
                        isActivateOfferLink -> {
                            val uri = deepLinkUrlString.toUri()
                            val params = uri.getQueryParameters()
                            val offerId = params["offerId"]?.firstOrNull()
                                ?: return listOf(LinkStatus.NotFound)
                            if (offerId.isNotBlank()) {
                                // Read back later under "PENDING_ACTIVATION_OFFER_ID" by the
                                // priority check above.
                                preferencesHelper.pendingActivationOfferId = offerId
                                LinkStatus.OfferActivation
                            } else {
                                LinkStatus.NotFound
                            }
                        }
                        // Handle referral code
                        isReferralCodeLink -> {
                            val uri = deepLinkUrlString.toUri()
                            val params = uri.getQueryParameters()
                            val code = params["code"]?.firstOrNull()
                                ?: return listOf(LinkStatus.NotFound)
                            if (code.isNotBlank()) {
                                // Written straight to the "REFERRAL_CODE" key, which the priority
                                // check above reads.
                                preferencesHelper.preferences.edit().putString("REFERRAL_CODE", code).apply()
                                LinkStatus.ReferralCode
                            } else {
                                LinkStatus.NotFound
                            }
                        }
                        else -> {
                            LinkStatus.NotFound
                        }
                    }
                }
            })
        }
    }
}
