// Stand-in for Braintree Android v5 PayPal (see ../core/UserCanceledException.kt). The client reads
// its client token, the launcher opens the PayPal approval page (answered by
// core.WalletAppStandIn, as the browser would) and reads the return link the page sends the user
// back with; tokenizing gives the nonce of the approved account, or Cancel.
package com.braintreepayments.api.paypal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.braintreepayments.api.core.approvalUrl
import com.braintreepayments.api.core.launchApproval
import com.braintreepayments.api.core.returnedUrl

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
        val returnUrl = deepLinkFallbackUrlScheme?.let { "$it://onetouch/v1" } ?: appLinkReturnUrl.toString()
        callback.onPayPalPaymentAuthRequest(
            try {
                PayPalPaymentAuthRequest.ReadyToLaunch(approvalUrl("https://www.paypal.example/agreements/approve", authorization, returnUrl))
            } catch (e: Exception) {
                PayPalPaymentAuthRequest.Failure(e)
            }
        )
    }

    fun tokenize(paymentAuthResult: PayPalPaymentAuthResult.Success, callback: PayPalTokenizeCallback) {
        val url = paymentAuthResult.url
        callback.onPayPalResult(
            if (url.lastPathSegment == "cancel") PayPalResult.Cancel
            else PayPalResult.Success(PayPalAccountNonce("paypal-" + url.getQueryParameter("token"), url.getQueryParameter("email")))
        )
    }
}

class PayPalLauncher {
    fun launch(activity: Activity, paymentAuthRequest: PayPalPaymentAuthRequest.ReadyToLaunch): PayPalPendingRequest =
        try {
            PayPalPendingRequest.Started(launchApproval(activity, paymentAuthRequest.approvalUrl))
        } catch (e: ActivityNotFoundException) {
            PayPalPendingRequest.Failure(e)
        }

    /** Reads the return link the approval page sent the user back with. */
    fun handleReturnToApp(pendingRequest: PayPalPendingRequest.Started, intent: Intent): PayPalPaymentAuthResult =
        returnedUrl(pendingRequest.pendingRequestString, intent)?.let { PayPalPaymentAuthResult.Success(it) }
            ?: PayPalPaymentAuthResult.NoResult
}
