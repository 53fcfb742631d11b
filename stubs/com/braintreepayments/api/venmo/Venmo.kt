// Stand-in for Braintree Android v5 Venmo (see ../core/UserCanceledException.kt). The client reads
// its client token, the launcher opens the Venmo app's authorization (answered by
// core.WalletAppStandIn, as the app would) and reads the return link the app sends the user back
// with; tokenizing gives the nonce of the approved account, or Cancel.
package com.braintreepayments.api.venmo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.braintreepayments.api.core.approvalUrl
import com.braintreepayments.api.core.launchApproval
import com.braintreepayments.api.core.returnedUrl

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
        val returnUrl = deepLinkFallbackUrlScheme?.let { "$it://x-callback-url/vzero/auth/venmo" } ?: appLinkReturnUrl.toString()
        callback.onVenmoPaymentAuthRequest(
            try {
                VenmoPaymentAuthRequest.ReadyToLaunch(approvalUrl("https://venmo.example/go/checkout", authorization, returnUrl))
            } catch (e: Exception) {
                VenmoPaymentAuthRequest.Failure(e)
            }
        )
    }

    fun tokenize(paymentAuthResult: VenmoPaymentAuthResult.Success, callback: VenmoTokenizeCallback) {
        val url = paymentAuthResult.url
        callback.onVenmoResult(
            if (url.lastPathSegment == "cancel") VenmoResult.Cancel
            else VenmoResult.Success(VenmoAccountNonce("venmo-" + url.getQueryParameter("token"), url.getQueryParameter("username").orEmpty()))
        )
    }
}

class VenmoLauncher {
    fun launch(activity: Activity, paymentAuthRequest: VenmoPaymentAuthRequest.ReadyToLaunch): VenmoPendingRequest =
        try {
            VenmoPendingRequest.Started(launchApproval(activity, paymentAuthRequest.appSwitchUrl))
        } catch (e: ActivityNotFoundException) {
            VenmoPendingRequest.Failure(e)
        }

    /** Reads the return link the Venmo app sent the user back with. */
    fun handleReturnToApp(pendingRequest: VenmoPendingRequest.Started, intent: Intent): VenmoPaymentAuthResult =
        returnedUrl(pendingRequest.pendingRequestString, intent)?.let { VenmoPaymentAuthResult.Success(it) }
            ?: VenmoPaymentAuthResult.NoResult
}
