/*
 * Checks whether Google Pay can be used on this device, and builds the JSON request for that
 * check. The constructor stores the gateway merchant id in a companion field that all instances
 * share. isGPayReady first checks Play services, then creates a PaymentsClient from walletOptions.
 * It sends the lazily built isReadyToPay request, whose only payment method comes from
 * buildCardPaymentMethod.
 */
package com.fenbenix.core.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject

class GPayHelper(
    private val context: Context,
    gatewayMerchantId: String
) {
    companion object {
        /**
         * Shared by all instances: each construction overwrites it, so the value from the most
         * recently created helper holds.
         */
        var gatewayMerchantId = ""
    }

    init {
        Companion.gatewayMerchantId = gatewayMerchantId
    }

    /**
     * Production wallet with the light theme; isGPayReady builds a new client from these options
     * on every call.
     */
    val walletOptions =
        Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .setTheme(WalletConstants.THEME_LIGHT).build()

    // Request body for the isReadyToPay check, built on first use
    private val isReadyToPayRequest: Lazy<JSONObject> = lazy {
        // This works only because the lazy block runs after construction; allowedAuthMethods and
        // allowedCardNetworks are declared below and would still be null if this ran during init.
        val payMethods = JSONArray().put(buildCardPaymentMethod())
        JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", payMethods)
    }

    private val allowedCardNetworks = JSONArray()
        .put("AMEX")
        .put("DISCOVER")
        .put("MASTERCARD")
        .put("VISA")

    private val allowedAuthMethods = JSONArray()
        .put("CRYPTOGRAM_3DS")

    val transactionInfo = JSONObject()
        .put("countryCode", "US")
        .put("currencyCode", "USD")
        .put("totalPriceStatus", "NOT_CURRENTLY_KNOWN")

    val merchantInfo = JSONObject()
        .put("merchantName", "DemoMart")

    /**
     * Returns false when Play services is not SUCCESS or the check throws ApiException; any other
     * exception reaches the caller.
     */
    suspend fun isGPayReady(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return false
        }

        return try {
            val paymentsClient: PaymentsClient =
                Wallet.getPaymentsClient(
                    context,
                    walletOptions
                )
            // await suspends until the Task completes and returns its Boolean result.
            paymentsClient.isReadyToPay(
                IsReadyToPayRequest.fromJson(isReadyToPayRequest.value.toString())
            )
                .await()
        } catch (e: ApiException) {
            // logger is nullable, so when no logger is set the error is dropped without a trace.
            NonFatalLogger.logger?.invoke(e, emptyMap())
            false
        }
    }

    /**
     * A single CARD entry limited to four networks and 3DS cryptograms, which requires a billing
     * address in MIN format.
     */
    internal fun buildCardPaymentMethod(): JSONObject {
        val cardPaymentMethod =
            JSONObject()
                .put("type", "CARD")
                .put(
                    "parameters",
                    JSONObject()
                        .put("allowedAuthMethods", allowedAuthMethods)
                        .put("allowedCardNetworks", allowedCardNetworks)
                        .put("billingAddressRequired", true)
                        .put(
                            "billingAddressParameters",
                            JSONObject().put("format", "MIN")
                        )
                )
        return cardPaymentMethod
    }
}
