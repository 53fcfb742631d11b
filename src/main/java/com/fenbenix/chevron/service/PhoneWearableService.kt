/*
 * Answers Wear OS messages on the phone, covering the user profile, payment methods, maintenance
 * status, PIN checks, store check-in, combined local data and the start of a fuel transaction.
 * Each handler is a suspend extension on the incoming MessageEvent. It decodes the JSON payload
 * into a nullable request, replies with helper.fallbackError when decoding throws, and stops
 * without a reply when the payload decodes to null. It then calls the injected APIs and local user
 * storage and turns a FenbenixException into a wear error reply. Transaction state is shared with
 * BaseTransactionPollingService through its flows, and follow-up work such as gift-card balance
 * refreshes is launched after the reply is sent.
 */
package com.fenbenix.chevron.service

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.api.request.PinApi
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.model.AppType
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.type.ExternalWatchDeviceType
import com.fenbenix.chevron.model.store.fromApi
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.sendReply
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.wear.model.CheckInRequest
import com.fenbenix.chevron.wear.model.CheckInResult
import com.fenbenix.chevron.wear.model.Config
import com.fenbenix.chevron.wear.model.LocalData
import com.fenbenix.chevron.wear.model.LocalDataRequest
import com.fenbenix.chevron.wear.model.PinRequest
import com.fenbenix.chevron.wear.model.StartTransactionRequest
import com.fenbenix.chevron.wear.model.UserRequest
import com.fenbenix.chevron.wear.model.UserWear
import com.fenbenix.core.utils.CoreAnalytics.Scope
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.json
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.extensions.launchInIoScope
import com.fenbenix.utils.recordException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable

