/*
 * Turns a Braintree Venmo tokenize result into either an enrollment job or an event on the
 * helper's eventFlow. A success with a non-blank nonce launches finalizeVenmoEnroll on the stored
 * context, which posts its own linked or error event. Failures go to handleBrainTreeError, and
 * cancellation posts a canceled event.
 */
package com.fenbenix.chevron.utils.braintree

import com.braintreepayments.api.venmo.VenmoResult
import com.braintreepayments.api.venmo.VenmoTokenizeCallback
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper.BrainTreeEvent
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.launchWithJob
import kotlin.coroutines.CoroutineContext

/**
 * Handles a [VenmoResult]: links the Venmo account on success and reports failures and cancellation.
 */
internal class VenmoReturnCallback constructor(
    private val brainTreeHelper: BrainTreeHelper,
    private val context: CoroutineContext
) :
    VenmoTokenizeCallback {
    override fun onVenmoResult(venmoResult: VenmoResult): Unit = with(brainTreeHelper) {
        when (venmoResult) {
            is VenmoResult.Success -> {
                val brand = currentBrand
                // Only the nonce is checked here. The username is passed on as the email.
                if (venmoResult.nonce.string.isBlank()) {
                    // The fixed Venmo link error carries a null retry action, so no retry is
                    // offered for a blank nonce.
                    eventFlow.value = Event(BrainTreeEvent.BrainTreeError(PayMethodType.VENMO,
                        BrainTreeHelper.venmoLinkError, null))
                } else {
                    // Enrollment is launched as a job because this callback is not a suspend
                    // function. The same context is passed on, so a retry relaunches there.
                    this@VenmoReturnCallback.context.launchWithJob {
                        finalizeVenmoEnroll(
                            venmoResult.nonce.string, venmoResult.nonce.username, this@VenmoReturnCallback.context
                        )
                    }
                }
            }
            is VenmoResult.Failure -> handleBrainTreeError(PayMethodType.VENMO, venmoResult.error)
            VenmoResult.Cancel -> {
                eventFlow.value =
                    Event(BrainTreeEvent.BrainTreeCanceled(PayMethodType.VENMO))
            }
        }
    }
}
