/*
 * Keeps the signed-in user's local state and mirrors it from backend responses into the object
 * box, the preferences and several StateFlows, and reports user properties to analytics and the
 * salesforce helper. A full refresh goes through updateUserFromBE: it first stores the config in
 * preferences through updateConfigFromBE. It then gets the matching stored user from
 * provideUserForUpdate, which also marks the user current and logged in. Next it copies the
 * profile, rebuilds payment methods and rewards, saves the user and publishes it in
 * currentUserState. clearUserData and deleteUser undo this: they clear tokens, the current user
 * and runtime storage, and set loggedInState back to false. Most other methods load the current
 * user, change it and write it back through the object box, and they do nothing when no current
 * user is stored.
 */
package com.fenbenix.chevron.utils.user

import com.chevron.extramile.BuildConfig
import android.app.Application
import android.os.SystemClock
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.HeaderController
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.clearRuntimeStorage
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.fragment.ApiFeatures
import com.fenbenix.chevron.fragment.ApiGroceryInfo
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.fragment.ApiUserRewardData
import com.fenbenix.chevron.model.BeConfig
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodDiscount
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PaymentMethodWithDiscount
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.beType
import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.chevron.model.payment.PayMethodsConfig
import com.fenbenix.chevron.model.reward.Rewards
import com.fenbenix.chevron.model.reward.RewardsStep
import com.fenbenix.chevron.model.store.fromApi
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.type.ExternalCarDeviceType
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import com.fenbenix.chevron.type.FeatureType
import com.fenbenix.chevron.type.PaymentMethodType
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.GPayHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.json
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.NonDigitRegex
import com.fenbenix.utils.extensions.areNotificationsEnabled
import com.fenbenix.utils.extensions.separatorsRegex
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * All dependencies are passed in. appScope also runs the start-up login sync from init, and
 * wearHelper is told about every login and logout.
 */
