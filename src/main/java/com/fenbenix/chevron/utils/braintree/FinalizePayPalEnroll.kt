package com.fenbenix.chevron.utils.braintree

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper.BrainTreeEvent
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.launchWithJob
import kotlin.coroutines.CoroutineContext

/**
 * Links a PayPal account for a tokenized nonce and publishes the result on eventFlow. Only
 * FenbenixException becomes an error event; any other exception propagates to the caller.
 */
internal suspend fun BrainTreeHelper.finalizePayPalEnroll(
    nonce: String, email: String, context: CoroutineContext
) {
    try {
        val deviceData = deviceDataHelper.fetchPayPalCmid().deviceData
        val payMethod = payMethodsApi.linkPayPal(deviceData, nonce, email)
        userHelper.addPaymentMethod(payMethod)
        eventFlow.value = Event(BrainTreeEvent.PaymentLinked(PayMethodType.PAYPAL, payMethod))
        analyticsHelper.userProperties.setProperty("linked-paypal", true)
    } catch (e: FenbenixException) {
        // The retry relaunches this function with the same nonce, email and context, so each retry
        // sends the same request again.
        eventFlow.value = Event(
            BrainTreeEvent.BrainTreeError(PayMethodType.PAYPAL, e,
                {
                    // Retries the enrollment with the same nonce
                    context.launchWithJob { finalizePayPalEnroll(nonce, email, context) }
                }
            )
        )
    }
}
