/*
 * Drives a gift card details screen, holding screen state in a StateFlow and exposing one-shot
 * signals as nullable Event flows. Removal takes two steps: sendRemoveCardNumberClick publishes
 * the shown pay method to pendingFlow, then removeGiftCard, called with the confirmed card,
 * deletes it through the API and the local user helper and emits it on event. The balance and
 * number lookups read the pay method already held in state and run on localUserHelper.appScope. On
 * a FenbenixException, each operation hands handleException a lambda that repeats the same call.
 */
package com.fenbenix.chevron.feature.gift.details

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.BiometricController
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GiftCardDetailsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    biometricController: BiometricController,
    private val payMethodApi: PayMethodsApi
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Both fetches and sendRemoveCardNumberClick read payMethod from this state, so it must be set
     * before they are called; until then they return without doing anything.
     */
    internal val mutableState = MutableStateFlow(GiftCardDetailsScreenState())
    val state = mutableState.asStateFlow()

    private val mutableNotice = MutableStateFlow<String?>(null)
    val notice = mutableNotice.asStateFlow()

    private val mutableAlert: MutableStateFlow<Event<Unit>?> = MutableStateFlow(null)
    val alert = mutableAlert.asStateFlow()

    private val mutableEvent = MutableStateFlow<Event<PayMethod>?>(null)
    val event = mutableEvent.asStateFlow()

    internal var isProcessing: Boolean = false

    /**
     * Only sendRemoveCardNumberClick sets this; removeGiftCard never reads it, so the caller must
     * pass the confirmed pay method back in explicitly.
     */
    private val mutablePending = MutableStateFlow<Event<PayMethod>?>(null)
    val pendingFlow = mutablePending.asStateFlow()

    /** Remove was tapped: the removal of the shown card waits for the user's confirmation. */
    fun sendRemoveCardNumberClick() {
        state.value.payMethod?.let { mutablePending.value = Event(it) }
    }

    fun removeGiftCard(payMethod: PayMethod) {
        isLoading.value = true
        localUserHelper.appScope.launch {
            try {
                // When the API reports false, nothing is removed locally and no event is emitted,
                // while the finally block still clears isLoading.
                if (!payMethodApi.deletePaymentMethod(payMethod)) return@launch
                localUserHelper.removePaymentMethod(payMethod)
                mutableEvent.value = Event(payMethod)
            } catch (e: FenbenixException) {
                // The retry lambda repeats the whole removal with the same pay method.
                handleException(e) { removeGiftCard(payMethod) }
            } finally {
                isLoading.value = false
            }
        }
    }

    fun fetchGiftCardBalance() {
        localUserHelper.appScope.launch {
            try {
                // Returning here still runs the finally block, so the in-progress flag is
                // cleared even when there is no pay method or guid.
                val payMethod = mutableState.value.payMethod ?: return@launch
                val guid = payMethod.guid ?: return@launch
                mutableState.update { it.copy(balanceFetchInProgress = true) }
                val balance: String = payMethodApi.getGiftCardBalance(guid)
                // A blank or "N/A" balance is stored as an empty string, so an earlier balance is
                // cleared rather than left on screen.
                if (balance.isNotBlank() && balance != "N/A") {
                    mutableState.update { it.copy(balance = balance) }
                } else {
                    mutableState.update { it.copy(balance = "") }
                }
            } catch (e: FenbenixException) {
                handleException(e) { fetchGiftCardBalance() }
            } finally {
                // The in-progress flag is cleared once the fetch ends, including after a blank or
                // "N/A" result or a failed call.
                mutableState.update { it.copy(balanceFetchInProgress = false) }
            }
        }
    }

    fun fetchGiftCardNumber() {
        localUserHelper.appScope.launch {
            // Returning before isLoading is set means a missing pay method never turns the loader
            // on.
            val payMethod = state.value.payMethod ?: return@launch
            isLoading.value = true
            try {
                // The number is grouped in fours, for example "1234567812345678" becomes "1234
                // 5678 1234 5678"; a shorter last group stays as is, so ten digits give "1234 5678
                // 90".
                mutableState.update {
                    it.copy(
                        cardNumber = StringFormatter(
                            payMethodApi.getGiftCardNumber(payMethod.guid)
                                .chunked(4)
                                .joinToString(" ")
                        )
                    )
                }
            } catch (e: FenbenixException) {
                // A failed number lookup leaves the preview unchanged
                handleException(e) { fetchGiftCardNumber() }
            } finally {
                isLoading.value = false
            }
        }
    }

    override fun getScreenName(): String = "paymentMethods"

    override fun getScreenCategory(): String = "giftCardDetails"
}
