package tech.belbedex.advertisingsdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.UUID
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.common.domain.model.TransactionProtocol
import tech.belbedex.advertisingsdk.common.utils.Android
import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.InitConfig

object TechAdvertising : CommonAdvertising() {
    @JvmField
    var initId: String? = null

    /**
     * Returns one id per install, kept in private preferences. It returns an empty string while no
     * application is available, and that value is not stored.
     */
    fun getOrCreateInitializationId(): String {
        (try { AdvertisingSDKContextProvider.application } catch (e: UninitializedPropertyAccessException) { null })?.let { application ->
            val preferences: SharedPreferences =
                application.getSharedPreferences(
                    "tech.belbedex.advertisingsdk.advertising_sdk_prefs",
                    Context.MODE_PRIVATE
                )
            // A missing key and an empty stored value both count as absent and lead to a new UUID.
            var preferencesCode: String = preferences.getString("advertisingSdkInitializationId", "") ?: ""
            if (preferencesCode.isEmpty()) {
                val randomUUID: String = UUID.randomUUID().toString()
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.putString("advertisingSdkInitializationId", randomUUID)
                // apply writes in the background, so the new id is returned without waiting for
                // the disk write.
                editor.apply()
                preferencesCode = randomUUID
            }
            return preferencesCode
        }
        return ""
    }

    fun initialize(initConfig: InitConfig, context: TechAdvertising = this) {
        try {
            // Default headers, with the SDK user agent replacing any given one
            val headers = emptyMap<String, String>().toMutableMap()
            // headers starts empty, so the user agent is built from null here.
            val userAgent = Android.buildUserAgent(headers["User-Agent"])
            headers.remove("User-Agent")
            headers["User-Agent"] = userAgent
            val sdkVersion = Android.getVersionName()
            val sdkConfig = SDKConfig(
                { getRemoteConfig() },
                headers,
                transactionProtocol = TransactionProtocol.CUSTOM,
                hostAppVersion = sdkVersion
            )
            context.di = DI(sdkConfig)

            context.initRemoteConfig(initConfig)

            initLogLevel()

            AdvertisingSDKContextProvider.application?.let {
                startNetworkMonitoring(it)
            }

            // This is reached only if every step above completed, so a failing step leaves
            // initialized unchanged.
            context.initialized = true

            sendUsageAnalytics()

            if (SKLogger.minLevel <= SKLogger.LogLevel.INFO) {
                Log.i("SAAdvertisingSDK", "AdvertisingSDK v1.5.0 has been initialized successfully")
            }
        } catch (e: Throwable) {
            // Failures are logged, not rethrown, so callers of init never see an exception.
            SKLogger.logErrorWithCause("Unable to initialize library", e)
        }
    }
}
