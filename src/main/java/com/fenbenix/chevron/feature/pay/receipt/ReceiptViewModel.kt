/*
 * Holds the receipt screen's state in one StateFlow and loads receipts through the pump API.
 * requestReceipt fetches in viewModelScope and passes the result to handleReceipt, which decides
 * whether to store it. Failures go to the base class's handleException together with a retry
 * lambda. When no receipt is on screen and the base class declines an error, the screen is closed
 * instead.
 */
package com.fenbenix.chevron.feature.pay.receipt

import androidx.lifecycle.viewModelScope

import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReceiptViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val pumpApi: PumpApi,
    config: RemoteConfig
) : BaseChevronViewModel(localUserHelper) {

    /**
     * The voucher-hold title and text are read from config once, at construction; isModal and
     * isOpenedFromPush start false and nothing in this class changes them.
     */
    internal val mutableState = MutableStateFlow(
        ReceiptState(
            receipt = null,
            isModal = false,
            isOpenedFromPush = false,
            ctrVoucherHoldTitle = config.ctrVoucherHoldMessageTitle1,
            ctrVoucherHoldText = config.ctrVoucherHoldMessageText
        )
    )

    val state = mutableState.asStateFlow()

    /**
     * For example, if receipt A is shown, a later receipt with A's transactionId replaces it,
     * while one with another transactionId is dropped.
     */
    fun handleReceipt(receipt: Receipt) {
        val currentReceipt = mutableState.value.receipt
        if (currentReceipt != null) {
            // A receipt already shown is only refreshed by the same transaction
            if (currentReceipt.transactionId == receipt.transactionId) {
                setReceipt(receipt)
            }
        } else {
            setReceipt(receipt)
            // The rating prompt is only considered for the first receipt, only in the modal, and
            // only when the total is above zero, so a null or 0.0 total skips it.
            if (mutableState.value.isModal) {
                val totalSale = receipt.totalSale
                if (totalSale != null && totalSale > 0.0) {
                    localUserHelper.setShowRatingPrompt(true)
                }
            }
        }
    }

    /**
     * The screen name and the category below both follow the current isModal value, so they change
     * if the state is rebuilt with isModal set.
     */
    override fun getScreenName(): String = if (state.value.isModal) "fueling" else "wallet"

    override fun handleErrorNavigation(ex: FenbenixError, auto: Boolean): Boolean {
        val handled = super.handleErrorNavigation(ex, auto)
        // With no receipt to show, the screen closes when base handling declined; either way the
        // error is reported as handled.
        if (!handled && state.value.receipt == null) {
            sendFinishRequested()
            return true
        }
        return handled
    }

    override fun getScreenCategory(): String =
        if (state.value.isModal) "payReceipt" else "moreReceiptsDetail"

    fun setReceipt(receipt: Receipt) {
        mutableState.update {
            it.copy(receipt = receipt)
        }
    }

    fun requestReceipt(receiptId: String, storeCode: String?) {
        viewModelScope.launch {
            try {
                // A null response is turned into API_FAIL so that it goes through the same error
                // handling as a thrown failure.
                val receipt = pumpApi.requestReceipt(receiptId, storeCode) ?: throw FenbenixException.API_FAIL
                handleReceipt(receipt)
            } catch (e: FenbenixException) {
                // The retry lambda repeats the request with the same receipt id and store code.
                handleException(e) { requestReceipt(receiptId, storeCode) }
            } finally {
                // Runs on success and on failure, so loading ends either way.
                isLoading.value = false
            }
        }
    }
}
