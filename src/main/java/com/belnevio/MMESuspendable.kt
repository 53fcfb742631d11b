package com.belnevio

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

/**
 * Class to allow for suspendable/coroutine calls for all calls that operate on a background thread
 * and have nullable return types.
 */
@Suppress("UNUSED")
@Deprecated(message = "Suspendable methods are now available directly through MME",
    replaceWith = ReplaceWith("MME.instance",
        "com.belnevio.MME"))
/**
 * Every member is deprecated with a ReplaceWith that points at MME.instance, so the IDE quick fix
 * rewrites call sites by substituting arguments into those templates by parameter name. Renaming a
 * parameter here stops that substitution from matching. Default argument values declared in this
 * interface are the ones callers get, because Kotlin does not let overriding implementations
 * redeclare them.
 */
interface MMESuspendable {
    /**
     * Interface for getting access to network operation functions
     */
    val networking: MMENetworkingSuspendable

    //region Setup/Registration
    /**
     * Suspendable version of MME.isRegistered()
     *
     * @return true if the current MME is already registered for the current user
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Most suspendable functionality is now available directly through MME. " +
            "For registration checks, MME has a non-suspending variant.",
        replaceWith = ReplaceWith("withContext(Dispatchers.IO) { MME.instance.isRegistered() }",
            "com.belnevio.MME", "kotlinx.coroutines.Dispatchers", "kotlinx.coroutines.withContext"))
    /**
     * The Boolean? result gives callers three outcomes to handle: true, false and null, besides a
     * thrown InMobileException. The replacement wraps the non-suspending MME call in
     * withContext(Dispatchers.IO), so the rewritten call still runs off the caller's dispatcher.
     */
    suspend fun isRegistered(): Boolean?

    /**
     * Suspendable version of MME.getListVersion()
     *
     * @param listType one of the requestable data types
     * @return requested version of listType
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.getListVersion(listType)",
            "com.belnevio.MME"))
    /**
     * listType is a plain String, so the compiler does not check it against the requestable data
     * types.
     */
    suspend fun getListVersion(listType: String): String?

    /**
     * Suspendable MME.getLocalModelState()
     *
     * @param eventType the MLEventType to be initialized with.
     * @return MLScoringLog the details of the scoring.
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.getLocalModelState(eventType)",
            "com.belnevio.MME"))
    /**
     * A null result is possible alongside the exception, so callers need a null check as well as a
     * catch.
     */
    suspend fun getLocalModelState(eventType: MMEConstants.MLEventType): MLScoringLog?

    /**
     * Suspendable MME.getMalwareDetectionState
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.getMalwareDetectionState()",
            "com.belnevio.MME"))
    /**
     * Takes no arguments, unlike getLocalModelState, and a null MalwareLog has to be handled by
     * the caller.
     */
    suspend fun getMalwareDetectionState(): MalwareLog?

    /**
     * Suspendable version of MME.getRootDetectionState()
     *
     * @param detectHiddenBinaries optional param for also initializing a hidden binary detection workload
     * @return RootLog contains the result of root detection as well as the log that is sent up.
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.getRootDetectionState(detectHiddenBinaries)",
            "com.belnevio.MME"))
    /**
     * Callers that omit the argument get false, meaning no hidden binary workload. An
     * implementation cannot change that default.
     */
    suspend fun getRootDetectionState(detectHiddenBinaries: Boolean = false): RootLog?

    /**
     * Supendable version of MME.isBiometricsEnrolled()
     *
     * @return true if biometrics is setup on the current device, false otherwise.
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("withContext(Dispatchers.IO) { MME.instance.isBiometricsEnrolled() }",
            "com.belnevio.MME", "kotlinx.coroutines.Dispatchers", "kotlinx.coroutines.withContext"))
    /**
     * Like isRegistered, the replacement adds withContext(Dispatchers.IO) because the MME variant
     * does not suspend.
     */
    suspend fun isBiometricsEnrolled(): Boolean?

    /**
     * Suspendable version of MME.init()
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.init(context, accountGUID, serverKeysMessage, applicationID, advertisingID)",
            "com.belnevio.MME"))
    /**
     * Returns Unit, so failure is reported only through InMobileException. applicationID and
     * advertisingID default to null when omitted.
     */
    suspend fun init(accountGUID: String,
        serverKeysMessage: ByteArray,
        applicationID: String? = null,
        advertisingID: String? = null)

