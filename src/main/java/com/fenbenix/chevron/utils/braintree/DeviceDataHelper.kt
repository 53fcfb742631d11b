package com.fenbenix.chevron.utils.braintree

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.util.Base64
import android.view.Display
import lib.android.paypal.com.magnessdk.MagnesSDK
import com.braintreepayments.api.sharedutils.CertificateHelper
import com.jalvafen.api.DataCollector
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.utils.NonFatalLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.UUID
import javax.inject.Inject

class DeviceDataHelper @Inject constructor(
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
            val cmid = MagnesSDK.getInstance().collectAndSubmit(context).paypalClientMetaDataId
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
                        digest.digest(CertificateHelper.getEncodedCertificate(signature.toByteArray())),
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
            // The collector is the SDK's single instance. Later calls reuse it and only reapply
            // the settings in the apply block.
            DataCollector.getInstance().apply {
                setMerchantID("YOUR_JALVAFEN_MERCHANT_ID")
                setCollectorURL("https://ssl.kaptcha.com/m.html")
                setEnvironment(DataCollector.ENVIRONMENT_PRODUCTION)
                setLocationCollectorConfig(DataCollector.LocationConfig.COLLECT)
                // The !! throws if DisplayManager is unavailable. The catch below logs that, and
                // the session ID is still returned.
                setContext(context.applicationContext
                    .createDisplayContext(
                        context
                            .getSystemService(DisplayManager::class.java)!!
                            .getDisplay(Display.DEFAULT_DISPLAY)
                    ))
                collectForSession(
                    sessionId,
                    object : DataCollector.CompletionHandler {
                        override fun completed(sessionId: String?) {
                            // Collected successfully; nothing else to do.
                        }

                        override fun failed(sessionId: String?, err: DataCollector.Error?) {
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
