package com.fenbenix.chevron.anal

import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import android.app.Application
import android.os.Parcelable
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.NonFatalLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The phone app's analytics: events and user properties go to Firebase Analytics, non-fatal errors
 * to Crashlytics. Each analytics SDK is switched on and off with the user's consent for it.
 */
class AnalyticsHelper(
    val salesforce: Salesforce,
    val consentManager: ConsentManager,
    private val appScope: CoroutineScope,
    private val application: Application,
) : CoreAnalytics(application, Scope.MOBILE) {

    val kochavaGuid = "kochava-app-guid"

    val analytics: FirebaseAnalytics get() = firebaseAnalytics

    val userProperties = UserProperties()

    init {
        NonFatalLogger.reporter = { error, extras ->
            extras.forEach { (key, value) -> Firebase.crashlytics.setCustomKey(key, value.toString()) }
            recordNonFatal(error)
        }
        appScope.launch { AnalyticsConsentLauncher(this@AnalyticsHelper).launch(this) }
        appScope.launch { CrashlyticsConsentLauncher(this@AnalyticsHelper).launch(this) }
        appScope.launch { PerformanceConsentLauncher(this@AnalyticsHelper).launch(this) }
        appScope.launch { KochavaConsentLauncher(this@AnalyticsHelper, application).launch(this) }
    }

    inner class UserProperties {
        fun setProperty(name: String, value: Boolean) = setUserProperty(name, value.toString())

        fun setFlag(name: String, value: Boolean) = setProperty(name, value)
    }

    @Serializable
    data class PurchaseData(
        val transactionId: String,
        val store: Store,
        val isLoyaltyEnabledStore: Boolean,
        val quickPayDeeplinkSource: String?,
        val payOrigin: PayOrigin,
    )

    @Parcelize
    data class StoreLocatorAnalyticsData(
        val searchQuery: String,
        val filters: List<String>,
        val resultsCount: Int,
    ) : Parcelable

    fun trackEvent(eventName: String, params: Map<String, Any?>? = null) = logEvent(eventName, params)

    fun trackScreen(screenData: ScreenData, customDimensions: Map<String, Any?>?) =
        logScreenView(screenData, customDimensions)

    fun trackScreen(screenCategory: String?) =
        logScreenView(ScreenData(screenCategory.orEmpty(), screenCategory.orEmpty()), null)

    fun trackClick(type: ClickType, ctaText: String, screenName: String) = logClick(type, ctaText, screenName)

    fun appendExceptionMessage(exception: Throwable) = recordNonFatal(exception)

    fun trackError(code: Int, title: String, message: String) = logEvent(
        "app_error",
        mapOf("error_code" to code, "error_title" to title, "error_message" to message),
    )

    fun identifyUser(userId: String?, memberId: String?) {
        setUserProperty("user_id", userId.orEmpty())
        setUserProperty("member_id", memberId.orEmpty())
    }

    fun trackLoginStatus(loggedIn: Boolean) =
        setUserProperty("login_status", if (loggedIn) "Logged in" else "Logged out")

    fun trackLoginSuccess() = logEvent("login", mapOf("login_status" to "Logged in"))

    fun trackCarAppLaunch() = logEvent("car_app_launch", null)

    fun setLocationServicesAvailable(available: Boolean) =
        setUserProperty("location_services", describeEnabled(available))

    fun trackSettingChange(setting: String, enabled: Boolean) = logEvent(
        "setting_change",
        mapOf("setting_name" to setting, "setting_value" to describeEnabled(enabled)),
    )

    fun logPreferenceChange(preference: String, enabled: Boolean) = trackSettingChange(preference, enabled)

    fun trackOptIn(propertyName: String, value: String) = setUserProperty(propertyName, value)

    fun trackContactSubmit(
        requestType: com.fenbenix.chevron.type.CustomerRequestType,
        aboutType: com.fenbenix.chevron.type.AboutContactType,
        replyChannel: com.fenbenix.chevron.model.ReplyChannel,
        stationId: String?,
    ) = logEvent(
        "contact_submit",
        mapOf(
            "request_type" to requestType.rawValue,
            "about_type" to aboutType.rawValue,
            "reply_channel" to replyChannel.value,
            "station_id" to stationId,
        ),
    )

    fun trackStationSearch(resultsCount: Int, query: String?) = logEvent(
        "search",
        mapOf("search_term" to query, "search_results" to resultsCount),
    )

    fun trackSearchFilters(data: StoreLocatorAnalyticsData) = logEvent(
        "search_filters",
        mapOf(
            "filters" to data.filters.joinToString(),
            "search_term" to data.searchQuery,
            "search_results" to data.resultsCount,
        ),
    )

    fun trackUtmCampaign(referrer: String) = logEvent("campaign_details", mapOf("referrer" to referrer))

    fun trackMapNavigatorClick(locationId: String, searchData: StoreLocatorAnalyticsData?) =
        logEvent("map_navigator_click", stationParams(locationId, searchData))

    fun trackDialerClick(stationId: String, searchData: StoreLocatorAnalyticsData?) =
        logEvent("dialer_click", stationParams(stationId, searchData))

    private fun stationParams(stationId: String, searchData: StoreLocatorAnalyticsData?) = mapOf(
        "station_id" to stationId,
        "search_term" to searchData?.searchQuery,
        "filters" to searchData?.filters?.joinToString(),
    )

    fun trackPurchaseDeclined(hasPayMethods: Boolean, scope: Scope) = logEvent(
        "purchase_declined",
        mapOf("has_payment_methods" to hasPayMethods, "app_scope" to scope.type),
    )

    fun trackPurchase(receipt: com.fenbenix.chevron.model.receipt.Receipt?, purchaseData: PurchaseData, analyticsScope: Scope) = logEvent(
        "purchase",
        mapOf(
            "transaction_id" to purchaseData.transactionId, "station_id" to purchaseData.store.id, "receipt_found" to (receipt != null),
            "loyalty_enabled" to purchaseData.isLoyaltyEnabledStore, "pay_origin" to purchaseData.payOrigin.name, "app_scope" to analyticsScope.type,
        ),
    )

    fun trackReceiptPurchase(receipt: com.fenbenix.chevron.model.receipt.Receipt?, pendingPurchaseData: com.fenbenix.chevron.model.PendingPurchaseData, scope: Scope) = logEvent(
        "purchase",
        mapOf("transaction_id" to pendingPurchaseData.transactionId, "receipt_found" to (receipt != null), "app_scope" to scope.type),
    )

    fun trackRewardPurchase(centsDiscount: Int, screenName: String?, analyticsScope: Scope) = logEvent(
        "reward_purchase",
        mapOf("discount_cents" to centsDiscount, "screen_name" to screenName, "app_scope" to analyticsScope.type),
    )

    fun trackRedeemOffer(result: com.fenbenix.chevron.model.offer.PurchaseOfferSuccess, category: com.fenbenix.chevron.type.RewardOfferCategory?, pointsSpent: Int) = logEvent(
        "offer_redeem",
        mapOf("offer_title" to result.text, "offer_type" to category?.rawValue, "offer_count" to result.count, "points_spent" to pointsSpent),
    )

    fun trackSpinAward(award: com.fenbenix.chevron.model.offer.wheelGame.WheelGameReceivedAwardData, offerPrice: Int?) = logEvent(
        "spin_the_wheel_award",
        mapOf("award_type" to award.type.name, "award_points" to award.points, "offer_price" to offerPrice),
    )

    fun trackAdditionalPrompt(prompt: String, verificationType: String) = logEvent(
        "additional_prompt",
        mapOf("prompt" to prompt, "verification_type" to verificationType),
    )

    fun pushEvent(eventName: String, params: Map<String, Any?>? = null) = logEvent(eventName, params)

    fun trackPayMethodSelected(type: PayMethodType, scope: Scope) = logEvent(
        "add_payment_info",
        mapOf("payment_type" to type.typeName, "app_scope" to scope.type),
    )

    fun trackPaymentMethodAdded(type: PayMethodType, elapsedMillis: Long) = logEvent(
        "payment_method_added",
        mapOf("payment_type" to type.typeName, "time_to_add_ms" to elapsedMillis),
    )

    fun trackAddToCart(numberPump: Int, merchantId: Store, loyaltyEnabled: Boolean, scope: Scope) = logEvent(
        "add_to_cart",
        mapOf("pump_number" to numberPump, "station_id" to merchantId.id, "loyalty_enabled" to loyaltyEnabled, "app_scope" to scope.type),
    )

    fun trackBeginCheckout(
        merchantId: Store, numberPump: Int, methodPay: PayMethodType?, carWash: com.fenbenix.chevron.model.CarWash?,
        loyaltyEnabled: LoyaltyState?, origin: PayOrigin, scope: Scope,
    ) = logEvent(
        "begin_checkout",
        mapOf(
            "station_id" to merchantId.id, "pump_number" to numberPump, "payment_type" to methodPay?.typeName,
            "car_wash" to carWash?.name, "discount_cents" to loyaltyEnabled?.centsDiscount, "pay_origin" to origin.name,
            "app_scope" to scope.type,
        ),
    )

    fun trackPurchaseInitiated(data: TransactionData, loyaltyState: LoyaltyState?, payOrigin: PayOrigin, analyticsScope: Scope) =
        logEvent(
            "begin_checkout",
            mapOf(
                "station_id" to data.store.id, "pump_number" to data.pumpNumber, "payment_type" to data.payMethod?.type?.typeName,
                "car_wash" to data.carWash?.name, "discount_cents" to loyaltyState?.centsDiscount, "pay_origin" to payOrigin.name,
                "app_scope" to analyticsScope.type,
            ),
        )

    fun trackSurveySubmitted(survey: com.fenbenix.chevron.model.survey.Survey, answer: com.fenbenix.chevron.model.survey.SurveyAnswer) = logEvent(
        "survey_submitted",
        mapOf("survey_id" to survey.id, "question_id" to survey.questionId, "points" to survey.points, "answer_type" to answer::class.simpleName),
    )

    fun trackSurveys(source: String, surveys: List<com.fenbenix.chevron.model.survey.Survey>) = logEvent(
        "view_surveys",
        mapOf("source" to source, "surveys_count" to surveys.size),
    )

    fun trackProfileUpdated(offer: com.fenbenix.chevron.model.offer.Offer?, profileDob: Boolean, profileZip: Boolean) = logEvent(
        "profile_updated",
        mapOf("offer_id" to offer?.id, "profile_dob" to profileDob, "profile_zip" to profileZip),
    )

    fun trackRedeem(type: RedeemPromoCodeResult.Type, points: Int) =
        logEvent("promo_code_redeemed", mapOf("promo_code_type" to type.name, "points" to points))
}
