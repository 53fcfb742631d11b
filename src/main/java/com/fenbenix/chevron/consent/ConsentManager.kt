package com.fenbenix.chevron.consent

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.WearHelper
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The user's consent per category, kept by the consent SDK. Each outside SDK the app uses belongs
 * to one category and runs only while that category is consented.
 */
class ConsentManager(
    private val appScope: CoroutineScope,
    context: Context,
    val storage: PreferencesHelper,
    val wearHelper: WearHelper,
) : DefaultLifecycleObserver {

    enum class Category(val id: String) {
        StrictlyNecessary("C0001"),
        Performance("C0002"),
        Functional("C0003"),
        Targeting("C0004"),
        SocialMedia("C0005"),
    }

    enum class SDK(val category: Category) {
        FirebaseAnalytics(Category.Performance),
        FirebaseCrashlytics(Category.Performance),
        FirebasePerformance(Category.Performance),
        KochavaAnalytics(Category.Targeting),
        SalesforceAnalytics(Category.Targeting),
        SalesforceGeofence(Category.Targeting),
        ChatBot(Category.Functional),
    }

    enum class Consent(val value: Int) {
        Granted(1),
        Denied(0),
        Unknown(-1);

        companion object {
            fun fromValue(value: Int): Consent = entries.firstOrNull { it.value == value } ?: Unknown
        }
    }

    data class UiDataBanner(val title: String?, val text: String?)

    data class UiDataCategory(val title: String?, val description: String?, val alwaysActive: String?)

    data class UiDataPreferences(
        val title: String?,
        val text: String?,
        val linkText: String?,
        val aboutLink: String?,
        val subtitle: String?,
        val allowAll: String?,
        val rejectAll: String?,
        val categories: Map<Category, UiDataCategory>,
        val confirmButton: String?,
    )

    val consentSdk = OTPublishersHeadlessSDK(context)
    val oneTrust get() = consentSdk
    val consentStore get() = consentSdk
    val purposeConsentStore get() = consentSdk

    private val mutableConsentState = MutableStateFlow(readConsentState())
    val consentState: StateFlow<Map<Category, Boolean>> = mutableConsentState.asStateFlow()

    val uiDataCategories: Map<Category, UiDataCategory>
        get() = consentSdk.getPreferenceCenterData()?.let(::readCategories).orEmpty()

    init {
        consentSdk.startSDK("localhost", "app-consent", "en", null, OneTrustInitCallback(this))
        appScope.launch { collectConsent(this@ConsentManager) }
    }

    override fun onStart(owner: LifecycleOwner) {
        notifyConsentChanged()
    }

    fun onOneTrustReady() = notifyConsentChanged()

    fun notifyConsentChanged() {
        mutableConsentState.value = readConsentState()
    }

    fun refreshConsent() = notifyConsentChanged()

    fun isCategoryConsented(category: Category): Boolean =
        category == Category.StrictlyNecessary ||
            Consent.fromValue(consentSdk.getConsentStatusForGroupId(category.id)) == Consent.Granted

    fun isEnabled(category: Category) = isCategoryConsented(category)

    fun isEnabled(sdk: SDK) = isCategoryConsented(sdk.category)

    fun isGranted(sdk: SDK) = isEnabled(sdk)

    fun hasConsentFor(sdk: SDK) = isEnabled(sdk)

    /** The stored consent of the category, to show before the user changes it. */
    fun readConsent(category: Category): Boolean = isCategoryConsented(category)

    /** Emits whether the SDK may run, at once and on each change. */
    fun consentFlow(sdk: SDK): Flow<Boolean> =
        ConsentMappedFlow(consentState, this, sdk.category).distinctUntilChanged()

    fun shouldShowBanner(): Boolean =
        !storage.preferences.getBoolean(CONSENT_COMMITTED_KEY, false) && consentSdk.shouldShowBanner()

    fun setConsentCommitted() = storage.preferences.edit { putBoolean(CONSENT_COMMITTED_KEY, true) }

    fun consent(interactionType: String) {
        consentSdk.saveConsent(interactionType)
        notifyConsentChanged()
    }

    fun getBannerData(): UiDataBanner? = consentSdk.getBannerData()?.let {
        UiDataBanner(readString(it, "BannerTitle"), readString(it, "AlertNoticeText"))
    }

    private fun readConsentState(): Map<Category, Boolean> =
        Category.entries.associateWith(::isCategoryConsented)

    companion object {
        private const val CONSENT_COMMITTED_KEY = "IS_ONE_TRUST_CONSENT_COMMITED"

        fun readString(data: JSONObject, key: String): String? = data.optString(key).takeIf { it.isNotBlank() }

        fun readCategories(data: JSONObject): Map<Category, UiDataCategory> {
            val groups = data.optJSONArray("Groups") ?: return emptyMap()
            return (0 until groups.length()).mapNotNull { index ->
                val group = groups.optJSONObject(index) ?: return@mapNotNull null
                val category = Category.entries.firstOrNull { it.id == group.optString("CustomGroupId") }
                category?.to(
                    UiDataCategory(
                        title = readString(group, "GroupName"),
                        description = readString(group, "GroupDescription"),
                        alwaysActive = readString(data, "AlwaysActiveText"),
                    )
                )
            }.sortedWith(CategoryOrdinalComparator()).toMap()
        }
    }
}
