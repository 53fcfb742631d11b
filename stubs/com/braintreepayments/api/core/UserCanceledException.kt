// Stand-in for Braintree Android v5 (com.braintreepayments.api:*:5.x, packages .core/.paypal/.venmo),
// which no Maven registry here serves (v4, package com.braintreepayments.api, is served and used
// apart from this: its Authorization reads the client token). The error a flow ends with when the
// user backs out.
package com.braintreepayments.api.core

import android.content.Intent
import android.net.Uri

class UserCanceledException(message: String) : Exception(message)

/** Error of a flow that cannot go on: a client token that isn't one, or no app that opens the approval page. */
class BraintreeUnavailableException(message: String) : Exception(message)

/**
 * Stand-in for the other side of a wallet authorization: the PayPal site in the browser and the
 * Venmo app. They belong to the user's device and accounts, not to this app. [answer] plays the
 * user who signs in as [payPalEmail] or [venmoUsername] and approves (or cancels) the page or app
 * that the launcher opened, and gives the intent that sends them back to the app's return link,
 * as the site or the app does.
 */
object WalletAppStandIn {
    var payPalEmail = "payer@example.com"
    var venmoUsername = "venmo-payer"

    fun answer(launched: Intent, approve: Boolean = true): Intent {
        val page = launched.data ?: throw IllegalArgumentException("not a wallet approval: $launched")
        val back = Uri.parse(page.getQueryParameter("return_url")).buildUpon()
            .appendPath(if (approve) "success" else "cancel")
            .appendQueryParameter("token", page.getQueryParameter("token"))
        if (approve) {
            if ("venmo" in page.host.orEmpty()) back.appendQueryParameter("username", venmoUsername)
            else back.appendQueryParameter("email", payPalEmail)
        }
        return Intent(Intent.ACTION_VIEW, back.build())
    }
}

/** The approval page of a client token: checks the token as v4 reads it, then names the page with its return link. */
internal fun approvalUrl(page: String, authorization: String, returnUrl: String): Uri {
    if (com.braintreepayments.api.Authorization.fromString(authorization) is com.braintreepayments.api.InvalidAuthorization)
        throw BraintreeUnavailableException("Not a client token")
    return Uri.parse(page).buildUpon().appendQueryParameter("token", "BA-" + java.util.UUID.randomUUID())
        .appendQueryParameter("return_url", returnUrl).build()
}

/** Opens the approval page; the pending request string is the return link that ends the flow. */
internal fun launchApproval(activity: android.app.Activity, url: Uri): String {
    activity.startActivity(Intent(Intent.ACTION_VIEW, url))
    return url.getQueryParameter("return_url")!!
}

/** The return link of [pendingReturnUrl] that [intent] carries, or null. */
internal fun returnedUrl(pendingReturnUrl: String, intent: Intent): Uri? =
    intent.data?.takeIf { it.toString().startsWith("$pendingReturnUrl/") }