    /**
     * Suspendable MME.requireAuthentication()
     *
     * @param activity the activity that the biometrics will display on top of
     * @param promptInfo the BiometricPrompt.PromptInfo with setup for the biometric prompt
     * @return the BiometricPrompt.AuthenticationResult of the authentication
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.requireAuthentication(activity, promptInfo)",
            "com.belnevio.MME"))
    /**
     * BiometricPrompt needs a FragmentActivity host. The outcome comes back as the return value,
     * which may be null, rather than through a callback.
     */
    suspend fun requireAuthentication(activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo): BiometricPrompt.AuthenticationResult?

    /**
     * Suspendable MME.authenticate - shown version
     *
     * @param activity the activity that the biometrics will display on top of
     * @param promptInfo the BiometricPrompt.PromptInfo with setup for the biometric prompt
     * @param callback callback for after the biometrics is completed
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.authenticate(activity, promptInfo, callback)",
            "com.belnevio.MME"))
    /**
     * Unlike requireAuthentication, this returns Unit, and the result reaches the caller only
     * through the supplied AuthenticationCallback.
     */
    suspend fun authenticate(activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback)

    /**
     * Suspendable MME.isDeviceTokenUpdated()
     *
     * @param deviceToken 3rd party tracking token for the device
     * @return true if the 3rd party token is different than the setup one.  False otherwise
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("withContext(Dispatchers.IO) { MME.instance.isDeviceTokenUpdated() }",
            "com.belnevio.MME", "kotlinx.coroutines.Dispatchers", "kotlinx.coroutines.withContext"))
    /**
     * deviceToken may be null, and the answer may be null too. The replacement wraps the MME call
     * in withContext(Dispatchers.IO).
     */
    suspend fun isDeviceTokenUpdated(deviceToken: String?): Boolean?

