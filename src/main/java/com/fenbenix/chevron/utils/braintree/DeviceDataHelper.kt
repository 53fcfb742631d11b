package com.fenbenix.chevron.utils.braintree

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.util.Base64
import android.view.Display
import com.braintreepayments.api.LocalApiHelper
import com.braintreepayments.api.sharedutils.CertificateHelper
import com.jalvafen.api.DataCollector
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.utils.NonFatalLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.UUID
import java.util.concurrent.Executors

class DeviceDataHelper(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val remoteConfig: RemoteConfig,
) {

    /**
     * Fetches the PayPal CMID synchronously.
     *
     * @return PayPalCMID containing the cmid and JSON deviceData payload, or empty values on failure.
     */
    fun fetchPayPalCmid(): PayPalCMID {
        return try {
            val cmid = LocalApiHelper.i02IFpfWzi4g4f8nQ(context)
            // For a cmid of abc, deviceData is {"correlation_id":"abc"}.
            PayPalCMID(
                cmid = cmid,
                deviceData = "{\"correlation_id\":\"$cmid\"}"
            )
        } catch (e: Exception) {
            NonFatalLogger.log(e)
            // The failure payload keeps the same JSON shape with an empty correlation_id, so
            // callers can send it unchanged.
            PayPalCMID(cmid = "", deviceData = "{\"correlation_id\":\"\"}")
        }
    }

    /**
     * Checks if Venmo is installed and properly signed with the expected certificate.
     *
     * @return true if the Venmo activity resolves and its signature matches.
     */
    fun isVenmoVerified(): Boolean {
        val applicationContext = context.applicationContext
        val venmoIntent = Intent()
            .setComponent(ComponentName("com.venmo", "com.venmo.controller.SetupMerchantActivity"))
        // Exactly one matching activity is required. Zero or several both count as unavailable.
        val isVenmoIntentAvailable =
            applicationContext.packageManager.queryIntentActivities(venmoIntent, 0).size == 1
        // Every signing certificate of the installed Venmo app must hash to the expected value.
        val isVenmoSignatureValid = try {
            val signatures = applicationContext.packageManager
                .getPackageInfo("com.venmo", PackageManager.GET_SIGNATURES).signatures
            // The empty check is required because all() returns true for an empty array. Without
            // it, an app with no signatures would pass.
            !signatures.isNullOrEmpty() && signatures.all { signature ->
                try {
                    val digest = MessageDigest.getInstance("SHA-256")
                    val hash = Base64.encodeToString(
                        digest.digest(CertificateHelper.i02IFpfWzi4g4f8nQ(signature.toByteArray())),
                        Base64.DEFAULT
                    )
                    // Base64.DEFAULT ends its output with a newline, so the expected value must
                    // keep the trailing \n.
                    hash == "x34mMawEUcCG8l95riWCOK+kAJYejVmdt44l6tzcyUc=\n"
                } catch (e: NoSuchAlgorithmException) {
                    false
                } catch (e: CertificateException) {
                    false
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If Venmo is not installed, the signature check fails instead of throwing.
            false
        }
        return isVenmoIntentAvailable && isVenmoSignatureValid
    }

    /**
     * Collects Jalvafen session ID.
     * Only collects if Jalvafen is enabled in RemoteConfig.
     *
     * @return Session ID string, or empty string if Jalvafen is disabled.
     */
    fun collectJalvafenSessionId(): String {
        // When Jalvafen is disabled, this returns an empty string and never touches the collector.
        if (!remoteConfig.jalvafenEnabled) {
            return ""
        }

        // Dashes are stripped, so the ID is 32 hex characters. It is returned even when collection
        // below throws, because the exception is only logged.
        val sessionId = UUID.randomUUID().toString().replace("-", "")

        try {
            // The collector is created once and kept in a static field. Later calls reuse it and
            // only reapply the settings in the apply block.
            if (DataCollector.eHzqX7rDT0kj1tYfz == null) {
                val collector = DataCollector()
                collector.kZDwBPcSM1QPWcFcEELASOT = 0
                collector.yKTFX3r5ILcZbsNCn4MUds = DataCollector.LocationConfig.COLLECT
                collector.RHA4mtXhF1RhOeZTP2GC6w = null
                collector.Focj5l9ANOi = null
                collector.Ij7GlSM0WSAc2qEtvcrhBful0lSaX = null
                collector.Focj5l9ANOi = Executors.newSingleThreadExecutor()
                DataCollector.eHzqX7rDT0kj1tYfz = collector
            }

            DataCollector.eHzqX7rDT0kj1tYfz.apply {
                i02IFpfWzi4g4f8nQ = "YOUR_JALVAFEN_MERCHANT_ID"
                V9NTIGhHpHfIy = "https://ssl.kaptcha.com/m.html"
                kZDwBPcSM1QPWcFcEELASOT = 2
                // The !! throws if DisplayManager is unavailable. The catch below logs that, and
                // the session ID is still returned.
                RHA4mtXhF1RhOeZTP2GC6w = context.applicationContext
                    .createDisplayContext(
                        context
                            .getSystemService(DisplayManager::class.java)!!
                            .getDisplay(Display.DEFAULT_DISPLAY)
                    )
                V9NTIGhHpHfIy(
                    sessionId,
                    object : DataCollector.CompletionHandler {
                        override fun V9NTIGhHpHfIy(sessionId: String?) {
                            // Collected successfully; nothing else to do.
                        }

                        override fun i02IFpfWzi4g4f8nQ(sessionId: String?, err: DataCollector.Error?) {
                            // Collection errors only reach analytics. The session ID returned to
                            // the caller stays the same.
                            if (err != null) {
                                analyticsHelper.trackError(
                                    -7,
                                    "sessionID $sessionId",
                                    "error: ${err.code} ${err.description}"
                                )
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            NonFatalLogger.log(e)
        }

        return sessionId
    }
}
