/*
 * Starts PayPal vaulting from AddPayMethodActivity. requestPayPal fetches a Braintree token,
 * builds a PayPalClient from it, and asks the client for a payment auth request whose result goes
 * to a private callback. The callback launches the browser switch through the helper's
 * payPalLauncher and stores a started pending request on the helper. Failures from the token
 * fetch, the auth request and the launch all go to handleBrainTreeError. The launcher is expected
 * to be set before this runs; if it is not, the activity finishes and an error event is emitted.
 */
package com.fenbenix.chevron.utils.braintree

import android.net.Uri

import com.braintreepayments.api.paypal.PayPalClient
import com.braintreepayments.api.paypal.PayPalLauncher
import com.braintreepayments.api.paypal.PayPalPaymentAuthCallback
import com.braintreepayments.api.paypal.PayPalPaymentAuthRequest
import com.braintreepayments.api.paypal.PayPalPendingRequest
import com.braintreepayments.api.paypal.PayPalVaultRequest
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger

import kotlinx.coroutines.CoroutineScope

internal suspend fun BrainTreeHelper.requestPayPal(activity: AddPayMethodActivity, scope: CoroutineScope?) {
    try {
        // A FenbenixException from the token fetch is reported and ends the request before any PayPal
        // client is built.
        val token = payMethodsApi.brainTreeToken()
        // The return URL and the scheme both come from the package name, so a package com.x gives
        // the scheme com.x.braintree.
        val returnUrl = "https://www.pay-return.example/braintree_${context.packageName}"
        val urlScheme = "${context.packageName}.braintree"
        payPalClient = PayPalClient(activity, Uri.parse(returnUrl), token, urlScheme)
    } catch (exception: FenbenixException) {
        handleBrainTreeError(PayMethodType.PAYPAL, exception)
        return
    }

    // Reading both properties into locals lets the null check smart-cast them for the rest of the
    // function.
    val client = payPalClient
    val launcher = payPalLauncher
    if (client == null || launcher == null) {
        val message = "PayPal ERROR: payPalClient is $payPalClient, payPalLauncher is $payPalLauncher, but non-null is expected! Did you call init?"
        val reportParams = emptyMap<String, String>()
        // When no scope is passed, the non-fatal report is skipped, but the activity still
        // finishes and the error event is still emitted.
        scope?.let { NonFatalLogger.report(IllegalStateException(message), reportParams) }
        activity.finish()
        eventFlow.value = Event(
            BrainTreeHelper.BrainTreeEvent.BrainTreeError(PayMethodType.PAYPAL, BrainTreeHelper.paypalLinkError, null)
        )
        return
    }

    val paypalVaultRequest = PayPalVaultRequest(false)
    val authCallback = BrainTreeHelperPayPalAuthCallback(
        activity,
        helper = this,
        launcher,
    )

    client.createPaymentAuthRequest(context,
        paypalVaultRequest,
        authCallback,
    )
}

/**
 * The result of the auth request arrives here, and a ready request is launched with the launcher
 * captured at request time.
 */
private class BrainTreeHelperPayPalAuthCallback(
    private val activity: AddPayMethodActivity,
    private val helper: BrainTreeHelper,
    private val launcher: PayPalLauncher,
) : PayPalPaymentAuthCallback {

    override fun onPayPalPaymentAuthRequest(authRequest: PayPalPaymentAuthRequest) {
        when (authRequest) {
            is PayPalPaymentAuthRequest.Failure -> reportError(PayMethodType.PAYPAL, authRequest.error)
            is PayPalPaymentAuthRequest.ReadyToLaunch -> onPayPalPaymentAuthRequestReadyToLaunch(authRequest)
        }
    }

    private fun onPayPalPaymentAuthRequestReadyToLaunch(authRequest: PayPalPaymentAuthRequest.ReadyToLaunch) {
        // The result tells whether the browser switch actually started.
        val pendingBrowserSwitchResult = launcher.launch(activity, authRequest)

        when (pendingBrowserSwitchResult) {
            is PayPalPendingRequest.Failure ->
                reportError(PayMethodType.PAYPAL, pendingBrowserSwitchResult.error)
            is PayPalPendingRequest.Started ->
                helper.payPalPendingRequest = pendingBrowserSwitchResult
        }
    }

    private fun reportError(payMethodType: PayMethodType, error: Throwable) {
        helper.handleBrainTreeError(payMethodType, error)
    }
}
