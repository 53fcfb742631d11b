// Stand-in for the headless consent SDK (com.lansano.otpublishers.headless), which no registry
// serves. It keeps the user's consent per category (purpose group id) on the device, the way the
// SDK does: updatePurposeConsent changes a pending choice, saveConsent commits the choices (or
// grants/rejects all, as the interaction type says). There is no consent server here, so start
// succeeds at once, the banner texts are not available (null) and the preference center lists the
// purpose groups the stand-in keeps without texts; the app then shows its own texts.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import androidx.core.content.edit
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("OT_CONSENT_STANDIN", Context.MODE_PRIVATE)
    private val pending = HashMap<String, Int>()

    fun startSDK(
        storageLocation: String,
        domainIdentifier: String,
        languageCode: String,
        params: Any?,
        callback: OTCallback,
    ) {
        callback.onSuccess(OTResponse("OneTrust", 200, "Consent data loaded for $domainIdentifier", null))
    }

    fun shouldShowBanner(): Boolean = !prefs.contains(SAVED_AT)

    fun getBannerData(): JSONObject? = null

    fun getPreferenceCenterData(): JSONObject? =
        JSONObject().put("Groups", org.json.JSONArray(GROUP_IDS.map { JSONObject().put("CustomGroupId", it) }))

    /** Committed consent of a group: 1 given, 0 not given, -1 never asked. */
    fun getConsentStatusForGroupId(groupId: String): Int = prefs.getInt(STATUS + groupId, -1)

    /** Consent of a group as chosen on the device, saved or not yet saved. */
    fun getPurposeConsentLocal(groupId: String): Int = pending[groupId] ?: getConsentStatusForGroupId(groupId)

    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        pending[groupId] = if (consent) 1 else 0
    }

    fun saveConsent(interactionType: String) {
        val all = when (interactionType) {
            "Banner - Allow All", "Preference Center - Allow All" -> 1
            "Banner - Reject All", "Preference Center - Reject All",
            "Banner - Continue Without Accepting" -> 0
            else -> null
        }
        prefs.edit {
            GROUP_IDS.forEach { id ->
                val status = if (id == STRICTLY_NECESSARY) 1 else all ?: pending[id] ?: getConsentStatusForGroupId(id)
                putInt(STATUS + id, status)
            }
            putLong(SAVED_AT, System.currentTimeMillis())
        }
        pending.clear()
    }

    private companion object {
        const val STATUS = "status_"
        const val SAVED_AT = "saved_at"
        const val STRICTLY_NECESSARY = "C0001"
        val GROUP_IDS = setOf(STRICTLY_NECESSARY, "C0002", "C0003", "C0004", "C0005")
    }
}
