package com.fenbenix.chevron.data.api

import android.net.Uri

/**
 * Addresses the payment-wallet clients are built with: the backend's address and the app link
 * PayPal and Venmo return to.
 */
object RetrofitFactory {
    const val BASE_URL = NetworkClientProvider.DEFAULT_BACKEND_ENDPOINT

    fun appLinkReturnUrl(): Uri = Uri.parse("https://www.pay-return.example/braintree_com.chevron.extramile")
}
