/*
 * Turns a Braintree PayPal tokenize result into either an enrollment job or an event on the
 * helper's eventFlow. A success with a usable nonce and email launches finalizePayPalEnroll on the
 * stored context, which posts its own linked or error event. Other outcomes post an event directly
 * or go to handleBrainTreeError.
 */
package com.fenbenix.chevron.utils.braintree

import com.braintreepayments.api.paypal.PayPalResult
import com.braintreepayments.api.paypal.PayPalTokenizeCallback
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper.BrainTreeEvent
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.launchWithJob
import kotlin.coroutines.CoroutineContext

/**
 * Handles a [PayPalResult]: links the PayPal account on success and reports failures and cancellation.
 */
internal class PayPalReturnCallback constructor(
    private val brainTreeHelper: BrainTreeHelper,
    private val context: CoroutineContext
) : PayPalTokenizeCallback {
    override fun onPayPalResult(payPalResult: PayPalResult): Unit = with(brainTreeHelper) {
        when (payPalResult) {
            is PayPalResult.Success -> {
                val brand = currentBrand
                val nonceString = payPalResult.nonce.string
                val email = payPalResult.nonce.email
                // A blank nonce or a null or blank email posts the fixed link error with a null
                // retry action, so no retry is offered for it.
                if (nonceString.isBlank() || email.isNullOrBlank()) {
                    eventFlow.value = Event(BrainTreeEvent.BrainTreeError(PayMethodType.PAYPAL,
                        BrainTreeHelper.paypalLinkError, null))
                } else {
                    // The same context is handed on, so a retry from an enrollment error
                    // relaunches there.
                    this@PayPalReturnCallback.context.launchWithJob { finalizePayPalEnroll(nonceString, email, this@PayPalReturnCallback.context) }
                }
            }
            is PayPalResult.Failure -> handleBrainTreeError(PayMethodType.PAYPAL, payPalResult.error)
            PayPalResult.Cancel -> {
                eventFlow.value =
                    Event(BrainTreeEvent.BrainTreeCanceled(PayMethodType.PAYPAL))
            }
        }
    }
}
