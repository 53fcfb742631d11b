/*
 * Keeps the fueling payment confirmation state: car wash choice, pump number, voucher visibility
 * and a one-time transaction event, on top of the pay-method handling inherited from
 * BasePayViewModel. initWithTransaction seeds the pump number and voucher flag, and
 * onPayMethodsLoaded keeps the selected pay method consistent with the latest list. A verified PIN
 * or a Google Pay result both lead to submitPayment. That step needs a transaction and a selected
 * pay method, or it shows an unknown error. It fills the shared TransactionData, emits it, then
 * records analytics.
 */
package com.fenbenix.chevron.feature.pay.fueling.details

import com.google.android.gms.wallet.PaymentData
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.pay.BasePayViewModel
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialogHostViewModel
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.GPayData
import com.fenbenix.core.utils.toGPayData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class FuelingDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    biometricController: BiometricController,
    inAuthHelper: InAuthHelper,
    deviceDataHelper: DeviceDataHelper,
    payMethodsApi: PayMethodsApi,
    offersRepository: OffersRepository
) : BasePayViewModel(
    localUserHelper,
    biometricController,
    inAuthHelper,
    deviceDataHelper,
    payMethodsApi,
    offersRepository
), CarWashDialogHostViewModel {

    /**
     * Holds a default CarWash until setCarWash is called; submitPayment copies whatever is here
     * into the transaction.
     */
    private val carWashState = MutableStateFlow(CarWash())
    val carWash: StateFlow<CarWash> = carWashState.asStateFlow()

    /**
     * Mutable from elsewhere in the module; submitPayment only checks whether it is non-empty.
     */
    internal val carWashListState = MutableStateFlow<List<CarWash>>(emptyList())
    val carWashList: StateFlow<List<CarWash>> = carWashListState.asStateFlow()

    private val pumpNumberState = MutableStateFlow(0)
    val pumpNumber: StateFlow<Int> = pumpNumberState.asStateFlow()

    /**
     * Exposed twice: mutable as carWashEvent and read-only as optionalValue, both backed by this
     * one flow.
     */
    val carWashEvent = MutableStateFlow<Event<Unit>?>(null)
    val optionalValue: StateFlow<Event<Unit>?> = carWashEvent.asStateFlow()

    /* ------------------------------------------------------------- one-time */
    private val transactionEventState = MutableStateFlow<Event<TransactionData>?>(null)
    val transactionEvent: StateFlow<Event<TransactionData>?> = transactionEventState.asStateFlow()

    /**
     * True when the transaction's store has no hasChevTexRewards, as set in initWithTransaction.
     */
    private val voucherHiddenState = MutableStateFlow(false)
    val voucherHidden: StateFlow<Boolean> = voucherHiddenState.asStateFlow()

    // ---- BasePayViewModel hooks ----
    override fun getScreenName(): String = "fueling"

    override fun getScreenCategory(): String = "payConfirmDetails"

    /**
     * All three checks must pass, so a method that can show and pay but is expired is rejected.
     */
    override fun canUsePayMethod(payMethod: PayMethod): Boolean =
        payMethod.canShow && payMethod.canPay
        && !payMethod.isExpired

    /**
     * Runs the base setup first, then copies the pump number into state that submitPayment writes
     * back to the transaction.
     */
    override fun initWithTransaction(data: TransactionData) {
        super.initWithTransaction(data)
        pumpNumberState.value = data.pumpNumber
        voucherHiddenState.value = !data.store.hasChevTexRewards
    }

    /**
     * Reconciles the selection with a freshly loaded list. Example: selected guid A, list holds B
     * marked default; A is cleared, then B is selected. A null or empty list clears both tender
     * types and selection.
     */
    override fun onPayMethodsLoaded(payMethods: ArrayList<PayMethod>?) {
        if (payMethods.isNullOrEmpty()) {
            tenderTypes.value = emptyList()
            setPayMethod(null)
            return
        }

        val currentPayMethod = paymentStateFlow.value.payMethod
        if (currentPayMethod != null) {
            // Matching is by guid, so a reloaded object for the same method keeps the selection.
            val stillExists = payMethods.any { it.guid == currentPayMethod.guid }
            if (!stillExists) setPayMethod(null)
        }

        // Read again because the step above may have just cleared it.
        if (paymentStateFlow.value.payMethod == null) {
            val defaultPayMethod = payMethods.firstOrNull { it.isDefault }
            if (defaultPayMethod != null) {
                setPayMethod(defaultPayMethod)
            } else {
                // With no default, the full list is published and the selection stays null.
                tenderTypes.update { payMethods }
            }
        }
    }

    override fun setCarWash(carWash: CarWash) {
        carWashState.value = carWash
    }

    /**
     * Both payment paths go through submitPayment with one credential set and the other null.
     */
    override fun onPinVerified(pin: String) {
        submitPayment(pin = pin)
    }

    override fun onGooglePayResult(paymentData: PaymentData) {
        submitPayment(gPayData = paymentData.toGPayData())
    }

    private fun submitPayment(
        pin: String? = null,
        gPayData: GPayData? = null
    ) {
        val payMethod = paymentStateFlow.value.payMethod
        val transaction = transactionData
        if (payMethod == null || transaction == null) {
            showUnknownError()
            return
        }

        // Writes into the shared transaction in place, so a later attempt overwrites an earlier
        // attempt's PIN or Google Pay data with null.
        transaction.carWash = carWashState.value
        transaction.pin = pin
        transaction.payMethod = payMethod
        transaction.gPayData = gPayData
        // True only when loyalty allows a voucher purchase and the user has pay methods.
        transaction.purchaseVoucher =
            loyaltyState?.canUserPurchaseVoucher == true && hasPayMethods

        transaction.pumpNumber = pumpNumberState.value

        transactionEventState.value = Event(transaction)

        if (carWashListState.value.isNotEmpty()) {
            localUserHelper.analyticsHelper.salesforce.setTag("transacted-at-station-with-carwash", true)
        }

        // Local copy so the null check applies to the value used below.
        val loyalty = loyaltyState
        if (loyalty != null) {
            // With pay methods, a reward purchase is tracked with the cents discount. Without
            // them, a decline is tracked only if a voucher was available. With no loyalty state,
            // neither is tracked.
            if (hasPayMethods) {
                localUserHelper.analyticsHelper.trackRewardPurchase(
                    loyalty.centsDiscount,
                    "payConfirmDetails",
                    CoreAnalytics.Scope.MOBILE,
                )
            } else if (loyalty.isVoucherAvailable) {
                localUserHelper.analyticsHelper.trackPurchaseDeclined(
                    true,
                    CoreAnalytics.Scope.MOBILE
                )
            }
        }

        // Tracked on every submission that passed the checks above, always as pay-at-pump.
        localUserHelper.analyticsHelper.trackPurchaseInitiated(
            transaction,
            loyaltyState,
            PayOrigin.PAY_AT_PUMP,
            CoreAnalytics.Scope.MOBILE
        )
    }
}
