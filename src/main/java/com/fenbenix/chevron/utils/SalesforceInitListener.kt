/*
 * Forwards the SDK initialization result: status 1 runs the supplied onInitialized action, and any
 * other status becomes a Throwable naming that status.
 */
package com.fenbenix.chevron.utils

import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.fenbenix.utils.NonFatalLogger

class SalesforceInitListener(private val onInitialized: ()->Unit, private val salesforce: Salesforce?): Function1<InitializationStatus, Unit> {
    override fun invoke(status: InitializationStatus) {
        // Status 1 means the SDK finished initializing successfully
        if (status.status == 1) {
            onInitialized()
        } else {
            val msg = "Salesforce initialization failed with status ${status.status}"
            val exception = Throwable(msg)
            val intent = mapOf<String,Any>()
            if (salesforce != null) {
                // The failure is reported with an empty extras map, and only when a salesforce
                // instance was passed in; with null nothing is logged.
                NonFatalLogger.handler?.invoke(exception, intent)
            }
        }
    }
}
