/*
 * Wraps one SharedPreferences instance with typed getters and setters for flags, URLs, tokens,
 * enum values and JSON-encoded lists kept as strings with kotlinx.serialization. JSON-backed reads
 * decode on every access and fall back to an empty collection or null when the key is absent or
 * decoding fails; some of them also report the failure to NonFatalLogger. Writes go through the
 * androidx edit extension or Editor.apply, and both persist asynchronously. Recent searches are
 * converted between Address and AddressHolder so that only the first address line and the
 * coordinates are stored. Some key constants are public, so code outside this class can write
 * those keys through preferences or edit.
 */
package com.fenbenix.chevron.utils

import android.content.SharedPreferences
import android.location.Address

import androidx.core.content.edit

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.model.AddressHolder
import com.fenbenix.chevron.model.UpdateType
import com.fenbenix.chevron.model.agerestricted.AltriaOfferInteraction
import com.fenbenix.chevron.model.payment.TenderTypeAvailability
import com.fenbenix.chevron.model.payment.TenderTypeSummary
import com.fenbenix.chevron.model.reward.RewardsStep
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.core.utils.json
import com.fenbenix.utils.NonFatalLogger

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class PreferencesHelper(private val prefs: SharedPreferences) {

    /**
     * Returns the same instance the accessors use, so writes made through it share keys with them.
     */
    val preferences: SharedPreferences get() = prefs

    /** Set while a pay-inside payment waits for its receipt. */
    fun setPaymentInProgress(inProgress: Boolean) = prefs.edit { putBoolean("PAYMENT_IN_PROGRESS", inProgress) }

    /**
     * The default applies only when the key is missing; any stored string is returned as it is.
     */
    fun getTermsUrl(default: String): String = prefs.getString("TERMS_URL_KEY", null) ?: default

    fun getPrivacyUrl(default: String): String = prefs.getString("PRIVACY_URL_KEY", null) ?: default

    fun setPinHint(hint: String) = prefs.edit().putString("PIN_HINT_KEY", hint).apply()

    /**
     * No catch here, so malformed stored JSON throws to the caller.
     */
    fun getPendingPurchaseData(): com.fenbenix.chevron.model.PendingPurchaseData? =
        prefs.getString("PENDING_PURCHASE_DATA_KEY", null)?.let { json.decodeFromString(it) }

    /**
     * Null removes the key so the getter returns null; otherwise the object is stored as JSON, and
     * the trailing apply() writes it asynchronously.
     */
    fun setPendingPurchaseData(data: com.fenbenix.chevron.model.PendingPurchaseData?) = prefs.edit().apply {
        if (data == null) remove("PENDING_PURCHASE_DATA_KEY") else putString("PENDING_PURCHASE_DATA_KEY", json.encodeToString(data))
    }.apply()

    companion object {
        private const val RECENT_SEARCHES_PREF_KEY = "RECENT_SEARCHES_PREF_KEY"
        private const val CHECK_IN_RADIUS_PREF_KEY = "CHECK_IN_RADIUS_PREF_KEY"
        private const val UPDATE_HAS_BEEN_STARTED = "UPDATE_HAS_BEEN_STARTED"
        private const val FAILED_ALTRIA_OFFERS_INTERACTIONS = "FAILED_ALTRIA_OFFERS_INTERACTIONS"
        private const val TRACKED_ALTRIA_OFFERS_INTERACTIONS = "TRACKED_ALTRIA_OFFERS_INTERACTIONS"
        private const val TRACK_PURCHASE_DATA = "TRACK_PURCHASE_DATA"
        private const val DISABLED_STORE_FEATURES_KEY = "DISABLED_STORE_FEATURES_KEY"
        private const val PENDING_ACTIVATION_OFFER_ID = "PENDING_ACTIVATION_OFFER_ID"
        private const val TENDER_TYPES_STATE = "TENDER_TYPES_STATE"
        private const val TENDER_TYPES_AVAILABILITY = "TENDER_TYPES_AVAILABILITY"
        private const val REWARDS_STEP = "REWARDS_STEP"
        private const val SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION =
            "SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION"
        private const val USE_IN_AUTH_FOR_TRANSACTIONS = "USE_IN_AUTH_FOR_TRANSACTIONS"
        // Public so other code can read or write the same key directly through preferences or
        // edit.
        const val ACH_PENDING_TERMS_URL = "ACH_PENDING_TERMS_URL"
        const val IN_AUTH_ENABLED = "IN_AUTH_ENABLED"
        const val GIFT_CARD_AUTO_PROVISION_TOKEN_PREF_KEY =
            "GIFT_CARD_AUTO_PROVISION_TOKEN_PREF_KEY"
        private const val SMART_LINK_PROMO_CODE = "SMART_LINK_PROMO_CODE"
    }

    val recentSearches: ArrayList<Address>
        get() {
            return try {
                prefs.getString(RECENT_SEARCHES_PREF_KEY, null)?.let {
                    json.decodeFromString<List<AddressHolder>>(it)
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }.map { addressHolder ->
                Address(java.util.Locale.ROOT).apply {
                    setAddressLine(0, addressHolder.line)
                    latitude = addressHolder.lat
                    longitude = addressHolder.lng
                }
            } as ArrayList<Address>
        }

    /**
     * Addresses with a null or blank first line, or without both coordinates, are ignored and
     * nothing is written.
     */
    fun addRecentSearch(address: Address) {
        address.getAddressLine(0)?.let { addressLine ->
            if (addressLine.isNotBlank() && address.hasLatitude() && address.hasLongitude()) {
                val addresses = recentSearches.toMutableList()

                if (addresses.isNotEmpty()) {
                    // Any entry with the same first line is dropped, so a repeated search moves to
                    // the front instead of appearing twice.
                    addresses.removeAll { it.getAddressLine(0) == address.getAddressLine(0) }
                }

                addresses.add(0, address)

                // Keep at most 10 recent searches
                try {
                    // One removal is enough when the stored list already held 10 or fewer entries.
                    // For example, 10 stored plus the new one gives 11, and the oldest is dropped.
                    // If a duplicate was removed first, 9 plus 1 gives 10 and nothing is dropped.
                    if (addresses.size > 10) addresses.removeLastOrNull()
                } catch (e: Exception) {
                    //no-op
                }

                // Address is not serialized directly; only the three fields the getter rebuilds
                // are kept.
                val modifiedBackForSerialization: List<AddressHolder> = addresses.map {
                    AddressHolder(
                        line = it.getAddressLine(0),
                        lat = it.latitude,
                        lng = it.longitude
                    )
                }

                prefs.edit {
                    putString(
                        RECENT_SEARCHES_PREF_KEY,
                        json.encodeToString(modifiedBackForSerialization)
                    )
                }
            }
        }
    }

    /**
     * Get the current Check-In Radius.
     *
     * Defaults to 100.
     */
    fun getCheckInRadius(): Long {
        return prefs.getLong(CHECK_IN_RADIUS_PREF_KEY, 100)
    }

    /**
     * Stores the enum ordinal, with -1 meaning none. On read, -1 or any ordinal with no matching
     * entry gives null; for example, a stored 1 maps to the second entry. Reordering UpdateType
     * changes the meaning of saved values.
     */
    var updateType: UpdateType?
        get() {
            val value = prefs.getInt(UPDATE_HAS_BEEN_STARTED, -1)
            return UpdateType.entries.firstOrNull { it.ordinal == value }
        }
        set(type) {
            prefs.edit { putInt(UPDATE_HAS_BEEN_STARTED, type?.ordinal ?: -1) }
        }

    /**
     * A missing key, a stored JSON null and a decode failure all give an empty list; only the
     * failure is logged.
     */
    fun getDisabledStoreFeatures(): List<StoreFeature> {
        return prefs.getString(DISABLED_STORE_FEATURES_KEY, null)?.let {
            try {
                json.decodeFromString<List<StoreFeature>?>(it)
            } catch (e: Exception) {
                NonFatalLogger.trackNonFatal(e, emptyMap())
                null
            }
        } ?: emptyList()
    }

    /**
     * Assigning null passes null to putString, which SharedPreferences treats as removing the key.
     */
    var pendingActivationOfferId: String?
        get() = prefs.getString(PENDING_ACTIVATION_OFFER_ID, null)
        set(value) = prefs.edit { putString(PENDING_ACTIVATION_OFFER_ID, value) }

    val tendersState: List<TenderTypeSummary>
        get() {
            // The try also covers getString, so a non-string value under this key gives an empty
            // list and is logged, just like bad JSON.
            return try {

                prefs.getString(TENDER_TYPES_STATE, null)?.let {
                    json.decodeFromString<List<TenderTypeSummary>?>(it)
                } ?: emptyList()
            } catch (e: Exception) {
                NonFatalLogger.trackNonFatal(e, emptyMap())
                emptyList()
            }
        }

    /**
     * Same fallback and logging as tendersState; nothing in this class writes this key.
     */
    val tenderAvailabilities: List<TenderTypeAvailability>
        get() {
            return try {

                prefs.getString(TENDER_TYPES_AVAILABILITY, null)?.let {
                    json.decodeFromString<List<TenderTypeAvailability>?>(it)
                } ?: emptyList()
            } catch (e: Exception) {
                NonFatalLogger.trackNonFatal(e, emptyMap())
                emptyList()
            }
        }

    val rewardSteps: List<RewardsStep>
        get() {
            // Unlike the tender getters, failures here give an empty list without being logged.
            return try {
                prefs.getString(REWARDS_STEP, null)?.let {
                    json.decodeFromString<List<RewardsStep>?>(it)
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    var showBackgroundLocationPermissionPromptPostTransaction: Boolean
        get() = prefs.getBoolean(SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION, false)
        set(value) = prefs.edit {
            putBoolean(SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION, value)
        }

    /**
     * True only when both flags are true; while IN_AUTH_ENABLED is false, the per-transaction flag
     * has no effect.
     */
    val isUseInAuthForTransactions: Boolean
        get() = isInAuthEnabled && prefs.getBoolean(USE_IN_AUTH_FOR_TRANSACTIONS, false)

    val isInAuthEnabled: Boolean
        get() = prefs.getBoolean(IN_AUTH_ENABLED, false)

    /**
     * A missing key reads as an empty string, never null.
     */
    var achTermsAndConditionsUrl: String
        get() = prefs.getString(ACH_PENDING_TERMS_URL, "") ?: ""
        set(value) = prefs.edit { putString(ACH_PENDING_TERMS_URL, value) }

    /**
     * The setter always rewrites the whole list. Read errors give an empty list without logging,
     * so a corrupt value is replaced at the next assignment.
     */
    var trackedAltriaOfferInteractions: List<AltriaOfferInteraction>
        get() = try {
            prefs.getString(TRACKED_ALTRIA_OFFERS_INTERACTIONS, null)?.let {
                json.decodeFromString<List<AltriaOfferInteraction>?>(it)
            } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        set(value) = prefs.edit {
            putString(
                TRACKED_ALTRIA_OFFERS_INTERACTIONS,
                json.encodeToString(ListSerializer(AltriaOfferInteraction.serializer()), value)
            )
        }

    /**
     * Stored as a set, so interactions that are equal collapse into one; fallbacks match the
     * tracked list.
     */
    var failedAltriaOfferInteractions: Set<AltriaOfferInteraction>
        get() = try {
            prefs.getString(FAILED_ALTRIA_OFFERS_INTERACTIONS, null)?.let {
                json.decodeFromString<Set<AltriaOfferInteraction>?>(it)
            } ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
        set(value) = prefs.edit {
            putString(
                FAILED_ALTRIA_OFFERS_INTERACTIONS,
                json.encodeToString(SetSerializer(AltriaOfferInteraction.serializer()), value)
            )
        }

    /**
     * The setter uses a nullable serializer, so assigning null stores the JSON null literal
     * instead of removing the key, and the getter decodes it back to null. Decode failures are
     * logged and give null.
     */
    var purchaseData: AnalyticsHelper.PurchaseData?
        get() = prefs.getString(TRACK_PURCHASE_DATA, null)?.let {
            try {
                json.decodeFromString<AnalyticsHelper.PurchaseData?>(it)
            } catch (e: Exception) {
                NonFatalLogger.trackNonFatal(e, emptyMap())
                null
            }
        }
        set(value) = prefs.edit {
            putString(
                TRACK_PURCHASE_DATA,
                json.encodeToString(AnalyticsHelper.PurchaseData.serializer().nullable, value)
            )
        }

    /**
     * Writes the same key as showBackgroundLocationPermissionPromptPostTransaction, so marking a
     * purchase completed also sets that prompt flag.
     */
    fun setPurchaseCompleted(completed: Boolean) = prefs.edit { putBoolean(SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION, completed) }

    /**
     * Assigning null removes the key, as with the promo code below.
     */
    var giftCardProvisionToken: String?
        get() = prefs.getString(GIFT_CARD_AUTO_PROVISION_TOKEN_PREF_KEY, null)
        set(value) = prefs.edit { putString(GIFT_CARD_AUTO_PROVISION_TOKEN_PREF_KEY, value) }

    var smartLinkPromoCode: String?
        get() = prefs.getString(SMART_LINK_PROMO_CODE, null)
        set(value) = prefs.edit { putString(SMART_LINK_PROMO_CODE, value) }

    /**
     * All changes in action go into one editor that is applied asynchronously, so several keys,
     * including the public ones, can be written together.
     */
    fun edit(action: SharedPreferences.Editor.() -> Unit) = prefs.edit(action = action)

    /**
     * Uses a literal key that is not in the companion, so it must match any other code that reads
     * it.
     */
    var showPayInside: Boolean
        get() = prefs.getBoolean("SHOW_PAY_INSIDE", false)
        set(value) = prefs.edit { putBoolean("SHOW_PAY_INSIDE", value) }

    var isFbAchAvailable: Boolean
        get() = prefs.getBoolean("ACH_FEATURE_AVAILABLE", false)
        set(value) = prefs.edit { putBoolean("ACH_FEATURE_AVAILABLE", value) }
}
