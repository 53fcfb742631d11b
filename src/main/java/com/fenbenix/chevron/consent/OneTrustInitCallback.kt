/*
 * Handles the outcome of OneTrust initialization. On success it tells the consent manager OneTrust
 * is ready. On failure it reports a non-fatal error that carries the response text.
 */
package com.fenbenix.chevron.consent

import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.fenbenix.utils.NonFatalLogger
import java.util.Objects

class OneTrustInitCallback(private val consentManager: ConsentManager) : OTCallback {

    override fun onSuccess(response: OTResponse) {
        consentManager.onOneTrustReady()
        Objects.toString(response)
    }

    override fun onFailure(response: OTResponse) {
        val error = IllegalStateException("OneTrust >> initialization failed: $response")
        val extras = emptyMap<String, Any>()
        // With no handler set, the failure is dropped without a report.
        NonFatalLogger.handler?.invoke(error, extras)
    }
}
