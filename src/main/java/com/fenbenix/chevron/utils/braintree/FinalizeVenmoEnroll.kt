package com.fenbenix.chevron.utils.braintree

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper.BrainTreeEvent
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.launchWithJob
import kotlin.coroutines.CoroutineContext

/**
 * Links a Venmo account for a tokenized nonce. Email is passed to linkVenmo as the nickname.
 */
internal suspend fun BrainTreeHelper.finalizeVenmoEnroll(
    nonce: String, email: String, context: CoroutineContext
) {
    try {
        val deviceData = deviceDataHelper.fetchPayPalCmid().deviceData
        val payMethod = payMethodsApi.linkVenmo(deviceData, nonce, email)
        userHelper.addPaymentMethod(payMethod)
        analyticsHelper.userProperties.setProperty("linked-venmo", true)
        eventFlow.value = Event(BrainTreeEvent.PaymentLinked(PayMethodType.VENMO, payMethod))
    } catch (e: FenbenixException) {
        // Only FenbenixException is turned into an error event here, and its retry reuses the same
        // nonce, email and context.
        eventFlow.value = Event(
            BrainTreeEvent.BrainTreeError(PayMethodType.VENMO, e,
                {
                    // Retries the enrollment with the same nonce
                    context.launchWithJob { finalizeVenmoEnroll(nonce, email, context) }
                }
            )
        )
    }
}