class LocalUserHelper(
    val application: Application,
    val objectBox: ObjectBoxWrapper,
    val tokensHolder: TokensHolder,
    val headerController: HeaderController,
    val salesforce: Salesforce,
    val analyticsHelper: AnalyticsHelper,
    val preferencesHelper: PreferencesHelper,
    val appScope: CoroutineScope,
    val gPayHelper: GPayHelper,
    val wearHelper: WearHelper,
) {
    /**
     * Set to true by provideUserForUpdate and to false by clearUserData. pushEnabledFlow is a
     * read-only view of this same flow, so its value is the login flag.
     */
    val loggedInState = MutableStateFlow(false)
    val pushEnabledFlow: StateFlow<Boolean> = loggedInState.asStateFlow()

    /**
     * Reads the flow's current value directly, so callers need no coroutine.
     */
    fun isLoggedIn(): Boolean = loggedInState.value

    /** The build the analytics and marketing "environment" property names. */
    private val environment: String get() = if (BuildConfig.DEBUG) "debug" else "release"

    /** Marks when sign-up started; the completed profile reports the time it took. */
    fun onEnrollmentStart() = preferencesHelper.preferences.edit()
        .putLong("ENROLLMENT_STARTED_AT_KEY", SystemClock.elapsedRealtime()).apply()

    /**
     * updateUserFromBE sets this to the saved user. provideUserForUpdate sets it to null when it
     * switches to a different stored user, so observers see null during that update.
     */
    val currentUserState = MutableStateFlow<User?>(null)
    val currentUser: StateFlow<User?> = currentUserState.asStateFlow()

    /**
     * Written last by deleteUser, after the data is cleared. Event wraps the strategy so that
     * observers can react to it.
     */
    val deletionEvent = MutableStateFlow<Event<UserDeletionStrategy>?>(null)

    val deletionEventFlow: StateFlow<Event<UserDeletionStrategy>?> = deletionEvent.asStateFlow()

    val hasNonGPayMethodsFlow: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The error that ended the session, published by clearUserData.
     */
    val eventFlow = MutableStateFlow<Event<FenbenixError>?>(null)

    /**
     * Starts as Rewards.EMPTY. applyRewardData replaces it, and clearUserData resets it to EMPTY.
     */
    val rewardsState = MutableStateFlow(Rewards.EMPTY)
    val rewardsFlow: StateFlow<Rewards?> = rewardsState.asStateFlow()

    /**
     * Holds the elapsedRealtime of the last completed updateUserFromBE, and 0 after clearUserData.
     * elapsedRealtime counts from boot, so this value is only comparable with other
     * elapsedRealtime readings.
     */
    var lastRefreshTime: Long = 0

    /** A user who has completed a transaction. */
    val isActiveUser: Boolean get() = currentUser.value?.hasTransactions == true
    var dataCleared: Boolean = false

    /**
     * The sync is launched on appScope, so it finishes some time after construction. Until then
     * the flows keep their initial values.
     */
    init {
        appScope.launch {
            syncLoggedInState(appScope)
        }
    }

    /**
     * Publishes the stored user's profile state again, as on start-up.
     */
    suspend fun updateProfile() = syncLoggedInState(appScope)


    /**
     * Copied from the backend's lastTransactionWasSucceeded in updateUserFromBE. The private
     * setter means only this class changes it.
     */
    var lastTransactionSucceeded: Boolean = false
        private set

    // Copies the backend user record, rewards and payment data into the stored local user,
    // then reports the resulting state to analytics and Salesforce.
    suspend fun updateUserFromBE(
        user: ApiUserInfo,
        config: BeConfig,
        data: ApiUserRewardData?,
        payMethods: List<ApiPayMethod>?,
        groceryInfo: ApiGroceryInfo? = null
    ) {
        // Raised before the try and lowered in the finally, so getUpdateInProgressFlow drops back
        // to false even when a step throws.
        updateInProgressState.value = true
        try {
        // The config is stored before any user field changes. If this step throws, the stored user
        // is left untouched.
        updateConfigFromBE(config)

        user.run {
            // For the same backend id this is a clone of the stored current user. Otherwise
            // another stored or newly created user becomes current, and the login flag goes to
            // true.
            val localUser = provideUserForUpdate(id)

            val userPrefs = preferences
            val profile = profile

            if (isSignupCompleted) {
                analyticsHelper.salesforce.setTag("registered", true)
            }
            localUser.registrationCompleted = isSignupCompleted
            localUser.isPinExist = isPinExist

            localUser.firstName = profile.firstName
            localUser.lastName = profile.lastName
            localUser.zip = profile.zipCode ?: ""
            localUser.birthDate = profile.birthDate

            // Keeps digits only, then the last ten. For example, "+1 (555) 010-9999" becomes
            // "15550109999" and then "5550109999".
            localUser.phone = phone.replace(NonDigitRegex, "").takeLast(10)
            localUser.email = this.email

            if (hasSuccessTransactions) {
                analyticsHelper.salesforce.setTag("transacted", true)
            }
            localUser.hasTransactions = hasSuccessTransactions
            // Normalized the same way as the phone, and stored as an empty string when there is no
            // pending phone.
            localUser.pendingPhone = pendingChangingPhone?.replace(NonDigitRegex, "")?.takeLast(10) ?: ""

            localUser.printReceipts = userPrefs.printReceipts
            localUser.emailReceipts = userPrefs.receiveEmailReceipts
            localUser.emailNews = userPrefs.receiveEmailNewsAndUpdates
            localUser.useBiometric = userPrefs.useBiometric
            localUser.smsNotifications = userPrefs.smsNotifications

            // also() passes the preference on to the salesforce helper while it is assigned. Push
            // messages are enabled there only if system notifications are allowed and the user
            // opted in.
            localUser.pushNotifications = userPrefs.pushNotifications.also {
                salesforce.setPushMessagesEnabled(application.areNotificationsEnabled() && it)
            }

            localUser.createdAt = createdAt
            // Each flag is true for exactly one device type, and any other value gives false.
            localUser.isCarUser = externalCarDevice == ExternalCarDeviceType.AndroidAuto
            localUser.isWatchUser = externalWatchDevice == ExternalWatchDeviceType.GoogleWearOS

            // The payment list is rebuilt before the save below, so the saved user already holds
            // it.
            updateAllPayMethods(
                localUser,
                payMethods,
                config.paymentMethods
            )

            // applyRewardData publishes rewardsState right away, before the user is saved.
            // updateRewardsFromInfo clears the rewards list first, so a null groceryInfo, which is
            // the default, leaves the user with no rewards accounts.
            applyRewardData(localUser, data)
            updateRewardsFromInfo(localUser, groceryInfo)

            localUser.isAgeVerified = isAgeVerified
            localUser.isIdentityVerified = isIdentityVerified

            localUser.rewardsProviderMemberId = data?.rewardProviderMemberId
            localUser.referralCode = referralCode

            // The user is saved first and published after, so observers of currentUser only get a
            // user that has been stored.
            objectBox.encryptAndSaveCurrentUser(localUser)
            // The current user that isActiveUser reads.
            currentUserState.value = localUser

            lastTransactionSucceeded = lastTransactionWasSucceeded
            // Taken only on a completed refresh. clearUserData resets it to 0.
            lastRefreshTime = SystemClock.elapsedRealtime()

            // Identifies the user by backend id and rewards member id. Each property below goes
            // both to analytics and to the salesforce helper.
            with(analyticsHelper) {
                identifyUser(id, data?.rewardProviderMemberId)
                trackLoginStatus(true)
                setUserProperty("mbr_id", data?.rewardProviderMemberId ?: "")
                with(salesforce) {
                    setAttribute("mbr_id", data?.rewardProviderMemberId ?: "")
                }

                // The member status is lowercased, and a null status becomes an empty string.
                setUserProperty("mbr_status", data?.rewardProviderMemberStatus.orEmpty().lowercase()).also {
                    salesforce.setAttribute("mbr_status", data?.rewardProviderMemberStatus.orEmpty().lowercase())
                }

                setUserProperty("environment", environment).also {
                    salesforce.setAttribute("environment", environment)
                }

                // The brand and the login method are fixed strings. They do not come from user
                // data.
                setUserProperty("brand_name", "Acme").also {
                    salesforce.setAttribute("brand_name", "Acme")
                }

                setUserProperty("login_method", "Phone").also {
                    salesforce.setAttribute("login_method", "Phone")
                }

                // This reports only the backend preference. The setPushMessagesEnabled call above
                // also checks the system notification setting.
                setUserProperty("push_opted_in", if (userPrefs.pushNotifications) "Opt-in" else "Opt-out").also {
                    salesforce.setAttribute("push_opted_in", if (userPrefs.pushNotifications) "Opt-in" else "Opt-out")
                }
                salesforce.setTag("push_opted_in", userPrefs.pushNotifications)

                setUserProperty("email_opted_in", if (userPrefs.receiveEmailNewsAndUpdates) "Opt-in" else "Opt-out").also {
                    salesforce.setAttribute("email_opted_in", if (userPrefs.receiveEmailNewsAndUpdates) "Opt-in" else "Opt-out")
                }

                // True when the card number is non-null and non-empty. updateRewardsFromInfo uses
                // isNullOrBlank instead, so a card number made only of spaces sets this tag but
                // adds no account.
                salesforce.setTag("linked-grocery", groceryInfo?.safewayRewardsCardNumber.isNullOrEmpty().not())
                salesforce.setTag("age-verified-successfully", isAgeVerified)
                salesforce.setTag("identity-verified-successfully", isIdentityVerified)

                with(salesforce) {
                    // These come from the profile, while the phone comes from the raw backend
                    // field without the digit cleanup applied above.
                    setAttribute("FirstName", profile.firstName)
                    setAttribute("LastName", profile.lastName)
                    setAttribute("Email", profile.email)
                    setAttribute("ZipCode", profile.zipCode ?: "")
                    setAttribute("Phone", phone)
                }
            }

        }
        } finally {
            updateInProgressState.value = false
        }

    }

    /**
     * Returns silently when no current user is stored. Otherwise it rebuilds the list with
     * updateAllPayMethods and saves the user.
     */
    suspend fun updateCurrentUserPayMethods(
        payMethods: List<ApiPayMethod>?,
        config: PayMethodsConfig
    ) {
        val user = objectBox.getCurrentUserEncrypted() ?: return
        updateAllPayMethods(user, payMethods, config)
        objectBox.saveWithoutEncryption(user, true)
    }

    suspend fun removeRewardsAccount(account: RewardsAccount) {
        objectBox.removeRewardsAccount(account)
    }

    /**
     * Takes the stored user before clearUserData clears the current user, so the record is still
     * at hand for deletion and for the age analytics.
     */
    suspend fun deleteUser(strategy: UserDeletionStrategy) {
        val user = objectBox.getCurrentUserEncrypted()
        // Uses the defaults: tokens are cleared and no error event is published.
        clearUserData()

        /*
        Without a stored user model only the local data is cleared.
         */
        user?.let {

            objectBox.deleteUser(it)

            // Whole days, truncated. An account created 36 hours ago gives 129,600,000 ms, which
            // is 1 day. A missing createdAt gives -1.
            val daysExisted = it.createdAt?.let {createdAt->
                TimeUnit.DAYS.convert(
                    System.currentTimeMillis() - createdAt.time,
                    TimeUnit.MILLISECONDS
                )
            } ?: -1L

            // The CALIFORNIA strategy logs its own event name and parameter key. Every other
            // strategy logs account_deleted.
            if (strategy == UserDeletionStrategy.CALIFORNIA) {
                analyticsHelper.logEvent(
                    "ca_account_delete_popup",
                    mapOf("ca_account_existence_days" to daysExisted)
                )
            } else {
                analyticsHelper.logEvent(
                    "account_deleted",
                    mapOf("account_existence_days" to daysExisted)
                )
            }
        }

        // Published whether or not a stored user existed.
        deletionEvent.value = Event(strategy)
    }

    /**
     * Written with apply(), so the value is saved to disk asynchronously.
     */
    fun setShowRatingPrompt(show: Boolean) {
        preferencesHelper.preferences.edit().putBoolean("SHOW_RATING_PROMPT", show).apply()
    }

    suspend fun getDecryptedCurrentUser(): User? {
        return objectBox.getCurrentUserDecrypted()
    }

    /**
     * Each optional config section is written only when it is present, so an absent section leaves
     * the value saved earlier. The payment summaries and availabilities, the forbidden BINs,
     * inAuthEnabled, the transaction-cancellation flag, the in-auth-for-transactions flag, the
     * store request threshold and the item limit are written on every call.
     */
    suspend fun updateConfigFromBE(beConfig: BeConfig) {
        //set max distance pref, distance limit (never below 15)
        beConfig.maxDistanceCheckinRadius?.let { maxDistanceCheckinRadius ->
            val dynaValue =
                max(maxDistanceCheckinRadius.toLong(), 15L)

            // The floor applies, so 10 becomes 15 and 40 stays 40. The same value goes to
            // preferences and to LocationHelper so both agree.
            preferencesHelper.edit { putLong("CHECK_IN_RADIUS_PREF_KEY", dynaValue) }
            // LocationHelper.maxAccuracyMeters is a static value, so every LocationHelper user
            // sees the new radius at once.
            LocationHelper.maxAccuracyMeters = dynaValue.toFloat()
        }

        // Each card limit is optional on its own. A null limit keeps the count stored earlier.
        beConfig.cardLimits?.maxCountOfPlccCards?.let { value ->
            preferencesHelper.edit { putInt("MAX_COUNT_OF_PLCC_CARDS", value) }
        }
        beConfig.cardLimits?.maxCountOfChevronVisaCards?.let { value ->
            preferencesHelper.edit {
                putInt(
                    "MAX_COUNT_OF_CHEVRON_VISA_CARDS",
                    value
                )
            }
        }
        beConfig.cardLimits?.maxCountOfGiftCards?.let { value ->
            preferencesHelper.edit { putInt("MAX_COUNT_OF_GIFT_CARDS", value) }
        }
        beConfig.cardLimits?.maxCountOfCreditCards?.let { value ->
            preferencesHelper.edit { putInt("MAX_COUNT_OF_CREDIT_CARDS", value) }
        }


        //enable referral program
        beConfig.featureFlags?.let { featuresConfig ->
            preferencesHelper.edit {
                // Stored only when featureFlags is present. Otherwise the earlier value stays.
                putBoolean(
                    "IS_REFERRAL_PROGRAM_ENABLED",
                    featuresConfig.referralProgram
                )
            }
        }
        //save terms and privacy file urls
        beConfig.termsAndPrivacyPolicy?.let { termsAndPrivacyPolicy ->
            termsAndPrivacyPolicy.privacyFileUrl?.let { privacyUrl ->
                preferencesHelper.edit { putString("PRIVACY_URL_KEY", privacyUrl) }
            }
            // Each document URL is stored separately. A null URL keeps the one saved before.
            termsAndPrivacyPolicy.termsFileUrl?.let { termsUrl ->
                preferencesHelper.edit { putString("TERMS_URL_KEY", termsUrl) }
            }
            termsAndPrivacyPolicy.termsConditionsAndPrivacyPolicyFileUrl?.let { termsPrivacyUrl ->
                preferencesHelper.edit { putString("TERM_PRIVACY_URL_KEY", termsPrivacyUrl) }
            }
        }

        // Stored as JSON strings, and rewritten on every call.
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

        // The merchant id goes both to preferences and to the static GPayHelper field, so current
        // GPayHelper callers use it without reading preferences.
        beConfig.gPayMerchantId?.let { merchantId ->
            preferencesHelper.edit {
                putString("GPAY_GATEWAY_MERCHANT_ID", merchantId)
            }
            GPayHelper.gatewayMerchantId = merchantId
        }
        // Converting to a set collapses duplicate BINs and drops their order.
        preferencesHelper.edit { putStringSet("FORBIDDEN_BINS_KEY", beConfig.paymentMethods.forbiddenBINs.toSet()) }

        preferencesHelper.edit { putBoolean("IN_AUTH_ENABLED", beConfig.inAuthEnabled) }

        // Both keys are stored. A blank PCI key is recorded as a non-fatal error unless the
        // current user is a demo user, and having no stored user counts as not a demo user. When
        // the whole section is missing, a non-fatal error is recorded and the keys stored earlier
        // stay.
        beConfig.security?.let { security ->
            preferencesHelper.edit { putString("IN_AUTH_INTERNAL_PUBLIC_KEY", security.keys.inAuthInternalPublicKey) }
            preferencesHelper.edit { putString("PCI_ZONE_PUBLIC_KEY", security.keys.pciZonePublicKey) }
            val currentUser = objectBox.getCurrentUserEncrypted()
            if (security.keys.pciZonePublicKey.isBlank() && (currentUser == null || !currentUser.isDemoUser)) {
                val exception =
                    IllegalStateException("A blank pciZonePublicKey was received. User id: ${currentUser?.backendUserId.orEmpty()}")
                NonFatalLogger.log(exception)
                analyticsHelper.recordNonFatal(exception)
            }
        } ?: run {
            val exception =
                IllegalStateException("Security section is missing in the received configuration object.")
            NonFatalLogger.log(exception)
            analyticsHelper.recordNonFatal(exception)
        }

        // Checkpoints are stored in ascending order of points. For example, (200 pts, 10¢) and
        // (100 pts, 5¢) are stored as [100/5, 200/10]. A null list skips the write.
        beConfig.rewardDiscountCheckpoints?.map { reward ->
            RewardsStep(
                centsPerGallon = reward.discountInCents,
                pts = reward.pointsFrom
            )
        }
            ?.sortedBy { step -> step.pts }
            ?.let { steps ->
                preferencesHelper.edit {
                    putString(
                        "REWARDS_STEP",
                        json.encodeToString(steps)
                    )
                }
            }

        // Each disabled filter goes through fromApi. Filters for which it returns null are dropped
        // before the list is serialized.
        beConfig.store.apply {
            preferencesHelper.edit {
                putString(
                    "DISABLED_STORE_FEATURES_KEY",
                    json.encodeToString(
                        disabledFilters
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
            // A null setting counts as false. Both branches write the same value, so the key
            // always ends up equal to showCancelTransactionButton, or false when that is null.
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

        // Written only when the backend sends the flag. Otherwise the earlier value stays.
        beConfig.showAchInMobileUi?.let {
            preferencesHelper.edit {
                putBoolean("ACH_FEATURE_AVAILABLE", it)
            }
        }

        // Disabled discounts are dropped and the stored list is replaced as a whole. If every
        // discount is disabled, an empty JSON list is stored.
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

        // Both survey strings are written whenever a reward configuration is present.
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
                    payInsidePollingInterval.takeIf {
                        // For example, 300 is stored as 500, 500 stays 500 because takeIf fails
                        // and the fallback is also 500, and 800 stays 800.
                        it > 500
                    } ?: 500
                )
            }
        }

        beConfig.payOutsidePollingInterval?.let { payOutsidePollingInterval ->
            preferencesHelper.edit {
                putInt(
                    "PAY_OUTSIDE_POLLING_INTERVAL",
                    payOutsidePollingInterval.takeIf {
                        // The same 500 ms floor applies to the pay-outside interval.
                        it > 500
                    } ?: 500
                )
            }
        }

        preferencesHelper.edit {
            // A missing setting is stored as false.
            putBoolean("USE_IN_AUTH_FOR_TRANSACTIONS", beConfig.useInAuthForTransactions ?: false)
        }

        preferencesHelper.edit {
            // The threshold is widened to Long because it is stored with putLong.
            putLong(
                "REQUEST_MAP_STORES_THRESHOLD_IN_MILLISECONDS",
                beConfig.store.requestThresholdInMilliseconds.toLong()
            )
        }

        preferencesHelper.edit {
            putInt(
                "MAX_ALLOWED_ITEMS_PER_OFFER_PURCHASE",
                beConfig.maxAllowedItemsPerOfferPurchase
            )
        }

    }

    suspend fun saveTokens(tokensPair: TokensPair){
        tokensHolder.saveTokens(tokensPair)
    }
    /**
     * Readiness comes from the device through GPayHelper. The backend is not asked.
     */
    suspend fun hasGPayLocal(): Boolean = gPayHelper.isGPayReady()
    /**
     * Without a stored current user this is false.
     */
    suspend fun hasPin(): Boolean = objectBox.getCurrentUserEncrypted()?.isPinExist?:false
    suspend fun clearStoredPins() {
        objectBox.clearStoredPins()
    }
    /**
     * Separators are removed with separatorsRegex, a null phone becomes an empty string, and the
     * last ten characters are encrypted. Nothing happens when there is no stored user.
     */
    suspend fun setPhone(phone: String?) { objectBox.getCurrentUserEncrypted()?.apply {
        // Only the last 10 characters of the cleaned number are stored, encrypted
        this.phone = EncryptionUtils.encrypt((phone?.let { separatorsRegex.replace(it, "") }?:"").takeLast(10))
        saveUser(this)
    }
    }
    suspend fun getPayMethodsAddedTypes(): String{
        // Builds "Payment methods added: " followed by each method's backend type name and "; ",
        // then a newline. An empty list or no stored user gives an empty string.
        return objectBox.getCurrentUserEncrypted()?.paymentMethodsList?.let { if (it.isNotEmpty()) "Payment methods added: ${it.fold("") { payMethods, payMethod -> "$payMethods${payMethod.type.beType.name}; " }}\n" else "" } ?: ""
    }

    /**
     * Creates or changes user to match with input userId
     */
    suspend fun provideUserForUpdate(
        userId: String
    ): User {
        val userBox = objectBox.getCurrentUserEncrypted()
        // Same user as stored: a clone() is returned and the current flags are left as they are.
        // Only the path below changes them.
        if (userBox != null && userBox.backendUserId == userId) {
            return userBox.clone()
        }
        val brand = currentBrand
        // A user created here is appended to the loaded list, so the loop below marks it current
        // and saves it.
        val users = objectBox.getAllUsers()
        val user = users.find {
            // a user is already stored for the passed userId
            it.backendUserId == userId
        }
            ?: User(backendUserId = userId).apply {
                // no stored user for the passed userId, create a new one
                users.add(this)
            }

        // Exactly one user, the one matching userId, ends up current. Only users whose flag
        // changed are saved.
        users.forEach { old ->
            val oldValue = old.current
            old.current = old.backendUserId == userId
            if (oldValue != old.current) {
                objectBox.saveWithoutEncryption(old)
            }
        }
        // Cleared so that observers do not keep showing the previous account while the new one is
        // filled in.
        currentUserState.value = null
        // pushEnabledFlow is the login flag, so the watches are told only when the state goes from
        // logged out to logged in.
        val wasLoggedIn = pushEnabledFlow.value
        loggedInState.value = true
        if (!wasLoggedIn) {
            wearHelper.sendLoggedInToWatches(true)
        }
        return user
    }

    // Falls back to 2019-01-01 00:00 UTC when no creation date is known
    suspend fun getUserCreatedDate(): Date = objectBox.getCurrentUserEncrypted()?.createdAt
        ?: Date(1546300800000L)

    /**
     * With null data the user gets 0 points, an empty status, no voucher and no error. Reward
     * steps come from preferences, and the fourth Rewards argument is passed by position.
     */
    fun applyRewardData(user: User, data: ApiUserRewardData?) {
        user.rewardPoints = data?.rewardPoints ?: 0
        user.loyaltyMemberStatus = data?.rewardProviderMemberStatus ?: ""
        user.fuelRollbackVoucher = data?.fuelRollbackVoucher?.fromApi()

        rewardsState.value = Rewards(
            points = user.rewardPoints,
            steps = preferencesHelper.rewardSteps.toImmutableList(),
            memberState = LoyaltyMemberState.fromApi(user.loyaltyMemberStatus),
            user.fuelRollbackVoucher,
            error = data?.notification?.let {
                // A backend notification on the reward data becomes the error carried by Rewards.
                FenbenixError(
                    title = it.title,
                    msg = it.message
                )
            }
        )
    }

    /**
     * Only updateUserFromBE changes this, and others read it through getUpdateInProgressFlow.
     */
    private val updateInProgressState = MutableStateFlow(false)

    fun getUpdateInProgressFlow(): StateFlow<Boolean> = updateInProgressState.asStateFlow()

    suspend fun getTokens(): TokensPair? = tokensHolder.getTokens()

    /**
     * With no stored user every value stays at zero or false, but the offers are still loaded.
     */
    suspend fun getLoyaltyState(
        offersRepository: OffersRepository,
    ): LoyaltyState {
        var activeDiscount = 0
        var pointCost = 0
        var canPurchaseDiscount = false
        objectBox.getCurrentUserEncrypted()?.apply {
            canPurchaseDiscount = isCreatedBeforeVoucherPurchaseCutoff
            fuelRollbackVoucher?.let {
                activeDiscount = it.centsDiscount
                // The point cost is reported only when a discount exists but is not active. For
                // example, centsDiscount 10, activeDiscount 0 and pointCost 500 give discount 10
                // and pointCost 500. If activeDiscount is 10, pointCost stays 0.
                if (it.centsDiscount > 0 && it.activeDiscount == 0) {
                    pointCost = it.pointCost
                }
            }
        }
        val offers = offersRepository.data()
        return LoyaltyState(
            discount = activeDiscount,
            pointCost = pointCost,
            pointsOnFuel = offers.pointsEarnOnFuel,
            pointsOnFuelMultiplier = offers.pointsEarnOnFuelMultiplier,
            canPurchaseDiscount = canPurchaseDiscount
        )
    }

    suspend fun removePaymentMethod(paymentMethod: PayMethod) {
        objectBox.removePaymentMethod(paymentMethod)
    }

    /**
     * Only the PayInside and Ach features are stored. When one type appears twice, the later entry
     * wins.
     */
    fun updateFeatures(apiFeatures: ApiFeatures) {
        apiFeatures.availabilities.forEach {
            val enabled = it.available
            when (it.featureType) {
                FeatureType.PayInside -> preferencesHelper.showPayInside = enabled
                FeatureType.Ach -> preferencesHelper.isFbAchAvailable = enabled
                else -> {}
            }
        }
    }


    suspend fun savePayMethods(list: List<PayMethod>) {
        objectBox.savePayMethods(list)
    }

    /**
     * Does nothing without a stored user. A card matching isAdded is replaced, so the new one goes
     * to the end of the list.
     */
    suspend fun addPaymentMethod(payMethod: PayMethod) {
        val user = objectBox.getCurrentUserEncrypted() ?: return
        //remove possible already added cards, e.g. user has added the same card before
        user.paymentMethodsList.firstOrNull { it.isAdded(payMethod) }?.let {
            user.paymentMethodsList.remove(it)
        }
        //set previous card as default to false if new added card has default flag
        if (payMethod.isDefault) {
            // firstOrNull clears only the first default found. It is saved on its own, because
            // saveUser below covers the user.
            user.paymentMethodsList.firstOrNull { it.isDefault }?.let {
                it.isDefault = false
                objectBox.savePaymentMethod(it)
            }
        }
        user.paymentMethodsList.add(payMethod)
        saveUser(user)
    }

    suspend fun updateGroceryRewardsFromBE(info: ApiGroceryInfo?) {
        objectBox.getCurrentUserEncrypted()?.apply {
            // Clears the rewards list and rebuilds it from info, then saves the user. A null info
            // leaves the list empty.
            updateRewardsFromInfo(this, info)
            saveUser(this)
        }
    }

    /**
     * A non-default method is just saved. A default one also clears and saves the default flag on
     * every other stored method.
     */
    suspend fun updatePayMethod(payMethod: PayMethod) {
        if (payMethod.isDefault) {
            objectBox.getCurrentUserEncrypted()?.paymentMethodsList?.forEach { method ->
                if (method.guid == payMethod.guid) {
                    // This changes only the loaded copy with the matching guid. The passed
                    // payMethod itself is saved below.
                    method.isDefault = true
                } else if (method.isDefault) {
                    // need to remove default flag In others
                    method.isDefault = false
                    objectBox.savePaymentMethod(method)
                }
            }
        }
        //update local db
        objectBox.savePaymentMethod(payMethod)
    }

    suspend fun clearTokens() {
        val brand: Brand = currentBrand
        tokensHolder.clearTokens()
    }

    /**
     * False when there is no user, the list is empty, or the only method is GPAY. For example,
     * [GPAY] gives false, while [VISA] or [GPAY, VISA] gives true.
     */
    suspend fun hasNonGPayMethods(): Boolean {
        val user = objectBox.getCurrentUserEncrypted() ?: return false
        val list = user.paymentMethodsList
        if (list.isEmpty() || list.size < 2 && list.first().type == PayMethodType.GPAY) return false
        return true
    }

    suspend fun getRefreshToken() = tokensHolder.getTokens()?.refreshToken

    /**
     * The pin is cleared on the stored user first. Non-GPay methods and rewards accounts are then
     * cleared even when no user is stored.
     */
    suspend fun resetPin() {
        objectBox.getCurrentUserEncrypted()?.let {
            it.pinWasReset = true
            it.pin = ""
            saveUser(it)
        }
        objectBox.clearNonGPayMethods()
        objectBox.clearRewardsList()
    }

    /**
     * Rebuilds the user's payment list from the API list and the config. Local GPay readiness is
     * merged in, gift cards are moved to the front, and linked-payment tags are reported for the
     * result.
     */
    suspend fun updateAllPayMethods(
        user: User,
        methods: List<ApiPayMethod>?,
        data: PayMethodsConfig
    ) {
        // Two API method types are excluded, and each remaining one is mapped using the config
        // availabilities. A null list becomes an empty one below.
        val modifiedMethods = methods?.filter {
            it.paymentMethodType != PaymentMethodType.SafewayClub &&
                it.paymentMethodType != PaymentMethodType.ApplePay
        }?.map {
            PayMethod.fromApi(it, data.availabilities)
        }
        // Each GPAY permission that is missing here defaults to true below.
        val passAvailable = data.availabilities.firstOrNull { it.type == PayMethodType.GPAY }

        val fixedList = (modifiedMethods?.toMutableList() ?: mutableListOf()).also { list ->
            val hasLocal = hasGPayLocal()
            // The cases: ready locally but absent from the API adds a fixed GPAY entry at index 0,
            // present in the API but not ready locally removes it, both updates it, and neither
            // leaves the list unchanged.
            val hasApi = list.any { it.type == PayMethodType.GPAY }
            when {
                hasLocal && !hasApi -> PayMethodType.GPAY.let {
                    // The inserted entry uses the type name as both identifier and guid, and it
                    // can't be removed.
                    list.add(
                        0, PayMethod(
                            type = it,
                            identifier = it.typeName,
                            guid = it.typeName,
                            canAdd = passAvailable?.canAdd ?: true,
                            canShow = passAvailable?.canShow ?: true,
                            canPay = passAvailable?.canPay ?: true,
                            canPayInside = passAvailable?.canPayInside ?: true,
                            canRemove = false
                        )
                    )
                }

                !hasLocal && hasApi -> list.removeAll { it.type == PayMethodType.GPAY }
                // Only the first GPAY entry from the API is adjusted.
                hasLocal && hasApi -> list.firstOrNull { it.type == PayMethodType.GPAY }?.apply {
                    identifier = PayMethodType.GPAY.typeName
                    canAdd = passAvailable?.canAdd ?: true
                    canShow = passAvailable?.canShow ?: true
                    canPay = passAvailable?.canPay ?: true
                    canPayInside = passAvailable?.canPayInside ?: true
                    canRemove = false
                }
            }
        }.let {
            // Used as a mutable ArrayList from here on.
            it as? ArrayList<PayMethod> ?: ArrayList(it)
        }.apply {
            val giftCards = ArrayList<PayMethod>()
            // Moves gift cards to the front and keeps their order. For example, [GPAY, VISA,
            // GIFT1, GIFT2] becomes [GIFT1, GIFT2, GPAY, VISA]. removeAll is true only when
            // something was removed.
            if (removeAll { method -> method.isGiftCard.also { if (it) giftCards.add(method) } }) addAll(0, giftCards)
        }

        user.paymentMethodsList.run {
            // Locks on the user's list while its contents are swapped in place, so the list object
            // stays the same.
            synchronized(this) {
                clear()
                addAll(fixedList)
            }
        }
        var paypal = false
        var venmo = false
        var plcc = false
        var plccVisa = false
        var giftCard = false
        var openLoop = false
        var ach = false
        var googlePay = false
        fixedList.forEach {
            when (it.type) {
                PayMethodType.PAYPAL -> paypal = true
                PayMethodType.VENMO -> venmo = true
                PayMethodType.PLCC -> plcc = true
                PayMethodType.PLCC_VISA -> plccVisa = true
                PayMethodType.ACH -> ach = true
                PayMethodType.GPAY -> googlePay = true
                else -> {
                    // Among the remaining types, the gift card check runs first, so a method that
                    // is both a gift card and open loop counts only as a gift card.
                    if (it.isGiftCard) {
                        giftCard = true
                    } else if (it.isOpenLoop) {
                        openLoop = true
                    }
                }
            }
        }
        // googlePay is left out, so a list holding only GPAY reports linked-payment as false.
        val hasAny = paypal || venmo || plcc || giftCard || openLoop
            || plccVisa || ach

        analyticsHelper.salesforce.setTag("linked-payment", hasAny)
        analyticsHelper.salesforce.setTag("linked-paypal", paypal)
        analyticsHelper.salesforce.setTag("linked-venmo", venmo)

        (if (plcc) "Opt-in" else "Opt-out").let {
            analyticsHelper.setUserProperty("PlccLinked", it)
            analyticsHelper.salesforce.setAttribute("PlccLinked", it)
            analyticsHelper.salesforce.setTag("linked-plcc", plcc)
        }
        analyticsHelper.salesforce.setTag("linked-ach", ach)
        analyticsHelper.salesforce.setTag("linked-open-loop", openLoop)
        analyticsHelper.salesforce.setTag("ChevronVisaLinked", plccVisa)
        analyticsHelper.salesforce.setTag("GiftCardLinked", giftCard)
        analyticsHelper.salesforce.setTag("available-googlePay", googlePay)
    }


    // While the flag is off, notifications count as allowed; otherwise the stored user decides.
    suspend fun isNotificationsAllowed(): Boolean = if (!pushEnabledFlow.value) {
        true
    } else {
        // A missing user gives false, because null == true is false.
        val user = objectBox.getCurrentUserEncrypted()
        user?.pushNotifications == true
    }

    suspend fun updateCurrentUserRewardData(data: ApiUserRewardData?) {
        // Does nothing without a stored user. Otherwise the rewards state is published and the
        // user is saved.
        objectBox.getCurrentUserEncrypted()?.let { user ->
            applyRewardData(user, data)
            saveUser(user)
        }
    }

    suspend fun clearUserData(error: FenbenixError? = null, forceClear: Boolean = true) {
        val currentBrandVal: Brand = currentBrand
        // With forceClear set to false the tokens are kept, and only the local user data is
        // cleared.
        if (forceClear) {
            clearTokens()
        }

        // The current user is cleared before the flows are reset. Callers such as deleteUser must
        // read the user before calling this.
        objectBox.clearCurrentUser()

        //Clean service state
        BaseTransactionPollingService.resetState()
        //Clean storage
        clearRuntimeStorage()
        // Unlike login, the watches are told on every call, even when the user was already logged
        // out.
        loggedInState.value = false
        rewardsState.value = Rewards.EMPTY
        lastRefreshTime = 0
        wearHelper.sendLoggedInToWatches(false)
        if (error != null) {
            // Only an error is published; a plain logout leaves eventFlow unchanged, so its
            // observers get no event.
            eventFlow.value = Event(error)
        }
        //Track user logout
        analyticsHelper.trackEvent(
            "user_logout",
            mapOf("login_status" to "Logged out")
        )
        analyticsHelper.trackLoginStatus(false)
        // Passing null ids detaches the analytics identity from the former user.
        analyticsHelper.identifyUser(null, null)

        // Offer-interaction state in preferences is emptied, so the next user starts without it.
        preferencesHelper.failedAltriaOfferInteractions = setOf()
        preferencesHelper.trackedAltriaOfferInteractions = listOf()
        preferencesHelper.pendingActivationOfferId = null
    }


    // Stores the user through the object box without encrypting it.
    suspend fun saveUser(user: User) =
        objectBox.saveWithoutEncryption(user)

    /**
     * Sits on the companion, so it can be called without an instance.
     */
    companion object {
        // Replaces the user's rewards accounts with the card number from the grocery info, if there is one.
        fun updateRewardsFromInfo(user: User, info: ApiGroceryInfo?) {
            // The list is always cleared first, so a null or blank card number leaves no rewards
            // accounts.
            user.rewardsList.clear()
            val cardNumber = info?.safewayRewardsCardNumber
            if (!cardNumber.isNullOrBlank()) {
                // Holds at most one account, built from the grocery card number.
                val safeway = RewardsAccount(loyaltyId = cardNumber)
                user.rewardsList.add(safeway)
            }
        }

    }

}
