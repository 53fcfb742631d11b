// Stand-in for Braintree Android v5 PayPal (see ../core/UserCanceledException.kt). PayPal is not
// on this machine: asking for a payment authorization fails, nothing is launched, a return to the
// app carries no PayPal result, and tokenizing fails, so no PayPal account is ever linked.
package com.braintreepayments.api.paypal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.braintreepayments.api.core.BraintreeUnavailableException

private fun unavailable() = BraintreeUnavailableException("PayPal is not available on this device")

class PayPalAccountNonce(val string: String, val email: String?)

class PayPalVaultRequest(val hasUserLocationConsent: Boolean)

sealed class PayPalPaymentAuthRequest {
    class ReadyToLaunch internal constructor(val approvalUrl: Uri) : PayPalPaymentAuthRequest()
    class Failure(val error: Exception) : PayPalPaymentAuthRequest()
}

fun interface PayPalPaymentAuthCallback {
    fun onPayPalPaymentAuthRequest(authRequest: PayPalPaymentAuthRequest)
}

sealed class PayPalPendingRequest {
    class Started(val pendingRequestString: String) : PayPalPendingRequest()
    class Failure(val error: Exception) : PayPalPendingRequest()
}

sealed class PayPalPaymentAuthResult {
    class Success internal constructor(val url: Uri) : PayPalPaymentAuthResult()
    class Failure(val error: Exception) : PayPalPaymentAuthResult()
    object NoResult : PayPalPaymentAuthResult()
}

sealed class PayPalResult {
    class Success(val nonce: PayPalAccountNonce) : PayPalResult()
    class Failure(val error: Exception) : PayPalResult()
    object Cancel : PayPalResult()
}

fun interface PayPalTokenizeCallback {
    fun onPayPalResult(result: PayPalResult)
}

class PayPalClient(
    context: Context,
    val authorization: String,
    val appLinkReturnUrl: Uri,
    val deepLinkFallbackUrlScheme: String? = null,
) {
    constructor(context: Context, appLinkReturnUrl: Uri, authorization: String, deepLinkFallbackUrlScheme: String?) :
        this(context, authorization, appLinkReturnUrl, deepLinkFallbackUrlScheme)

    fun createPaymentAuthRequest(context: Context, request: PayPalVaultRequest, callback: PayPalPaymentAuthCallback) {
        callback.onPayPalPaymentAuthRequest(PayPalPaymentAuthRequest.Failure(unavailable()))
    }

    fun tokenize(paymentAuthResult: PayPalPaymentAuthResult.Success, callback: PayPalTokenizeCallback) {
        callback.onPayPalResult(PayPalResult.Failure(unavailable()))
    }
}

class PayPalLauncher {
    fun launch(activity: Activity, paymentAuthRequest: PayPalPaymentAuthRequest.ReadyToLaunch): PayPalPendingRequest =
        PayPalPendingRequest.Failure(unavailable())

    /** Reads the PayPal result the browser switch put on [intent]; with no PayPal here there is none. */
    fun handleReturnToApp(pendingRequest: PayPalPendingRequest.Started, intent: Intent): PayPalPaymentAuthResult =
        PayPalPaymentAuthResult.NoResult
}
