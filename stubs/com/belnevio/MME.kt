// Stand-in for the device-risk SDK's (com.belnevio, not served by any registry) entry point MME,
// with the callback calls the app makes. It reports what the device it runs on shows: the root
// checks look for su binaries on the usual paths and for a test-keys build. Payloads are JSON (the
// real SDK's are opaque): the registration and log payloads describe the device and go to the app's
// backend; handlePayload takes the backend's answer, and an answer to a registration registers the
// device. The registration is kept in the app's private storage.
package com.belnevio

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class MME private constructor() {
    private var context: Context? = null
    private var accountGUID: String? = null
    private var awaitingRegistration = false

    private val prefs get() = context?.getSharedPreferences("device_risk_standin", Context.MODE_PRIVATE)

    fun init(
        context: Context,
        accountGUID: String,
        serverKeysMessage: ByteArray,
        applicationID: String?,
        advertisingID: String?,
        callback: InMobileStringCallback,
    ) {
        if (accountGUID.isBlank() || serverKeysMessage.isEmpty()) {
            callback.onComplete(null, InMobileException("Invalid initialization parameters"))
            return
        }
        this.context = context.applicationContext
        this.accountGUID = accountGUID
        callback.onComplete(accountGUID, null)
    }

    fun isRegistered(): Boolean = prefs?.getString(DEVICE_ID, null) != null

    fun generateRegistrationPayload(deviceToken: String?, customLog: Map<String, String>?, callback: InMobileByteArrayCallback) {
        val device = deviceJson() ?: return callback.onComplete(null, notInitialized())
        awaitingRegistration = true
        device.put("type", "registration").put("deviceToken", deviceToken).put("custom", JSONObject(customLog.orEmpty()))
        callback.onComplete(device.toString().toByteArray(), null)
    }

    fun generateListRequestPayload(requestSelectionList: List<String>, version: String?, callback: InMobileByteArrayCallback) {
        val device = deviceJson() ?: return callback.onComplete(null, notInitialized())
        device.put("type", "list_request").put("lists", JSONArray(requestSelectionList)).put("version", version)
        callback.onComplete(device.toString().toByteArray(), null)
    }

    fun generateLogPayload(
        logSelectionList: List<String>?,
        customLog: Map<String, String>?,
        transactionID: String?,
        callback: InMobileByteArrayCallback,
    ) {
        val device = deviceJson() ?: return callback.onComplete(null, notInitialized())
        if (!isRegistered()) return callback.onComplete(null, InMobileException("Device is not registered"))
        device.put("type", "log").put("deviceId", prefs?.getString(DEVICE_ID, null))
            .put("transactionId", transactionID).put("custom", JSONObject(customLog.orEmpty()))
        if (logSelectionList == null || "root" in logSelectionList) {
            device.put("root", JSONArray(rootIndicators()))
        }
        callback.onComplete(device.toString().toByteArray(), null)
    }

    fun handlePayload(opaqueObject: ByteArray, callback: InMobileStringObjectMapCallback) {
        val prefs = prefs ?: return callback.onComplete(null, notInitialized())
        val answer = try {
            JSONObject(String(opaqueObject))
        } catch (e: Exception) {
            return callback.onComplete(null, InMobileException("Unreadable payload", e.toString()))
        }
        val result = answer.keys().asSequence().associateWith { answer.get(it) }
        if (awaitingRegistration) {
            awaitingRegistration = false
            prefs.edit { putString(DEVICE_ID, answer.optString("deviceId").ifBlank { accountGUID + ":" + Build.FINGERPRINT }) }
        }
        answer.optJSONObject("lists")?.let { lists ->
            prefs.edit { lists.keys().forEach { putString(LIST + it, lists.optString(it)) } }
        }
        callback.onComplete(result, null)
    }

    fun getRootDetectionState(detectHiddenBinaries: Boolean, callback: InMobileRootLogCallback) {
        if (context == null) return callback.onComplete(null, notInitialized())
        callback.onComplete(RootLog(rootIndicators()), null)
    }

    private fun rootIndicators(): List<String> {
        val binaries = SU_PATHS.filter { File(it).exists() }
        val testKeys = if (Build.TAGS?.contains("test-keys") == true) listOf("test-keys") else emptyList()
        return binaries + testKeys
    }

    private fun deviceJson(): JSONObject? = context?.let {
        JSONObject().put("accountGUID", accountGUID).put("model", Build.MANUFACTURER + " " + Build.MODEL)
            .put("os", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT)
    }

    private fun notInitialized() = InMobileException("The SDK is not initialized")

    companion object {
        private const val DEVICE_ID = "device_id"
        private const val LIST = "list_"
        private val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        )

        @JvmStatic
        val instance = MME()
    }
}
