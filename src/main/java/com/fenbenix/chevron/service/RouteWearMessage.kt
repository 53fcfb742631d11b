/*
 * Routes messages that reach the phone from a Wear OS watch to handlers chosen by the part of the
 * path after "/extramilepay", and answers on the same path through sendReply. Event messages are
 * acknowledged first, then decoded from UTF-8 JSON into a WearEvent and passed to analytics with
 * the WATCH scope. Consent sync replies with the performance-consent flag as JSON. sendReply sends
 * through the Wearable MessageClient and registers SendReplySuccess and SendReplyFailure on the
 * task.
 */
package com.fenbenix.chevron.service

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.wear.WearException
import com.fenbenix.chevron.wear.model.Consent
import com.fenbenix.chevron.wear.model.WearEvent
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.json
import com.fenbenix.utils.NonFatalLogger
import kotlinx.serialization.builtins.nullable

suspend fun PhoneWearableService.routeWearMessage(event: MessageEvent) {
    // substringAfter returns "none" when the prefix is absent, and no branch matches that, so such
    // messages are ignored; "/extramilepay/user" yields "/user".
    when (event.path.substringAfter("/extramilepay", "none")) {
        "/user" -> event.getUser()
        "/payMethods" -> event.getPaymentMethods()
        "/localData" -> event.getLocalData()
        "/startTransaction" -> event.startTransaction()
        "/checkMaintenanceMode" -> event.checkMaintenanceMode()
        "/event" -> {
            // The empty acknowledgement is sent before decoding, so the watch gets it whether or
            // not parsing succeeds.
            sendReply(event)
            val wearEvent = try {
                // The nullable serializer lets a JSON null payload decode to null, which takes the
                // no-op branch below.
                json.decodeFromString(WearEvent.serializer().nullable, event.data.toString(Charsets.UTF_8))
            } catch (fatal: Exception) {
                NonFatalLogger.log(fatal)
                val error = helper.fallbackError
                // A WearException makes sendReply append "/error" to the path; if fallbackError is
                // null, a second empty reply goes to the plain path.
                sendReply(event, error) {
                    error?.let { json.encodeToString(WearException.serializer(), it).toByteArray(Charsets.UTF_8) }
                }
                // Null sends a bad payload to the no-op branch, so no analytics are recorded for
                // it.
                null
            }

            when (wearEvent) {
                is WearEvent.PumpSelected -> analyticsHelper.trackAddToCart(
                    numberPump = wearEvent.pumpNumber,
                    merchantId = wearEvent.store,
                    loyaltyEnabled = wearEvent.loyaltyEnabled,
                    scope = CoreAnalytics.Scope.WATCH,
                )
                is WearEvent.FuelingDetailsConfirmed -> analyticsHelper.trackBeginCheckout(
                    merchantId = wearEvent.store,
                    numberPump = wearEvent.pumpNumber,
                    methodPay = wearEvent.payMethodType,
                    carWash = wearEvent.carWash,
                    loyaltyEnabled = wearEvent.loyaltyState,
                    origin = PayOrigin.PAY_AT_PUMP,
                    scope = CoreAnalytics.Scope.WATCH,
                )
                is WearEvent.PaymentSelected -> analyticsHelper.trackPayMethodSelected(
                    wearEvent.payMethodType,
                    scope = CoreAnalytics.Scope.WATCH,
                )
                null -> {}
            }
        }
        "/checkin" -> event.checkinStore()
        "/syncTransactionState" -> {
            // The acknowledgement goes out before the polling refresh starts.
            sendReply(event)
            refreshPollingState()
        }
        "/sync_consent" -> {
            // The flag is read when the request arrives, so the watch gets the current
            // performance-consent state.
            val consent = Consent(consentManager.isEnabled(ConsentManager.Category.Performance))

            sendReply(event, consent) {
                json.encodeToString(Consent.serializer(), consent).toByteArray(Charsets.UTF_8)
            }
        }
        "/verifyPin" -> event.verifyPin()
    }
}

// Replies to the sending node on the request's path; a WearException payload goes to the "/error" variant.
// Send failures are ignored.
private fun PhoneWearableService.sendReply(
    event: MessageEvent,
    data: Any? = null,
    encode: () -> ByteArray? = { null },
) {
    // encode() runs inside this try, so an encoding exception is dropped along with send errors.
    try {
        // For example, "/extramilepay/sync_consent" is answered on that same path, while a
        // WearException answer to "/extramilepay/event" goes to "/extramilepay/event/error".
        val task = Wearable.getMessageClient(helper.context).sendMessage(
            event.sourceNodeId,
            event.path + if (data is WearException) "/error" else "",
            encode(),
        )
        val onSuccess = SendReplySuccess(task, event, data)
        // The success callback receives the Int request id from the send task.
        task.addOnSuccessListener { onSuccess(it) }
        task.addOnFailureListener(SendReplyFailure(task, event))
    } catch (ignored: Exception) {
    }
}
