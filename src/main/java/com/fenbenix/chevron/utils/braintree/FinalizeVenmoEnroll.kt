package com.fenbenix.chevron.utils.braintree

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper.BrainTreeEvent
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.launchInIoScopeWith
import kotlin.coroutines.CoroutineContext

/**
 * Links a Venmo account for a tokenized nonce. Email may be null and is passed to linkVenmo as is.
 */
internal suspend fun BrainTreeHelper.finalizeVenmoEnroll(
    nonce: String, email: String?, context: CoroutineContext
) {
    try {
        val deviceData = deviceDataHelper.getDeviceData().deviceData
        val payMethod = payMethodsApi.linkVenmo(deviceData, nonce, email)
        userHelper.addPaymentMethod(payMethod)
        analyticsHelper.tracker.setUserProperty("linked-venmo", true)
        eventFlow.value = Event(BrainTreeEvent.PaymentLinked(PayMethodType.VENMO, payMethod))
    } catch (e: FenbenixException) {
        // Only FenbenixException is turned into an error event here, and its retry reuses the same
        // nonce, email and context.
        eventFlow.value = Event(
            BrainTreeEvent.BrainTreeError(PayMethodType.VENMO, e,
                {
                    // Retries the enrollment with the same nonce
                    context.launchInIoScopeWith { finalizeVenmoEnroll(nonce, email, context) }
                }
            )
        )
    }
}