    /**
     * Suspendable MME.generateUpdateDeviceTokenPayload()
     *
     * @param deviceToken 3rd party tracking token for the device
     * @return ByteArray containing the encoded update
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generateUpdateDeviceTokenPayload(deviceToken)",
            "com.belnevio.MME"))
    /**
     * Both the token argument and the returned payload are nullable.
     */
    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?): ByteArray?

    /**
     * Suspendable MME.generateRegistrationPayload()
     *
     * @param deviceToken 3rd party tracking token for the device
     * @param customLog custom payload to include in registration
     * @return ByteArray containing the encoded registration
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generateRegistrationPayload(deviceToken, customLog)",
            "com.belnevio.MME"))
    /**
     * Both arguments default to null, so generateRegistrationPayload() with no arguments is a
     * valid call.
     */
    suspend fun generateRegistrationPayload(deviceToken: String? = null,
        customLog: Map<String, String>? = null): ByteArray?

    /**
     * Suspendable MME.generateLogPayload()
     *
     * @param logSelectionList the logs to be received by the external server
     * @param customLog custom content to be sent to the server
     * @param transactionID the ID that will tie the push notification with the log(s)
     * @param disclosureMap only used for TRANSACTION logs.  The additional items sent to the server
     * @param eventType the MLEventType to be initialized with.
     * @return ByteArray containing the encoded log request
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generateLogPayload(logSelectionList, customLog, transactionID, disclosureMap, eventType)",
            "com.belnevio.MME"))
    /**
     * All five parameters default to null, so a call with no arguments compiles. Named arguments
     * keep transactionID, customLog and disclosureMap from being passed in the wrong slots.
     */
    suspend fun generateLogPayload(
        logSelectionList: List<String>? = null,
        customLog: Map<String, String>? = null,
        transactionID: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        eventType: MMEConstants.MLEventType? = null): ByteArray?

    /**
     * Suspendable MME.generateCustomerResponsePayload
     *
     * @param inAuthenticateMessage the InAuthenticateMessage to respond to
     * @param response additional information returned back to the server
     * @param eventId the ID that will tie the push notification with the log(s)
     * @return ByteArray containing the payload to send to the server
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generateCustomerResponsePayload(inAuthenticateMessage, response, eventId, priority)",
            "com.belnevio.MME"))
    /**
     * priority is the only optional parameter and defaults to null. eventId must still be passed
     * explicitly, even when it is null.
     */
    suspend fun generateCustomerResponsePayload(
        inAuthenticateMessage: InAuthenticateMessage,
        response: String,
        eventId: String?,
        priority: String? = null): ByteArray?

    /**
     * Suspendable MME.generateDeltaRequestPayload
     *
     * @param requestSelectionList the list of lists to be returned as a delta
     * @param toVersion the version that the client has that server should create a delta compared to
     * @return ByteArray containing the encoded request
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generateDeltaRequestPayload(requestSelectionList, toVersion)",
            "com.belnevio.MME"))
    /**
     * This has the same shape as generateListRequestPayload: a non-null selection list plus an
     * optional version string. Calls to the two are easy to swap by mistake, since the compiler
     * cannot tell them apart by argument types.
     */
    suspend fun generateDeltaRequestPayload(
        requestSelectionList: List<String>,
        toVersion: String? = null): ByteArray?

    /**
     * Suspendable MME.generateListRequestPayload
     *
     * @param requestSelectionList the list of lists to be requested
     * @param version the version of the lists that the client has
     * @return ByteArray containing the encoded request
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generateListRequestPayload(requestSelectionList, version)",
            "com.belnevio.MME"))
    /**
     * The selection list must be non-null, though an empty list is not rejected by the signature.
     * version defaults to null.
     */
    suspend fun generateListRequestPayload(
        requestSelectionList: List<String>,
        version: String? = null): ByteArray?

    /**
     * Suspendable MME.unRegister
     *
     * @return ByteArray containing payload to contact the server
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.unregister(context)",
            "com.belnevio.MME"))
    /**
     * Takes no arguments here and returns a nullable payload for contacting the server.
     */
    suspend fun unRegister(): ByteArray?

    /**
     * Suspendable MME.generatePendingMessagesRequest
     *
     * @param uID the ID that was passed with the push notification.  If included, the
     * associated message will be pulled from the queue, otherwise all messages are grabbed
     * @return ByteArray containing the encoded request
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.generatePendingMessagesRequest(uID)",
            "com.belnevio.MME"))
    /**
     * Omitting uID passes null, which the parameter doc ties to fetching every queued message.
     */
    suspend fun generatePendingMessagesRequest(uID: String? = null): ByteArray?

    /**
     * Suspendable MME.handlePayload()
     *
     * @param opaqueObject the payload that was received when the client contacted the server
     * @return Map describing what payload type was received
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "Suspendable functions now available through MME",
        replaceWith = ReplaceWith("MME.instance.handlePayload(opaqueObject)",
            "com.belnevio.MME"))
    /**
     * The map's values are untyped (*), so callers must cast each entry they read. A null map is
     * possible in addition to the exception.
     */
    suspend fun handlePayload(opaqueObject: ByteArray): Map<String, *>?
    //endregion

    //region Whitebox Operations
    /**
     * Contacts the Whitebox to create an entry
     *
     * @param name the name of the entry
     * @param data the value of the entry
     * @param policies an optional set of policies to allow for more fine-grain control over
     * access and usage for the entry
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "WhiteBox functionality will be removed in a future release")
    suspend fun whiteBoxCreateItem(name: String,
        data: ByteArray,
        policies: Array<WhiteboxPolicy?>)

    /**
     * Contacts the Whitebox to read an entry
     *
     * @param name the name of the entry
     * @param policies an optional set of policies to allow for more fine-grain control over
     * access and usage for the entry
     * @return the value of the entry
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "WhiteBox functionality will be removed in a future release")
    suspend fun whiteBoxReadItem(name: String, policies: Array<WhiteboxPolicy?>): ByteArray

    /**
     * Contacts the WhiteBox to destroy an entry
     *
     * @param name the name of the entry
     * @param policies an optional set of policies to allow for more fine-grain control over
     * access and usage for the entry
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "WhiteBox functionality will be removed in a future release")
    suspend fun whiteBoxDestroyItem(name: String, policies: Array<WhiteboxPolicy?>)

    /**
     * Contacts the WhiteBox to update an entry
     *
     * @param name the name of the entry
     * @param data the new value of the entry
     * @param policies an optional set of policies to allow for more fine-grain control over
     * access and usage for the entry
     */
    @Throws(InMobileException::class)
    @Deprecated(message = "WhiteBox functionality will be removed in a future release")
    suspend fun whiteBoxUpdateItem(name: String,
        data: ByteArray,
        policies: Array<WhiteboxPolicy?>)
    //endregion
}
