// Stand-in for Braintree Android v5 Venmo (see ../core/UserCanceledException.kt). Venmo is not on
// this machine: asking for a payment authorization fails, nothing is launched, a return to the app
// carries no Venmo result, and tokenizing fails, so no Venmo account is ever linked.
package com.braintreepayments.api.venmo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.braintreepayments.api.core.BraintreeUnavailableException

private fun unavailable() = BraintreeUnavailableException("Venmo is not available on this device")

class VenmoAccountNonce(val string: String, val username: String)

enum class VenmoPaymentMethodUsage { SINGLE_USE, MULTI_USE }

class VenmoRequest(val paymentMethodUsage: VenmoPaymentMethodUsage)

sealed class VenmoPaymentAuthRequest {
    class ReadyToLaunch internal constructor(val appSwitchUrl: Uri) : VenmoPaymentAuthRequest()
    class Failure(val error: Exception) : VenmoPaymentAuthRequest()
}

fun interface VenmoPaymentAuthRequestCallback {
    fun onVenmoPaymentAuthRequest(authRequest: VenmoPaymentAuthRequest)
}

sealed class VenmoPendingRequest {
    class Started(val pendingRequestString: String) : VenmoPendingRequest()
    class Failure(val error: Exception) : VenmoPendingRequest()
}

sealed class VenmoPaymentAuthResult {
    class Success internal constructor(val url: Uri) : VenmoPaymentAuthResult()
    class Failure(val error: Exception) : VenmoPaymentAuthResult()
    object NoResult : VenmoPaymentAuthResult()
}

sealed class VenmoResult {
    class Success(val nonce: VenmoAccountNonce) : VenmoResult()
    class Failure(val error: Exception) : VenmoResult()
    object Cancel : VenmoResult()
}

fun interface VenmoTokenizeCallback {
    fun onVenmoResult(result: VenmoResult)
}

class VenmoClient(
    context: Context,
    val authorization: String,
    val appLinkReturnUrl: Uri?,
    val deepLinkFallbackUrlScheme: String? = null,
) {
    constructor(context: Context, appLinkReturnUrl: Uri, authorization: String, deepLinkFallbackUrlScheme: String?) :
        this(context, authorization, appLinkReturnUrl, deepLinkFallbackUrlScheme)

    fun createPaymentAuthRequest(context: Context, request: VenmoRequest, callback: VenmoPaymentAuthRequestCallback) {
        callback.onVenmoPaymentAuthRequest(VenmoPaymentAuthRequest.Failure(unavailable()))
    }

    fun tokenize(paymentAuthResult: VenmoPaymentAuthResult.Success, callback: VenmoTokenizeCallback) {
        callback.onVenmoResult(VenmoResult.Failure(unavailable()))
    }
}

class VenmoLauncher {
    fun launch(activity: Activity, paymentAuthRequest: VenmoPaymentAuthRequest.ReadyToLaunch): VenmoPendingRequest =
        VenmoPendingRequest.Failure(unavailable())

    /** Reads the Venmo result the app switch put on [intent]; with no Venmo here there is none. */
    fun handleReturnToApp(pendingRequest: VenmoPendingRequest.Started, intent: Intent): VenmoPaymentAuthResult =
        VenmoPaymentAuthResult.NoResult
}
