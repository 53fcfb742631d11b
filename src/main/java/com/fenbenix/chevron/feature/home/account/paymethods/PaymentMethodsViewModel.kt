/*
 * Drives the payment-methods screen in either edit or select mode. It builds view items from the
 * locally stored user's payment methods and publishes them through read-only state flows, then
 * fills in gift card balances in a second pass. updatePayMethods asks the API to refresh the
 * methods and then calls refreshPaymentMethods on the main dispatcher, which rebuilds the list
 * from the local user. One-shot signals are wrapped in Event so that the screen handles each of
 * them once.
 */
package com.fenbenix.chevron.feature.home.account.paymethods

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentMethodsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val deviceDataHelper: DeviceDataHelper,
    private val payMethodsApi: PayMethodsApi
) : BaseChevronViewModel(localUserHelper) {

    /**
     * This reads isEditMode on each call, so set the mode before the screen is reported.
     */
    override fun getScreenCategory(): String = if (isEditMode) {
            "paymentMethodsEdit"
        } else {
            "paymentMethodsSelect"
        }

    override fun getScreenName(): String = "paymentMethods"

    /**
     * The list is always replaced as a whole rather than changed in place, so every update reaches
     * collectors.
     */
    private val payMethodItems = MutableStateFlow(listOf<PayMethodViewItem>())
    val payMethodItemsFlow = payMethodItems.asStateFlow()

    private val payMethodSelection = MutableStateFlow<PayMethod?>(null)
    val payMethodSelectionFlow = payMethodSelection.asStateFlow()

    /** The item the user picked, to be returned or opened. */
    internal val loadingPayMethod = MutableStateFlow<Event<PayMethod>?>(null)
    val loadingPayMethodFlow = loadingPayMethod.asStateFlow()

    /** An item that cannot be used now; the screen explains why. */
    internal val disabledPayMethod = MutableStateFlow<Event<PayMethod>?>(null)
    val disabledPayMethodFlow = disabledPayMethod.asStateFlow()

    /** An item the user asked to remove; the screen asks to confirm. */
    internal val removePayMethod = MutableStateFlow<Event<PayMethod>?>(null)
    val removePayMethodFlow = removePayMethod.asStateFlow()

    private val removedPayMethod = MutableStateFlow<Event<PayMethod>?>(null)
    val removedPayMethodFlow = removedPayMethod.asStateFlow()

    private val refreshEvent = MutableStateFlow<Event<Unit>?>(null)
    val refreshEventFlow = refreshEvent.asStateFlow()

    private val loadingState = MutableStateFlow<Boolean?>(null)
    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * This is only used in select mode, where the item with the same guid is marked as selected.
     * Edit mode marks the default method instead.
     */
    var selectedPayMethod: PayMethod? = null
    var isEditMode: Boolean = true
    var payOrigin: PayOrigin = PayOrigin.PAY_AT_PUMP

    fun updatePayMethods() {
        isLoading.value = true
        launchBackground {
            try {
                payMethodsApi.updatePayMethods()
                // The API call's result is not read here. The list is rebuilt from the locally
                // stored user.
                launchMain {
                    refreshPaymentMethods()
                }
            } catch (error: FenbenixException) {
                // handleError gets a retry that repeats the whole update. The spinner is cleared
                // either way.
                handleError(error) {
                    updatePayMethods()
                }
                isLoading.value = false
            }
        }
    }

    internal suspend fun refreshPaymentMethods() {
        // Venmo is kept only on a verified device. ACH stays listed but can pay only if both flags
        // are true. For example, canPay true with isFbAchAvailable false gives an item that is
        // shown but not payable.
        val payMethods = localUserHelper.getDecryptedCurrentUser()?.paymentMethodsList
            ?.filter { payMethod ->
                payMethod.canShow && !payMethod.isDisabledByFeatureFlag(localUserHelper.preferencesHelper)
            }
            ?.filter { payMethod ->
                if (!deviceDataHelper.isVenmoVerified()) {
                    payMethod.type != PayMethodType.VENMO
                } else {
                    true
                }
            }
            ?.map { payMethod ->
                if (payMethod.type == PayMethodType.ACH) {
                    payMethod.copy(canPay = payMethod.canPay && localUserHelper.preferencesHelper.isFbAchAvailable)
                } else {
                    payMethod
                }
            }

        // A missing user, or no methods left after filtering, gives an empty list and a refresh
        // event. Balances are not fetched in this case.
        if (payMethods.isNullOrEmpty()) {
            payMethodItems.value = listOf()
            refreshEvent.value = Event(Unit)
            isLoading.value = false
            return
        }

        val filteredPayMethods = if (isEditMode) {
            payMethods
        } else {
            // Only select mode hides expired methods. Edit mode still lists them.
            payMethods.filterNot { it.isExpired }
        }

        payMethodItems.value = filteredPayMethods.map {
            val selected = if (isEditMode) {
                it.isDefault
            } else {
                selectedPayMethod?.guid == it.guid
            }
            PayMethodViewItem.create(it, payOrigin, selected, isEditMode)
        }
        isLoading.value = false

        // This passes the unfiltered methods. In select mode, expired gift cards find no matching
        // item, so they get no balance.
        launchBackground {
            fetchGiftCardsBalances(payMethods)
        }
    }

    private suspend fun fetchGiftCardsBalances(payMethods: List<PayMethod>) {
        val guidsToFetchBalanceOf = payMethods.filter(PayMethod::requiresBalanceFetch).map(PayMethod::guid)
        if (guidsToFetchBalanceOf.isEmpty()) {
            return
        }

        try {
            // First pass: every item awaiting a balance is marked with showBalance = true before
            // the request goes out.
            payMethodItems.value = payMethodItems.value.map { item ->
                if (guidsToFetchBalanceOf.contains(item.payMethod.guid)) {
                    item.copy(showBalance = true)
                } else {
                    item
                }
            }

            val giftCardsBalances = payMethodsApi.getGiftCardsBalances(guidsToFetchBalanceOf)
            // Blank and "N/A" replies are dropped, so those items keep a null balance.
            val validBalances = giftCardsBalances.filter { !it.balance.isBlank() && it.balance != "N/A" }
            if (validBalances.isNotEmpty()) {
                payMethodItems.value = payMethodItems.value.map { item ->
                    val info = validBalances.firstOrNull { it.id == item.payMethod.guid }
                    if (info != null) {
                        item.copy(balance = StringFormatter(R.string.balance, listOf(info.balance)))
                    } else {
                        item
                    }
                }
            }
        } catch (error: Throwable) { /* Fail silently */  }

        // This runs after both success and failure. An item that got a balance ends with
        // showBalance false, while one without a balance (for example an "N/A" reply) ends true.
        payMethodItems.value = payMethodItems.value.map { item ->
            if (guidsToFetchBalanceOf.contains(item.payMethod.guid)) {
                val showBalance = item.balance == null
                item.copy(showBalance = showBalance)
            } else {
                item
            }
        }
    }

    /**
     * This always reports the error as handled. If the base class did not handle it, code 5011
     * reloads the methods and every other code is dropped.
     */
    override fun handleErrorNavigation(e: FenbenixError, defaultAlertIfNotHandled: Boolean): Boolean {
        if (!super.handleErrorNavigation(e, defaultAlertIfNotHandled)) {
            val errorCode = e.code
            when {
                errorCode == 5011 -> {
                    updatePayMethods()
                }
                else -> {}
            }
        }
        return true
    }

    fun removePaymentMethod(paymentMethod: PayMethod) {
        isLoading.value = true
        // This runs in the user helper's appScope, not through launchBackground. The finally block
        // clears the spinner on every path.
        localUserHelper.appScope.launch {
            try {
                val response = payMethodsApi.deletePaymentMethod(paymentMethod)
                // The local copy is removed only when the API returns true. On false, the local
                // list is left unchanged and a generic error is shown. The removed event does not
                // rebuild payMethodItems.
                if (response) {
                    localUserHelper.removePaymentMethod(paymentMethod)
                    removedPayMethod.value = Event(paymentMethod)
                } else {
                    showUnknownError()
                }
            } catch (error: FenbenixException) {
                handleError(error) {
                    removePaymentMethod(paymentMethod = paymentMethod)
                }
            } finally {
                isLoading.value = false
            }
        }
    }
}
