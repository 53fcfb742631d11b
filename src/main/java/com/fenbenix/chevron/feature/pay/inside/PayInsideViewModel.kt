/*
 * Drives paying for a purchase inside the store on top of BasePayViewModel. When pay methods load,
 * it keeps a still-valid selection, auto-selects a default that can pay inside, or offers only
 * inside-capable methods. A PIN or Google Pay result funnels into startPayment, which needs the
 * transaction data and selected pay method held by the base class and shows an error if either is
 * missing. On success it calls the pump API, stores purchase data, publishes a PayInsideData event
 * and sends analytics. Separate flows track the active vouchers from the repository, reward
 * loading and whether rewards are hidden for the store.
 */
package com.fenbenix.chevron.feature.pay.inside

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.google.android.gms.wallet.PaymentData
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.ActiveVouchersRepository
import com.fenbenix.chevron.data.repository.DataResource
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.pay.BasePayViewModel
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.TransactionInfo
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.GPayData
import com.fenbenix.core.utils.toGPayData
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.extensions.readCallOrigin
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@HiltViewModel
class PayInsideViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    biometricController: BiometricController,
    inAuthHelper: InAuthHelper,
    payMethodsApi: PayMethodsApi,
    deviceDataHelper: DeviceDataHelper,
    private val pumpApi: PumpApi,
    private val rewardsApi: RewardsApi,
    private val activeVouchersRepository: ActiveVouchersRepository,
    offersRepository: OffersRepository,
) : BasePayViewModel(
    localUserHelper,
    biometricController,
    inAuthHelper,
    deviceDataHelper,
    payMethodsApi,
    offersRepository
) {

    /**
     * Stays null until startPayment succeeds; each success replaces it with a new Event pairing
     * the sent transaction data with the server's TransactionInfo.
     */
    private val payInsideDataFlow = MutableStateFlow<Event<PayInsideData>?>(null)
    val payInsideDataState = payInsideDataFlow.asStateFlow()

    /**
     * Set from the store in initWithTransaction, so its value depends on which transaction was
     * last initialised.
     */
    private val rewardsHidden = MutableStateFlow(false)
    val rewardsHiddenState = rewardsHidden.asStateFlow()

    private val activeVouchers = MutableStateFlow<List<ActiveVoucher>>(emptyList())
    val activeVouchersState = activeVouchers.asStateFlow()
    @Suppress("unused")
    private var voucherCollectJob: Job? = viewModelScope.launch {
        activeVouchersRepository.dataState(viewModelScope).collect { vouchers ->
            activeVouchers.value = vouchers.vouchers
        }
    }

    private val rewardsLoading = MutableStateFlow(false)
    val rewardsLoadingState = rewardsLoading.asStateFlow()

    @Parcelize
    class PayInsideData(
        val transactionData: TransactionData,
        val transactionInfo: TransactionInfo
    ): Parcelable

    override fun initWithTransaction(data: TransactionData) {
        super.initWithTransaction(data)
        // A store with hasChevTexRewards = false gives rewardsHidden = true.
        rewardsHidden.value = !data.store.hasChevTexRewards
    }

    override fun onPayMethodsLoaded(list: ArrayList<PayMethod>?) {
        // An empty or null list clears both the offered tender types and any selected method, then
        // stops.
        if (list.isNullOrEmpty()) {
            tenderTypes.value = emptyList()
            setPayMethod(null)
            return
        }

        // we couldn't find the selected tender type, so force pick another tender type or
        // show the pick tender type modal if that's not possible
        val selectedPayMethod = paymentStateFlow.value.payMethod
        // Drops a selection whose guid is absent from the new list, so the default-selection logic
        // below runs again.
        if (selectedPayMethod != null && !list.any { it.guid == selectedPayMethod.guid }) {
            setPayMethod(null)
        }

        // The user had picked a tender type before already
        if (paymentStateFlow.value.payMethod != null) {
            // A selection that survived the check above is kept and nothing else changes.
            return
        }

        // Select default pay method if present and valid, otherwise offer the pay methods usable inside
        val defaultPayMethod = list.firstOrNull { it.isDefault }
        // Example: default A with canPayInside = false and B with canPayInside = true sets this
        // info text, selects nothing and offers [B] below.
        if (defaultPayMethod != null && !defaultPayMethod.canPayInside) {
            paymentState.update { oldState ->
                oldState.copy(
                    info = StringFormatter(R.string.your_default_payment_method_is_not_supported)
                )
            }
        }

        if (defaultPayMethod != null && defaultPayMethod.canPayInside) {
            setPayMethod(defaultPayMethod)
        } else {
            // Runs when there is no default or the default cannot pay inside; no method is
            // selected here.
            tenderTypes.value = list.filter { it.canPayInside }
        }
    }

    override fun canUsePayMethod(payMethod: PayMethod): Boolean {
        // All four checks must pass; an expired method is rejected even when it is shown and
        // payable.
        return payMethod.canShow && payMethod.canPay && payMethod.canPayInside && !payMethod.isExpired
    }

    override fun getScreenName() = "payInside"
    override fun getScreenCategory() = "payInsideDetails"

    override fun onPinVerified(pin: String) {
        // The PIN path leaves gPayData null, and the Google Pay path below leaves pin null.
        startPayment(pin = pin)
    }

    override fun onGooglePayResult(paymentData: PaymentData) {
        startPayment(gPayData = paymentData.toGPayData())
    }

    private fun startPayment(
        pin: String? = null,
        gPayData: GPayData? = null,
    ) {
        // Both guards end the call through showError before isLoading is set, so loading is not
        // left on.
        val payMethod = paymentStateFlow.value.payMethod ?: return showError()
        val transactionData = transactionData ?: return showError()

        isLoading.value = true
        // Both fields are assigned on every call, so a PIN from an earlier attempt is cleared when
        // Google Pay is used, and the reverse.
        transactionData.pin = pin
        transactionData.gPayData = gPayData

        launchMain {
            try {
                // The InAuth payload is fetched only when the user preference enables it;
                // otherwise null is sent to the pump API.
                val logPayload =
                    if (localUserHelper.preferencesHelper.isUseInAuthForTransactions) {
                        inAuthHelper.getLogPayload(transactionData.store.checkinLocationId)
                    } else {
                        null
                    }
                val cmid = deviceDataHelper.fetchPayPalCmid()
                val sessionId = deviceDataHelper.collectJalvafenSessionId()

                // A null response from the server is turned into FenbenixException.UNKNOWN and
                // handled by the catch below.
                val transactionInfo =
                    pumpApi.startTransaction(
                        transactionData,
                        payMethod,
                        logPayload,
                        cmid,
                        sessionId
                    ) ?: throw FenbenixException.UNKNOWN

                // The transaction has already started on the server at this point, but without a
                // STAC it is treated as failed. It is thrown as a FenbenixException so the catch
                // below shows the error and finally clears loading.
                if (transactionInfo.stac.isNullOrEmpty()) {
                    // Report the missing STAC as a non-fatal before failing the payment
                    val exception = IllegalStateException(
                        "PayInside: Stac is empty after transaction has been started ${transactionInfo.transactionId}"
                    )
                    val extras = emptyMap<String, Any>()
                    coroutineContext.readCallOrigin()
                    NonFatalLogger.logger?.invoke(exception, extras)
                    throw FenbenixException.UNKNOWN
                }

                // The rewards flag is read from the view model's current transactionData rather
                // than the local copy taken at the start of the call.
                localUserHelper.preferencesHelper.purchaseData = (
                    AnalyticsHelper.PurchaseData(
                        transactionInfo.transactionId,
                        transactionData.store,
                        this@PayInsideViewModel.transactionData?.store?.hasChevTexRewards == true,
                        null,
                        PayOrigin.PAY_INSIDE
                    )
                )

                localUserHelper.setShowRatingPrompt(true)
                localUserHelper.preferencesHelper.setPurchaseCompleted(true)
                // Published only after the preferences above are written.
                payInsideDataFlow.value = Event(PayInsideData(transactionData, transactionInfo))

                // With no loyaltyState no reward analytics are sent; with pay methods the reward
                // purchase is tracked with its cents discount, otherwise a decline is tracked only
                // if a voucher was available.
                loyaltyState?.let { state ->
                    if (hasPayMethods) {
                        localUserHelper.analyticsHelper.trackRewardPurchase(
                            state.centsDiscount,
                            getScreenCategory(),
                            CoreAnalytics.Scope.MOBILE
                        )
                    } else if (state.isVoucherAvailable) {
                        localUserHelper.analyticsHelper.trackPurchaseDeclined(
                            hasPayMethods = false,
                            scope = CoreAnalytics.Scope.MOBILE
                        )
                    }
                }

                // Tracked on every successful start, whether or not loyaltyState is null.
                localUserHelper.analyticsHelper.trackPurchaseInitiated(
                    transactionData,
                    loyaltyState,
                    PayOrigin.PAY_INSIDE,
                    CoreAnalytics.Scope.MOBILE
                )
            } catch (e: FenbenixException) {
                // Only FenbenixException is caught here. Any other exception skips showError, but
                // finally still resets loading.
                handleException(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    fun onActiveRewardsClick() {
        // Each click launches a new collector on dataFlow; Data results keep it collecting, so
        // repeated clicks can leave several collectors running.
        viewModelScope.launch {
            activeVouchersRepository.dataFlow.collect {
                when (it) {
                    is DataResource.Loading -> rewardsLoading.value = true
                    is DataResource.Error -> {
                        rewardsLoading.value = false
                        handleException(it.cause)
                        // Cancels only the coroutine launched by this click, which ends its
                        // collection after the error is handled; viewModelScope stays active.
                        coroutineContext.job.cancel()
                    }
                    is DataResource.Data -> {
                        rewardsLoading.value = false
                        activeVouchers.value = it.data.vouchers
                    }
                }
            }
        }
    }

    fun onGroceryRewardsAccountSelected() {
        // The request carries whether a rewards account is already set.
        rewardsRequest.value = Event(RewardsRequest(rewardsAccount.value != null))
    }

    fun onPurchaseVoucherChecked(checked: Boolean) {
        // Only records the checkbox state; nothing is purchased here.
        purchaseVoucherChecked.value = checked
    }

    fun redeemVoucherIfNeededOrProceedToPay() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                // Called on every invocation; if it throws, checkLoyalty and onPayClick are
                // skipped and the error is handled.
                rewardsApi.purchaseFuelRollbackVoucher()
                checkLoyalty()
                // Runs only after the voucher purchase and the loyalty refresh finish without a
                // FenbenixException.
                onPayClick()
            } catch (e: FenbenixException) {
                handleException(e)
            } finally {
                isLoading.value = false
            }
        }
    }
}
