package com.fenbenix.chevron.feature.pay

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.security.auth.BaseAuthViewModel
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.PaymentMethodWithDiscount
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.payment.TenderTypeAvailability
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.json
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Base view model for the payment screens: payment method selection, gift-card balance
 * lookup, the ACH prompt and the loyalty state of the current store.
 */
abstract class BasePayViewModel(
    localUserHelper: LocalUserHelper,
    biometricController: BiometricController,
    protected val inAuthHelper: InAuthHelper,
    protected val deviceDataHelper: DeviceDataHelper,
    protected val payMethodsApi: PayMethodsApi,
    val offersRepository: OffersRepository,
) : BaseAuthViewModel(localUserHelper, biometricController) {

    /**
     * Stays null until initWithTransaction runs. Reads below treat null as no store and no
     * pay-inside origin.
     */
    var transactionData: TransactionData? = null
        protected set
    private var paymentJob: Job? = null

    protected val paymentState = MutableStateFlow(PaymentState())
    val paymentStateFlow: StateFlow<PaymentState> = paymentState.asStateFlow()

    val rewardsAccount = MutableStateFlow<RewardsAccount?>(null)
    val rewardsAccountFlow: StateFlow<RewardsAccount?> = rewardsAccount.asStateFlow()

    val message = MutableStateFlow(StringFormatter(R.string.empty))
    val messageFlow = message.asStateFlow()

    protected val achAvailable = MutableStateFlow(false)
    val achAvailableFlow = achAvailable.asStateFlow()

    protected val achDiscounted = MutableStateFlow(false)
    val achDiscountedFlow = achDiscounted.asStateFlow()

    val loyaltyState: LoyaltyState? get() = _loyaltyState.value
    private val _loyaltyState = mutableStateOf<LoyaltyState?>(null)

    val hasPayMethods: Boolean get() = _hasPayMethods.value
    private val _hasPayMethods = mutableStateOf(false)

    /** Carries whether the shopper has any payment methods worth showing. */
    @JvmInline
    value class PayMethodRequest(val hasPayMethodsToShow: Boolean)

    /** Carries whether the shopper has any rewards accounts. */
    @JvmInline
    value class RewardsRequest(val hasRewards: Boolean)

    /** Emitted when the grocery rewards row is tapped: open the user's rewards or link one. */
    val rewardsRequest = MutableStateFlow<Event<RewardsRequest>?>(null)

    /** Whether the user chose to buy the fuel discount with points on this payment. */
    val purchaseVoucherChecked = MutableStateFlow(false)

    val payMethodRequest = MutableStateFlow<Event<PayMethodRequest>?>(null)
    val payMethodRequestFlow = payMethodRequest.asStateFlow()

    /** Emitted on pay when no pay method is selected and [tenderTypes] is empty. */
    val addPaymentMethodEvent = MutableStateFlow<Event<Unit>?>(null)
    val addPaymentMethodEventFlow = addPaymentMethodEvent.asStateFlow()

    /** Emitted on pay when no pay method is selected and [tenderTypes] is not empty. */
    val achPromptEvent = MutableStateFlow<Event<Unit>?>(null)
    val achPromptEventFlow = achPromptEvent.asStateFlow()

    val dialogEvent = MutableStateFlow<Event<Unit>?>(null)
    val dialogEventFlow = dialogEvent.asStateFlow()

    /** Carries the pending ACH terms URL to open. */
    val termsUrlEvent = MutableStateFlow<Event<String>?>(null)
    val termsUrlEventFlow = termsUrlEvent.asStateFlow()

    /** Emitted on pay when Google Pay is the selected pay method. */
    val googlePayEvent = MutableStateFlow<Event<Unit>?>(null)
    val googlePayEventFlow = googlePayEvent.asStateFlow()

    /** Emitted when the ACH prompt was tapped but the user has no ACH pay method. */
    val paymentErrorEvent = MutableStateFlow<Event<Unit>?>(null)
    val paymentErrorEventFlow = paymentErrorEvent.asStateFlow()

    val tenderTypes = MutableStateFlow<List<PayMethod>>(emptyList())
    val tenderTypesFlow = tenderTypes.asStateFlow()

    /**
     * Initializes the view model for [data]: tracks whether [tenderTypes] is empty, whether the
     * store has an enabled ACH discount, and loads the user's payment data.
     */
    open fun initWithTransaction(data: TransactionData) {
        // A StateFlow emits its current value first, so hasTenderTypes is set at once and then
        // follows every change for the life of viewModelScope.
        viewModelScope.launch {
            tenderTypesFlow.collect { list ->
                paymentState.update { it.copy(hasSelectablePayMethods = list.isNotEmpty()) }
            }
        }

        transactionData = data
        // True only if the store lists an enabled ACH discount. An empty discount list leaves ACH
        // unavailable.
        achAvailable.value = data.payMethodDiscountsInStore.any {
            it.enabled && it.payMethodType == PayMethodType.ACH
        }

        updateStorePayMethods()
    }

    /**
     * Loads the pay methods, rewards, loyalty status and ACH discount for the current
     * transaction and decides whether the ACH prompt message is shown.
     */
    fun updateStorePayMethods() {
        viewModelScope.launch {
            val user = localUserHelper.objectBox.getCurrentUserEncrypted()
            val payMethods = user?.paymentMethodsList?.let { list ->
                ArrayList(
                    list.filter {
                        // A method is kept only if it is showable, payable, not expired and not
                        // disabled by a feature flag. A user without a list passes null on.
                        it.canShow && it.canPay && !it.isExpired &&
                            !it.isDisabledByFeatureFlag(localUserHelper.preferencesHelper)
                    },
                )
            }?.let { list ->
                // Filter out Venmo if device is not verified
                if (!deviceDataHelper.isVenmoVerified()) {
                    // Venmo methods are dropped unless the device is Venmo-verified.
                    ArrayList(list.filter { it.type != PayMethodType.VENMO })
                } else {
                    list
                }
            }
            onPayMethodsLoaded(payMethods)
            // Only the first rewards account is used; no accounts gives null.
            rewardsAccount.value = user?.rewardsList?.firstOrNull()

            checkLoyalty()

            val prefs = localUserHelper.preferencesHelper.preferences
            // A missing preference or a stored JSON null both give an empty list, which leaves ACH
            // marked as not discounted.
            val discounts = prefs.getString("PAY_METHODS_WITH_DISCOUNTS", null)?.let {
                json.decodeFromString(ListSerializer(PaymentMethodWithDiscount.serializer()).nullable, it)
            } ?: emptyList()
            val discount = discounts.find { it.type == PayMethodType.ACH }
            achDiscounted.value = discount != null
            val tenderTypes = localUserHelper.preferencesHelper.tenderAvailabilities
            val achTender = tenderTypes.find {
                // For a pay-inside transaction the ACH tender must also allow paying inside. With
                // no transaction data this extra check does not apply.
                it.type == PayMethodType.ACH && it.canPay && it.canAdd && it.canShow &&
                    !(transactionData?.payOrigin == PayOrigin.PAY_INSIDE && !it.canPayInside)
            }
            val isAchFeatureAvailable = prefs.getBoolean("ACH_FEATURE_AVAILABLE", false)
            val shouldIgnorePrompt = prefs.getBoolean("ACH_PROMPT_DISABLED_BY_USER", false)
            // Checks the unfiltered list, so a hidden or expired PLCC card also suppresses the
            // prompt.
            val isCreditCardExists = user?.paymentMethodsList?.any {
                it.type.isPlcc
            } == true
            // The prompt needs every condition. An ACH method must not already be selected, the
            // shopper must have no PLCC card, and an ACH tender must be offered.
            if (achAvailable.value && achDiscounted.value && isAchFeatureAvailable && !shouldIgnorePrompt &&
                paymentStateFlow.value.payMethod?.type != PayMethodType.ACH && !isCreditCardExists &&
                achTender != null
            ) {
                // achDiscounted is true only when discount was found, so the fallback never
                // changes the text here.
                message.value = StringFormatter(R.string.ach_use_prompt, discount?.discountDescription ?: "")
            } else {
                message.value = StringFormatter(R.string.empty)
            }
        }
    }

    /** Loads the loyalty state when the current store offers rewards, otherwise clears it. */
    protected suspend fun checkLoyalty() {
        // A missing transaction or store counts as no rewards and clears the loyalty state.
        _loyaltyState.value = if (transactionData?.store?.hasChevTexRewards == true) {
            localUserHelper.getLoyaltyState(offersRepository)
        } else {
            null
        }
    }

    /** Receives the user's payment methods once they are loaded for the current transaction. */
    protected abstract fun onPayMethodsLoaded(payMethods: ArrayList<PayMethod>?)

    /** Handles the result of a Google Pay payment. */
    abstract fun onGooglePayResult(paymentData: PaymentData)

    /** Whether [payMethod] can be used for payment. */
    abstract fun canUsePayMethod(payMethod: PayMethod): Boolean

    /** Opens the payment method selection screen. */
    fun openPaymentMethods() {
        viewModelScope.launch {
            payMethodRequest.value = Event(
                PayMethodRequest(
                    localUserHelper.objectBox.getCurrentUserEncrypted()?.paymentMethodsList?.any {
                        it.canShow && !it.isExpired
                    } == true,
                ),
            )
        }
    }

    /** Logs that the shopper left the pay method screen without choosing one, to add one instead. */
    fun logActionAddPayment() =
        localUserHelper.analyticsHelper.logEvent("add_payment", mapOf("screen_name" to screenName))

    /** Handles the Google Pay sheet's result: a payment goes on, a cancel or failure stops loading. */
    fun onGooglePayResult(result: ApiTaskResult<PaymentData>) {
        val paymentData = result.result
        if (result.status.isSuccess && paymentData != null) onGooglePayResult(paymentData)
        else isLoading.value = false
    }

    /** Prepares the InAuth payload for the check-in location of the current store. */
    fun prepareInAuthPayload() {
        viewModelScope.launch {
            inAuthHelper.preparePayload(transactionData?.store?.checkinLocationId)
        }
    }

    /** Selects the user's ACH pay method, or reports an error when the user has none. */
    fun onAchPromptClick() {
        isLoading.value = true
        launchMain {
            val user = localUserHelper.objectBox.getCurrentUserEncrypted() ?: return@launchMain
            if (user.paymentMethodsList?.any { it.type == PayMethodType.ACH } == true) {
                message.value = StringFormatter(R.string.empty)
                // If there are several ACH methods, the first one is selected.
                val achPaymentMethod = user.paymentMethodsList?.firstOrNull {
                    it.type == PayMethodType.ACH
                }
                if (achPaymentMethod != null) {
                    setPayMethod(achPaymentMethod)
                }
                isLoading.value = false
            } else {
                markAddPaymentStarted()
                paymentErrorEvent.value = Event(Unit)
            }
            return@launchMain
        }
    }

    /** Ignores the ach payment prompt */
    fun dismissAchPrompt() {
        message.value = StringFormatter(R.string.empty)
        localUserHelper.preferencesHelper.edit { putBoolean("ACH_PROMPT_DISABLED_BY_USER", true) }
    }

    /**
     * When user confirms or cancels payment method change at payment start.
     */
    fun proceedWithSelectedPayMethod(
        isConfirmed: Boolean,
        shouldProceedToCome: Boolean,
    ) {
        // Stored on the transaction whether the change was confirmed or cancelled.
        transactionData?.setDefaultPaymentMethod = isConfirmed
        if (isConfirmed) {
            paymentStateFlow.value.payMethod?.let { payMethod ->
                launchMain {
                    // The default is saved in the background. onPayClick below does not wait for
                    // it.
                    payMethod.isDefault = true
                    localUserHelper.updatePayMethod(payMethod)
                }
            }
        }
        if (shouldProceedToCome) {
            onPayClick()
        }
    }

    /** Attempts to initiate payment when the pay button is tapped. */
    fun onPayClick() {
        val payMethod = paymentStateFlow.value.payMethod
        // With nothing selected, the shopper is sent to the ACH prompt when tender types exist,
        // otherwise to add a payment method.
        if (payMethod == null) {
            if (tenderTypesFlow.value.isNotEmpty()) {
                achPromptEvent.value = Event(Unit)
            } else {
                addPaymentMethodEvent.value = Event(Unit)
            }
            return
        }

        if (payMethod.type == PayMethodType.ACH) {
            val prefs = localUserHelper.preferencesHelper.preferences
            // A pending terms URL blocks ACH payment until it is opened. A missing preference
            // counts as empty.
            if ((prefs.getString("ACH_PENDING_TERMS_URL", "") ?: "").isNotEmpty()) {
                termsUrlEvent.value = Event(prefs.getString("ACH_PENDING_TERMS_URL", "") ?: "")
                return
            }
        }

        // Google Pay skips auth(); the payment finishes through onGooglePayResult.
        if (payMethod.type == PayMethodType.GPAY) {
            googlePayEvent.value = Event(Unit)
            return
        }

        auth()
    }

    fun setPayMethod(
        payMethod: PayMethod?,
    ) {
        // Stops any balance lookup still running for the previous selection so its result is
        // dropped rather than applied to the new state.
        paymentJob?.cancel()

        // Replaces the whole state, so any balance or loading flag from the previous method is
        // discarded. hasTenderTypes is recomputed here so that it survives the reset.
        paymentState.value = PaymentState(
            payMethod = payMethod,
            hasSelectablePayMethods = tenderTypesFlow.value.isNotEmpty(),
        )

        if (payMethod != null && payMethod.isGiftCard) {
            if (payMethod.hasBalance()) {
                paymentState.update { state ->
                    state.copy(
                        balance = StringFormatter(R.string.balance, payMethod.balance),
                    )
                }
            } else {
                paymentState.update { state ->
                    state.copy(
                        balanceFetchInProgress = true,
                    )
                }

                paymentJob = launchMain {
                    runCatching {
                        val balanceString = payMethodsApi.getGiftCardBalance(payMethod.guid)
                        // A blank reply or "N/A" counts as no balance. The balance text stays
                        // unset and only the loading flag is cleared below.
                        if (balanceString.isNotBlank() && balanceString != "N/A") {
                            val currentPayMethod = paymentStateFlow.value.payMethod
                            // Only update balance if the pay method is still the same (user hasn't switched)
                            if (currentPayMethod?.guid == payMethod.guid) {
                                // Stores the balance on the pay method object itself as well as in
                                // the displayed state.
                                payMethod.balance = balanceString

                                paymentState.update { state ->
                                    state.copy(
                                        balance = StringFormatter(R.string.balance, listOf(balanceString)),
                                        balanceFetchInProgress = false,
                                    )
                                }
                            }
                        }
                    }

                    // Runs after a stored balance, a blank or "N/A" reply, a switched selection or
                    // a failed call (runCatching swallows it), so the loading flag is cleared
                    // whenever the block finishes.
                    paymentState.update { state ->
                        state.copy(
                            balanceFetchInProgress = false,
                        )
                    }
                }
            }
        }
    }
}
