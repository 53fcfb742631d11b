/*
 * Handles the Venmo client's answer to an auth request. When the answer is ready to launch, it
 * opens Venmo from the given activity through the launcher. A started launch is kept on the helper
 * as the pending request. Both kinds of failure, before launch or during it, go to the helper's
 * error handling tagged as Venmo.
 */
package com.fenbenix.chevron.utils.braintree

import com.braintreepayments.api.venmo.VenmoLauncher
import com.braintreepayments.api.venmo.VenmoPaymentAuthRequest
import com.braintreepayments.api.venmo.VenmoPaymentAuthRequestCallback
import com.braintreepayments.api.venmo.VenmoPendingRequest
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.model.PayMethodType

import kotlinx.coroutines.CoroutineScope

internal class VenmoAuthCallback(
    private val brainTreeHelper: BrainTreeHelper,
    private val launcher: VenmoLauncher,
    private val activity: AddPayMethodActivity,
    private val scope: CoroutineScope
) : VenmoPaymentAuthRequestCallback {
    override fun onVenmoPaymentAuthRequest(authRequest: VenmoPaymentAuthRequest) {
        when (authRequest) {
            is VenmoPaymentAuthRequest.ReadyToLaunch -> {
                // Launching returns a pending-request result synchronously, so the outcome is
                // decided right here.
                val venmoPendingRequest = launcher.launch(activity, authRequest)
                when (venmoPendingRequest) {
                    is VenmoPendingRequest.Started -> {
                        // Only a started request is stored, and it replaces whatever pending
                        // request the helper held before.
                        brainTreeHelper.venmoPendingRequest = venmoPendingRequest
                    }

                    is VenmoPendingRequest.Failure -> {
                        brainTreeHelper.handleBrainTreeError(
                            PayMethodType.VENMO,
                            venmoPendingRequest.error
                        )
                    }
                }
            }

            is VenmoPaymentAuthRequest.Failure -> {
                // This path covers a request the client could not prepare, so the launcher is
                // never called.
                brainTreeHelper.handleBrainTreeError(
                    PayMethodType.VENMO,
                    authRequest.error
                )
            }
        }
    }
}
