/*
 * Supplies SIM and network values for six telemetry keys from the system TelephonyManager.
 * querySimValue matches the requested datum. A GSM phone with a ready SIM reads SIM operator data.
 * A CDMA phone falls back to system properties read through reflection. Phone type and SIM state
 * map to fixed labels. Unlisted keys give null. A missing telephony service gives null, except for
 * the two label keys, which give "Unknown".
 */
package app.device

import android.content.Context
import android.telephony.TelephonyManager

class SimInfoProvider(appContext: Context) : DataProvider {

    override val supportedKeys: List<Datum> = listOf(
        TelemetryFieldRegistry.datumFor(53631),
        TelemetryFieldRegistry.mobileCountryCode,
        TelemetryFieldRegistry.datumFor(199861),
        TelemetryFieldRegistry.datumFor(153560),
        TelemetryFieldRegistry.datumFor(163311),
        TelemetryFieldRegistry.datumFor(56084)
    )

    /**
     * as? gives null instead of throwing when the service is missing, and every branch below
     * tolerates that null.
     */
    private val telephonyManager: TelephonyManager? =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    override suspend fun querySimValue(datum: Datum): Any? {
        return when (datum) {
            // Takes the first three characters only when the operator string is longer than three,
            // e.g. 310260 gives 310. A GSM miss falls through to the CDMA check, which then yields
            // null.
            TelemetryFieldRegistry.mobileCountryCode ->
                telephonyManager?.takeIf { it.phoneType == TelephonyManager.PHONE_TYPE_GSM && it.simState == TelephonyManager.SIM_STATE_READY }
                    ?.simOperator?.takeIf { it.length > 3 }?.substring(0, 3)
                    ?: telephonyManager?.takeIf { it.phoneType == TelephonyManager.PHONE_TYPE_CDMA }
                        ?.get("ro.cdma.home.operator.numeric")?.takeIf { it.length > 3 }?.substring(0, 3)

            // CDMA phones read the ISO country from a system property instead of the SIM.
            TelemetryFieldRegistry.datumFor(53631) ->
                telephonyManager?.takeIf { it.phoneType == TelephonyManager.PHONE_TYPE_GSM && it.simState == TelephonyManager.SIM_STATE_READY }
                    ?.simCountryIso
                    ?: telephonyManager?.takeIf { it.phoneType == TelephonyManager.PHONE_TYPE_CDMA }
                        ?.get("gsm.operator.iso-country")

            // Keeps everything after the first three characters: 310260 gives 260. A string of
            // exactly three characters gives null, not an empty string.
            TelemetryFieldRegistry.datumFor(199861) ->
                telephonyManager?.takeIf { it.phoneType == TelephonyManager.PHONE_TYPE_GSM && it.simState == TelephonyManager.SIM_STATE_READY }
                    ?.simOperator?.takeIf { it.length > 3 }?.substring(3)
                    ?: telephonyManager?.takeIf { it.phoneType == TelephonyManager.PHONE_TYPE_CDMA }
                        ?.get("ro.cdma.home.operator.numeric")?.takeIf { it.length > 3 }?.substring(3)

            // A null manager matches no branch, so it also gives "Unknown".
            TelemetryFieldRegistry.datumFor(163311) -> when (telephonyManager?.phoneType) {
                TelephonyManager.PHONE_TYPE_GSM -> "GSM"
                TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
                TelephonyManager.PHONE_TYPE_SIP -> "SIP"
                else -> "Unknown"
            }

            // A null manager and any state not listed here give "Unknown".
            TelemetryFieldRegistry.datumFor(56084) -> when (telephonyManager?.simState) {
                TelephonyManager.SIM_STATE_ABSENT -> "Absent"
                TelephonyManager.SIM_STATE_PIN_REQUIRED -> "Pin Required"
                TelephonyManager.SIM_STATE_PUK_REQUIRED -> "Puk Required"
                TelephonyManager.SIM_STATE_NETWORK_LOCKED -> "Network Locked"
                TelephonyManager.SIM_STATE_READY -> "Ready"
                else -> "Unknown"
            }

            // Read with no phone-type or SIM-state check.
            TelemetryFieldRegistry.datumFor(153560) ->
                telephonyManager?.networkOperatorName

            else -> null
        }
    }

    // Reads a system property through the hidden android.os.SystemProperties API.
    private operator fun TelephonyManager.get(key: String): String? {
        // The receiver is unused. Because the lookup is static, invoke passes null as its target.
        // Reflection errors are not caught and reach querySimValue's caller.
        val method = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        val result = method.invoke(null, key)
        // A missing or non-String property gives null.
        return if (result is String) result else null
    }
}
