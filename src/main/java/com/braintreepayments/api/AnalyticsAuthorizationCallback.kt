/*
 * Builds a task from the five constructor values and the received authorization, then passes it to
 * the client's ZM1T5huQ0HUg1MyjNMpUNnzoP.
 */
package com.braintreepayments.api

class AnalyticsAuthorizationCallback(
    @JvmField val braintreeClient: BraintreeClient,
    @JvmField val eventName: String,
    @JvmField val sessionId: String?,
    @JvmField val configurationKey: String?,
    @JvmField val shouldTrack: Boolean
) : AuthorizationCallback {

    override fun onAuthorizationResult(authorization: Authorization?, error: Exception?) {
        // A null authorization ends the call with nothing sent, and the error argument is never
        // read.
        if (authorization != null) {
            val eventTask = h9KPocFybGEmP0Y9s8(
                braintreeClient, eventName, sessionId, configurationKey,
                shouldTrack, authorization
            )
            braintreeClient.ZM1T5huQ0HUg1MyjNMpUNnzoP(eventTask)
        }
    }

}
