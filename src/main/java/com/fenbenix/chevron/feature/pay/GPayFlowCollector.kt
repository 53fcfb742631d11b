/*
 * Turns each unhandled event into a Google Pay payment data request and passes the resulting task
 * to the activity's Google Pay launcher, with card, transaction and merchant details taken from
 * its gPayHelper.
 */
package com.fenbenix.chevron.feature.pay

import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.GPayHelper
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import org.json.JSONObject

class GPayFlowCollector(private val activity: BasePayActivity<*>) :
    FlowCollector<Event<Unit>?> {

    override suspend fun emit(event: Event<Unit>?) {
        // A null event, or one whose content comes back null, does nothing.
        event?.getContentIfNotHandled()?.let {
            val paymentsClient = Wallet.getPaymentsClient(activity, activity.gPayHelper.walletOptions)
            val paymentRequest = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
            // The request is version 2.0, with one card method set to gateway tokenization; it is
            // turned into a string below because PaymentDataRequest.fromJson takes text.
            paymentRequest.put("allowedPaymentMethods", JSONArray().put(activity.gPayHelper.buildCardPaymentMethod().put("tokenizationSpecification", JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters", JSONObject().put("gateway","p97").put("gatewayMerchantId", GPayHelper.gatewayMerchantId)))))
                .put("transactionInfo", activity.gPayHelper.transactionInfo)
                .put("merchantInfo", activity.gPayHelper.merchantInfo)

            val task = paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentRequest.toString()))
            // The completed task is handed to the activity's payment result launcher
            task.addOnCompleteListener(activity.googlePayLauncher::launch)
        }
    }
}