/**
 * Hilt injects the lateinit fields below, so they are not set until injection has run and reading
 * them earlier throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint(WearableListenerService::class)
class PhoneWearableService : Hilt_PhoneWearableService() {

    @Inject
    lateinit var payMethodsApi: PayMethodsApi

    @Inject
    lateinit var helper: WearHelper

    @Inject
    lateinit var prefs: PreferencesHelper

    @Inject
    lateinit var localUserHelper: LocalUserHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var pinApi: PinApi

    @Inject
    lateinit var authApi: AuthApi

    @Inject
    lateinit var storeApi: StoreApi

    @Inject
    lateinit var pumpApi: PumpApi

    @Inject
    lateinit var consentManager: ConsentManager

    /**
     * Scope that runs every message handler, the parallel store fetch in getLocalData and the
     * background setWatchUserSafely call.
     */
    @Inject
    lateinit var appScope: CoroutineScope

    @Inject
    lateinit var offersRepository: OffersRepository

    @Inject
    lateinit var inAuthHelper: InAuthHelper

    /**
     * Each message is handled in its own coroutine on appScope, so handlers can overlap and
     * outlive this call. Paths routeWearMessage doesn't know are dropped without a reply.
     */
    override fun onMessageReceived(msg: MessageEvent) {
        appScope.launch {
            routeWearMessage(msg)
        }
    }

    /**
     * Replies with the UserWear built by provideUser, or with sessionError when there is no stored
     * user. With forceUpdate set and no transaction running, it also consumes the saved
     * purchaseData and tracks that purchase's receipt for the watch.
     */
    internal suspend fun MessageEvent.getUser() {
        val req: UserRequest? = try {
            val data = String(data)
            json.decodeFromString(UserRequest.serializer().nullable, data)
        } catch (ex: Exception) {
            ex.recordException()
            sendReply(helper.fallbackError)
            return
        }
        // A payload that decodes to null gets no reply at all.
        if (req == null) return

        try {
            // Wrapping the block in run lets return@run skip the remaining steps while still
            // reaching refreshPollingState and the analytics tagging below.
            run {
                val userWear = provideUser(req, null)
                if (userWear == null) {
                    sendReply(helper.sessionError.value)
                    return@run
                }
                sendReply(userWear)

                if (req.forceUpdate.not()) return@run
                // Purchase tracking is skipped while a transaction is still polling, and
                // purchaseData stays stored for a later forced update.
                if (BaseTransactionPollingService.transactionInProgressFlow.value) return@run

                val purchaseData = prefs.purchaseData ?: return@run
                // Cleared before the receipt request, so a purchase is tracked at most once even
                // when that request fails.
                prefs.purchaseData = null

                // a failed receipt request is only logged
                try {
                    analyticsHelper.trackPurchase(
                        receipt = pumpApi.requestReceipt(purchaseData.transactionId, null),
                        purchaseData = purchaseData,
                        analyticsScope = Scope.WATCH
                    )
                } catch (e: FenbenixException) {
                    e.recordException()
                }
            }
        } catch (e: FenbenixException) {
            // A FenbenixException from provideUser or the receipt step is answered with an error
            // reply. Execution then continues to the polling refresh and analytics below.
            sendReply(helper.toWearException(e))
        }

        // Runs on every path past decoding, including the session-error and exception replies.
        refreshPollingState()
        analyticsHelper.let {
            it.setUserProperty("watchAppUser", "Yes")
            Salesforce.setAttribute(key = "watchAppUser", value = "Yes")
            it.salesforce.setTag(tag = "watchUser", add = true)
        }

    }

    /**
     * Validates the request, resolves the payment method the watch chose, starts
     * TransactionPollingService with a TransactionData and acknowledges the request with a null
     * reply.
     */
    internal suspend fun MessageEvent.startTransaction() {
        // try decode
        val req: StartTransactionRequest? = try {
            val data = String(data)
            json.decodeFromString(StartTransactionRequest.serializer().nullable, data)
        } catch (ex: Exception) {
            ex.recordException()
            sendReply(helper.fallbackError)
            return
        }
        if (req == null) return

        // When a transaction is already in progress, the watch gets the current polling state and
        // a null reply, and no second transaction is started.
        if (BaseTransactionPollingService.transactionInProgressFlow.value) {
            refreshPollingState()
            sendReply(null)
            return
        }
        // Clears the polling service's shared state before the new transaction begins.
        BaseTransactionPollingService.resetState()

        // The watch sends the SHA-256 of the guid, not the guid itself, so each stored guid is
        // hashed and compared. A missing user or no match ends in fallbackError.
        val paymentMethod = localUserHelper.getDecryptedCurrentUser()
            ?.paymentMethodsList
            ?.firstOrNull { EncryptionUtils.sha256(it.guid) == req.payMethod.guid }
        if (paymentMethod == null) {
            sendReply(helper.fallbackError)
            return
        }
        // Becomes the default only when the watch asks for it and it isn't the default already,
        // which avoids a needless storage write.
        if (paymentMethod.isDefault.not() && req.setDefaultPaymentMethod) {
            paymentMethod.isDefault = true
            localUserHelper.updatePayMethod(paymentMethod)
        }

        val transactionData = TransactionData(
            store = req.store,
            config = req.config,
            pumpNumber = req.pumpNumber,
            carWash = req.carWash,
            payMethod = paymentMethod,
            gPayData = req.gPayData,
            setDefaultPaymentMethod = req.setDefaultPaymentMethod,
            userLocation = req.userLocation,
            pin = req.pin,
            payOrigin = req.payOrigin,
            appType = AppType.WATCH,
            purchaseVoucher = req.purchaseFuelRollbackVoucher
        )
        val myBundle = Bundle().apply { putParcelable("TRANSACTION_DATA", transactionData) }
        val service = Intent(this@PhoneWearableService, TransactionPollingService::class.java)
            .apply { putExtras(myBundle) }

        // The service started this way must call startForeground shortly after starting, or
        // Android stops it.
        startForegroundService(service)

        // Spending a rollback voucher is tracked as a reward purchase with its cent discount.
        // Leaving an available voucher unused is tracked as a declined offer. Any other case is
        // not tracked.
        with(localUserHelper.getLoyaltyState(offersRepository)) {
            when {
                req.purchaseFuelRollbackVoucher -> {
                    analyticsHelper.trackRewardPurchase(
                        centsDiscount = centsDiscount,
                        screenName = "payConfirmDetails",
                        analyticsScope = Scope.WATCH
                    )
                }

                isVoucherAvailable -> {
                    analyticsHelper.trackPurchaseDeclined(
                        hasPayMethods = true,
                        scope = Scope.WATCH
                    )
                }
            }
        }

        sendReply(null)
    }

    /**
     * Sends the watch the payment methods that can be shown and used, are not expired and are not
     * disabled by a feature flag. It then refreshes gift-card balances in the background when any
     * are missing.
     */
    internal suspend fun MessageEvent.getPaymentMethods() {
        try {
            val payMethods = localUserHelper.getDecryptedCurrentUser()?.paymentMethodsList.orEmpty()
                .filter {
                    it.canShow && it.canPay && !it.isExpired &&
                            !it.isDisabledByFeatureFlag(prefs)
                }
            sendReply(payMethods.map { it.toPayMethodWear() })

            // The balance refresh runs only when some gift card lacks a balance. The reply has
            // already gone out with the stored values.
            if (payMethods.none { it.isGiftCard && it.hasBalance().not() }) return

            launchInIoScope {
                updateGiftBalances()
            }
        } catch (e: FenbenixException) {
            sendReply(helper.toWearException(e))
        }
    }

    /**
     * Reports true only when the config call fails with FenbenixException.MAINTENANCE_MODE.
     * Success or any other FenbenixException reports false.
     */
    internal suspend fun MessageEvent.checkMaintenanceMode() {
        val mantenance: Boolean = try {
            authApi.getConfigFast()
            false
        } catch (e: FenbenixException) {
            e == FenbenixException.MAINTENANCE_MODE
        }
        sendReply(mantenance)
    }

    /**
     * Fetches balances for stored gift cards that have none, writes them into those cards and
     * saves the cards. It returns the updated list, or null when no card needs a balance or the
     * API call fails.
     */
    internal suspend fun updateGiftBalances(): List<PayMethod>? {
        return try {
            val giftCards = localUserHelper.getDecryptedCurrentUser()?.paymentMethodsList?.filter {
                it.isGiftCard &&
                        !it.hasBalance()
            }
            if (giftCards.isNullOrEmpty()) return null

            val response = payMethodsApi.getGiftCardsBalances(giftCards.map { it.guid })
            // Cards missing from the response keep their old balance, and ids in the response that
            // match no card are ignored.
            response.forEach { present ->
                giftCards.find { it.guid == present.id }?.let {
                    it.balance = present.balance
                }
            }
            // The filtered cards are saved even when the response updated none of them.
            localUserHelper.savePayMethods(giftCards)
            giftCards
        } catch (e: FenbenixException) {
            null
        }
    }

    /**
     * Checks the PIN with the backend. It replies null on success and with the mapped error
     * otherwise.
     */
    internal suspend fun MessageEvent.verifyPin() {
        val request = try {
            json.decodeFromString(PinRequest.serializer().nullable, String(data))
        } catch (ex: Exception) {
            ex.recordException()
            sendReply(helper.fallbackError)
            return
        }
        if (request == null) return

        try {
            pinApi.verifyPin(request.pin)
        } catch (e: FenbenixException) {
            // Only error code 5032 also resets the locally stored PIN before the error reply.
            if (e.hasError(5032))
                localUserHelper.resetPin()
            // sendReply returns Unit, so its call can be returned directly from this Unit
            // function.
            return sendReply(helper.toWearException(e))
        }
        sendReply(null)
    }

    /**
     * Checks the user in at a store and replies with the pumps, car-wash options, transaction
     * config and whether any usable payment method exists.
     */
    internal suspend fun MessageEvent.checkinStore() {
        val req: CheckInRequest? = try {
            json.decodeFromString(CheckInRequest.serializer().nullable, String(data))
        } catch (ex: Exception) {
            ex.recordException()
            sendReply(helper.fallbackError)
            return
        }
        if (req == null) return

        try {
            val location = req.userLocation
            val checkinData = storeApi.checkInStore(req.checkinLocationId, location)

            // Null pump entries are dropped. A store with no remaining pump is answered with
            // fallbackError instead of a result.
            val pumps = checkinData.fuelPumps.filterNotNull().map { it.pumpNumber }.toIntArray()
            if (pumps.isEmpty()) {
                sendReply(helper.fallbackError)
                return
            }
            val transactionConfig = checkinData.transactionConfiguration.fromApi()

            // GPay counts only when the watch reports GPay support. Unlike provideUser, this
            // filter doesn't check feature flags.
            val payMethods =
                localUserHelper.getDecryptedCurrentUser()?.paymentMethodsList?.filter {
                    it.canShow && it.canPay && !it.isExpired &&
                            (it.type != PayMethodType.GPAY || req.hasGPay)
                }.orEmpty()

            val result = CheckInResult(
                carWashes = checkinData.additionalFuelingServices.fromApi(),
                availablePumps = pumps,
                config = transactionConfig,
                hasValidPayMethods = payMethods.isNotEmpty()
            )
            sendReply(result)

            // Pushes the polling state to the watch in the background, so the check-in reply isn't
            // delayed.
            launchInIoScope {
                refreshPollingState()
            }

            // Gift-card balances are refreshed here only when prefs.isUseInAuthForTransactions is
            // set.
            if (!prefs.isUseInAuthForTransactions) return

            launchInIoScope {
                updateGiftBalances()
            }
        } catch (e: FenbenixException) {
            sendReply(helper.toWearException(e))
        }
    }

    /**
     * Replies with stores and the user in one LocalData.
     */
    internal suspend fun MessageEvent.getLocalData() {
        val request: LocalDataRequest? = try {
            json.decodeFromString(LocalDataRequest.serializer().nullable, String(data))
        } catch (ex: Exception) {
            ex.recordException()
            sendReply(helper.fallbackError)
            return
        }
        if (request == null) return

        val localData: LocalData = try {
            // stores load in parallel while the user is provided
            val stores = appScope.async {
                fetchStores(request)
            }

            val user = provideUser(UserRequest(request.hasGPay, false), request.location) ?: run {
                sendReply(helper.sessionError.value)
                // Leaving here skips stores.await(), while the store fetch keeps running on
                // appScope.
                return
            }

            // await rethrows a failure from fetchStores, and a FenbenixException from it becomes
            // the error reply below.
            LocalData(stores.await(), user)
        } catch (e: FenbenixException) {
            sendReply(helper.toWearException(e))
            return
        }
        sendReply(localData)
    }

    /**
     * Builds the watch's view of the stored user and returns null when no user is stored. With
     * forceUpdate, it first checks the backend user and may throw FenbenixException code -512.
     */
    suspend fun provideUser(
        request: UserRequest,
        lng: LatLng?
    ): UserWear? {
        val tokensUser = localUserHelper.getDecryptedCurrentUser() ?: return null

        val user: User? = if (request.forceUpdate) {
            val authUser = authApi.currentUser(lng)
            // A forced refresh fails unless the backend user is both a watch user and the stored
            // (default) user.
            if (authUser.user.externalWatchDevice != ExternalWatchDeviceType.GoogleWearOS ||
                authUser.user.id != tokensUser.backendUserId) throw FenbenixException(
                listOf(FenbenixError(code = -512))
            )
            // read the stored user again after the backend refresh
            localUserHelper.getDecryptedCurrentUser()
        } else tokensUser
        // The user is marked as a watch user in the background when there is no user or the user
        // isn't a watch user yet.
        if (user == null || !user.isWatchUser) appScope.launch { setWatchUserSafely() }

        // A method is eligible when it can be shown and used, is not expired, is not disabled by a
        // feature flag, and is not GPay unless the watch supports GPay.
        val payMethods = user?.paymentMethodsList.orEmpty()
            .filter {
                it.canShow && it.canPay && !it.isExpired &&
                        (it.type != PayMethodType.GPAY || request.hasGPay) &&
                        !it.isDisabledByFeatureFlag(prefs)
            }
        // With one eligible method, that method is chosen even if it isn't the default. With
        // several, the default is chosen. For example, two eligible methods with neither marked
        // default give a null payMethodWear while hasPayMethods is still true.
        val payMethod = if (payMethods.size == 1) payMethods.first()
        else payMethods.find { it.isDefault }

        // The gateway merchant id is read from preferences, and the key name itself is returned
        // when nothing is stored.
        val config = Config(
            prefs.getCheckInRadius(),
            prefs.preferences.getString(
                "GPAY_GATEWAY_MERCHANT_ID",
                "GPAY_GATEWAY_MERCHANT_ID"
            ).orEmpty(),
            1
        )
        // A null user still yields a UserWear here, with no payment methods, no rewards and an
        // empty backendUserId.
        return UserWear(
            payMethodWear = payMethod?.toPayMethodWear(),
            hasPayMethods = payMethods.isNotEmpty(),
            hasRewards = user?.rewardsList.isNullOrEmpty().not(),
            config = config,
            backendUserId = user?.backendUserId ?: "",
            loyaltyState = localUserHelper.getLoyaltyState(offersRepository)
        )
    }

    /**
     * Being reified lets the concrete type of value reach helper.sendReply, and every handler's
     * reply goes through this method.
     */
    private inline fun <reified T> MessageEvent.sendReply(value: T) {
        helper.sendReply(this, value)
    }

    /**
     * Sends the current pollingStateFlow value to the watch. It is called after getUser, during
     * check-in and when a start is refused because a transaction is already running.
     */
    fun refreshPollingState() {
        BaseTransactionPollingService.pollingStateFlow.value.sendToWear(helper)
    }
}
