/*
 * Starts Venmo account linking for the add-pay-method screen. It fetches a Braintree token and
 * builds a VenmoClient stored on the helper. It then checks that the helper also holds a launcher,
 * which this class never sets. Finally it hands a multi-use auth request to the client, and
 * VenmoAuthCallback continues the flow once the client answers.
 */
package com.fenbenix.chevron.utils.braintree

import android.net.Uri

import com.braintreepayments.api.venmo.VenmoClient
import com.braintreepayments.api.venmo.VenmoPaymentMethodUsage
import com.braintreepayments.api.venmo.VenmoRequest
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger

import kotlinx.coroutines.CoroutineScope

internal class RequestVenmoCoroutine(private val helper: BrainTreeHelper, private val activity: AddPayMethodActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val context = helper.context

        // If the token request throws FenbenixException, the error is reported and nothing else runs.
        // Any earlier client on the helper stays in place in that case.
        try {
            val token = helper.payMethodsApi.brainTreeToken()
            // Both the return URI and the last argument are built from the package name. For
            // package "a.b" they become ".../braintree_a.b" and "a.b.braintree".
            helper.venmoClient = VenmoClient(
                activity,
                Uri.parse("https://www.pay-host.example/braintree_${context.packageName}"),
                token,
                "${context.packageName}.braintree"
            )
        } catch (e: FenbenixException) {
            helper.handleBrainTreeError(PayMethodType.VENMO, e)
            return
        }

        // Copying the mutable helper properties into locals lets the null check below smart-cast
        // them for the calls that follow.
        val venmoClient = helper.venmoClient
        val venmoLauncher = helper.venmoLauncher
        // Since the client was just assigned, a missing launcher is the usual trigger here,
        // meaning the helper was not prepared before this ran.
        if (venmoClient == null || venmoLauncher == null) {
            val message = "Venmo ERROR: VenmoClient is $venmoClient, VenmoLauncher is $venmoLauncher, but non-null is expected! Did you call init?"
            val illegalStateException = IllegalStateException(message)
            // The state error is only logged, not thrown. The screen is closed and a link-error
            // event is published on eventFlow so observers still learn that linking failed.
            NonFatalLogger.handler?.invoke(illegalStateException, emptyMap())
            activity.finish()
            helper.eventFlow.value = Event(
                BrainTreeHelper.BrainTreeEvent.BrainTreeError(PayMethodType.VENMO, BrainTreeHelper.venmoLinkError, null)
            )
            return
        }

        val authCallback = VenmoAuthCallback(helper, venmoLauncher, activity, coroutineScope)
        // The result is delivered to authCallback rather than returned, so this function ends
        // before linking does.
        venmoClient.createPaymentAuthRequest(context, VenmoRequest(VenmoPaymentMethodUsage.MULTI_USE), authCallback)
    }
}
