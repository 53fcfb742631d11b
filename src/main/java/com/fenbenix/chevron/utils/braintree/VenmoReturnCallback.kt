package com.fenbenix.chevron.utils.braintree

import com.braintreepayments.api.venmo.VenmoResult
import com.braintreepayments.api.venmo.VenmoTokenizeCallback
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.utils.braintree.BrainTreeHelper.BrainTreeEvent
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.launchInIoScopeWith
import kotlin.coroutines.CoroutineContext

/**
 * Handles a [VenmoResult]: links the Venmo account on success and reports failures and cancellation.
 */
internal class VenmoReturnCallback constructor(
    private val brainTreeHelper: BrainTreeHelper,
    private val context: CoroutineContext
) :
    VenmoTokenizeCallback {
    override fun onVenmoResult(venmoResult: VenmoResult) = with(brainTreeHelper) {
        when (venmoResult) {
            is VenmoResult.Success -> {
                val brand = currentBrand
                // Only the nonce is checked here. The username may be null and is passed on as the
                // email.
                if (venmoResult.nonce.string.isBlank()) {
                    eventFlow.value = Event(BrainTreeEvent.BrainTreeError(PayMethodType.VENMO,
                        BrainTreeHelper.venmoLinkError, null))
                } else {
                    // Linking runs in a coroutine launched from the callback, and its result
                    // arrives later through eventFlow.
                    context.launchInIoScopeWith {
                        finalizeVenmoEnroll(
                            venmoResult.nonce.string, venmoResult.nonce.username, context
                        )
                    }
                }
            }
            is VenmoResult.Failure -> reportError(PayMethodType.VENMO, venmoResult.error)
            VenmoResult.Cancel -> {
                eventFlow.value =
                    Event(BrainTreeEvent.BrainTreeCanceled(PayMethodType.VENMO))
            }
        }
    }
}
