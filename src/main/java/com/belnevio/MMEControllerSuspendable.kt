/*
 * Declares a deprecated, coroutine-based interface covering registration, list and log transfer,
 * root and malware checks, server messages, WhiteBox item storage and biometric authentication.
 * Every member is a suspend function, so it can only be called from a coroutine or another suspend
 * function. Each member carries @Throws(InMobileException::class), so Java callers see that
 * exception in the JVM signature. Most members carry a ReplaceWith that lets the IDE rewrite the
 * call into the matching call on MMEController.instance, but the WhiteBox members carry none.
 */
package com.belnevio

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

/**
 * Suspendable methods that use Coroutines for asynchronous programming.
 *
 * These methods are now available directly in [MMEController].
 *
 * Please change any existing Suspendable implementations to use the corresponding methods in [MMEController].
 */
@Deprecated(message = "Suspendable methods are now available directly through MMEController",
    replaceWith = ReplaceWith("MMEController.instance", "com.belnevio.MMEController"))
/**
 * Default argument values declared in this interface bind every implementation, because Kotlin
 * forbids an override from redeclaring them, so changing a default here changes what all callers
 * get when they omit that argument.
 */
interface MMEControllerSuspendable {

    /**
     * Optional and required parameters are interleaved: applicationID has no default but sits
     * between defaulted ones. A caller who wants to skip advertisingID must therefore use named
     * arguments, for example initiate(accountGUID = g, applicationID = a, serverKeysMessage = k,
     * serverUrl = u).
     */
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.initiate(application, accountGUID, " +
                "serverKeysMessage, applicationID, serverUrl, callback)",
            "com.belnevio.MMEController"))
    @Throws(InMobileException::class)
    suspend fun initiate(
        accountGUID: String, advertisingID: String? = null, applicationID: String?,
        customMap: Map<String, String>? = null, deviceToken: String? = null,
        serverKeysMessage: ByteArray, serverUrl: String): Map<String, Any>?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("withContext(Dispatchers.IO) { MMEController.instance.requestListVersion(signatureFile) }",
            "com.belnevio.MMEController", "kotlinx.coroutines.Dispatchers", "kotlinx.coroutines.withContext"))
    /**
     * The replacement wraps the call in withContext(Dispatchers.IO) and imports both coroutine
     * names, so the rewritten call still suspends and runs on the IO dispatcher instead of the
     * caller's dispatcher.
     */
    @Throws(InMobileException::class)
    suspend fun requestListVersion(signatureFile: String): String?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.requestListUpdate(serverURL, " +
                "requestSelectionList, deltaVersion)", "com.belnevio.MMEController"))
    /**
     * deltaVersion defaults to null. The result is a nullable Map<String, Any>, so callers must
     * handle null and cast each value they read.
     */
    @Throws(InMobileException::class)
    suspend fun requestListUpdate(serverURL: String, requestSelectionList: List<String>,
        deltaVersion: String?=null): Map<String, Any>?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.updateDeviceToken(deviceToken, server" +
                "URL)", "com.belnevio.MMEController"))
    /**
     * Returns Unit, so the only failure signal is a thrown InMobileException; deviceToken may be
     * passed as null.
     */
    @Throws(InMobileException::class)
    suspend fun updateDeviceToken(deviceToken: String?, serverURL: String)
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.getRootDetectionState()",
            "com.belnevio.MMEController"))
    /**
     * findHiddenBinaries defaults to false, so a call with no arguments asks for the default check
     * only.
     */
    @Throws(InMobileException::class)
    suspend fun getRootDetectionState(findHiddenBinaries: Boolean = false): RootLog?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.getMalwareDetectionState()",
            "com.belnevio.MMEController"))
    @Throws(InMobileException::class)
    suspend fun getMalwareDetectionState(): MalwareLog?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.unregister(serverURL)",
            "com.belnevio.MMEController"))
    /**
     * Like updateDeviceToken, this returns nothing and reports failure only by throwing.
     */
    @Throws(InMobileException::class)
    suspend fun unregister(serverURL: String)
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.getPendingMessagesFromServer(serverURL, uID)",
            "com.belnevio.MMEController"))
    /**
     * uID defaults to null. The returned list is nullable, so callers need to tell a null result
     * apart from an empty list.
     */
    @Throws(InMobileException::class)
    suspend fun getPendingMessagesFromServer(serverURL: String, uID: String?=null):
            List<InAuthenticateMessage>?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.sendCustomerResponse(response, " +
                "inAuthenticateMessage, serverURL, eventId, priority)",
            "com.belnevio.MMEController"))
    /**
     * The priority default reads inAuthenticateMessage.priority on each call, so omitting it sends
     * the priority of the message passed in, and passing null explicitly overrides that.
     */
    @Throws(InMobileException::class)
    suspend fun sendCustomerResponse(response: String, inAuthenticateMessage: InAuthenticateMessage, serverURL: String, eventId: String? = null,
                                     priority: String?=inAuthenticateMessage.priority): Map<String, Any>?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.sendLogs(serverURL, logSelectionList, " +
                "customMap, transactionId, disclosureMap, eventType)", "com.belnevio.MMEController"))
    /**
     * Every parameter except serverURL defaults to null, so sendLogs(url) passes null for all five
     * optional arguments.
     */
    @Throws(InMobileException::class)
    suspend fun sendLogs(
        serverURL: String, logSelectionList: List<String>? = null,
        customMap: Map<String, String>? = null, transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null): Map<String, Any>?
    @Deprecated(message = "Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.sendCustomLog(serverURL, customLogMap, " +
                "transactionId, disclosureMap, eventType)", "com.belnevio.MMEController"))
    /**
     * Unlike sendLogs, customLogMap is required and non-null, while transactionId, disclosureMap
     * and eventType still default to null.
     */
    @Throws(InMobileException::class)
    suspend fun sendCustomLog(serverURL: String, customLogMap: Map<String, String>,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null): Map<String, Any>?
    // BEGIN WhiteBox Methods
    @Deprecated("WhiteBox functionality will be removed in a future release")
    @Throws(InMobileException::class)
    suspend fun whiteBoxCreateItem(filename: String, data: ByteArray, policies: Array<WhiteboxPolicy>)

    /**
     * With no ReplaceWith on these members, the IDE offers no automatic rewrite. Read returns a
     * nullable ByteArray, while create, update and destroy return nothing and signal failure by
     * throwing.
     */
    @Deprecated("WhiteBox functionality will be removed in a future release")
    @Throws(InMobileException::class)
    suspend fun whiteBoxReadItem(filename: String, policies: Array<WhiteboxPolicy>): ByteArray?

    @Deprecated("WhiteBox functionality will be removed in a future release")
    @Throws(InMobileException::class)
    suspend fun whiteBoxUpdateItem(filename: String, data: ByteArray, policies: Array<WhiteboxPolicy>)

    @Deprecated("WhiteBox functionality will be removed in a future release")
    @Throws(InMobileException::class)
    suspend fun whiteBoxDestroyItem(filename: String, policies: Array<WhiteboxPolicy>)
    // END WhiteBox Methods

    // authenticate method, supported in API 23+
    @RequiresApi(Build.VERSION_CODES.M)
    @Deprecated("Suspendable functions now available through MMEController",
        replaceWith = ReplaceWith("MMEController.instance.authenticate(activity, promptInfo, " +
                "callback)", "com.belnevio.MMEController"))
    @Throws(InMobileException::class)
    suspend fun authenticate(
        activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback)
}
