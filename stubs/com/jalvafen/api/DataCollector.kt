// Stand-in for the device-data collector SDK (com.jalvafen.api, not served by any registry): the
// calls the app makes to collect the device's data for a fraud-check session. There is no collector
// host here: each session's collected data (merchant, environment, collector URL, device and
// display facts) is kept in memory, so it can be read back; a session without a merchant id or a
// context fails the way the SDK reports it, through the completion handler.
package com.jalvafen.api

import android.content.Context
import android.os.Build
import java.util.Collections

class DataCollector private constructor() {
    enum class LocationConfig { COLLECT, SKIP, REQUEST_PERMISSION }

    class Error(val code: Int, val description: String)

    interface CompletionHandler {
        fun completed(sessionId: String?)

        fun failed(sessionId: String?, error: Error?)
    }

    class Session(val sessionId: String, val merchantId: String, val environment: Int, val collectorUrl: String?, val data: Map<String, Any?>)

    private var context: Context? = null
    private var merchantId: String? = null
    private var environment = ENVIRONMENT_TEST
    private var collectorUrl: String? = null
    private var locationConfig = LocationConfig.COLLECT

    val sessions: MutableList<Session> = Collections.synchronizedList(ArrayList())

    fun setContext(context: Context) {
        this.context = context
    }

    fun setMerchantID(merchantId: String) {
        this.merchantId = merchantId
    }

    fun setEnvironment(environment: Int) {
        this.environment = environment
    }

    fun setCollectorURL(url: String) {
        collectorUrl = url
    }

    fun setLocationCollectorConfig(config: LocationConfig) {
        locationConfig = config
    }

    fun collectForSession(sessionId: String, handler: CompletionHandler) {
        val context = context
        val merchantId = merchantId?.takeIf { it.isNotBlank() }
        if (context == null || merchantId == null) {
            handler.failed(sessionId, Error(ERROR_MISSING_PARAMETER, if (context == null) "context is not set" else "merchant id is not set"))
            return
        }
        val metrics = context.resources.displayMetrics
        val data = mapOf(
            "model" to Build.MODEL,
            "manufacturer" to Build.MANUFACTURER,
            "os" to Build.VERSION.RELEASE,
            "package" to context.packageName,
            "screen" to "${metrics.widthPixels}x${metrics.heightPixels}",
            "locale" to context.resources.configuration.locales[0].toString(),
            "location" to locationConfig.name,
        )
        sessions.add(Session(sessionId, merchantId, environment, collectorUrl, data))
        handler.completed(sessionId)
    }

    companion object {
        const val ENVIRONMENT_TEST = 1
        const val ENVIRONMENT_PRODUCTION = 2
        const val ERROR_MISSING_PARAMETER = 4

        private val instance = DataCollector()

        @JvmStatic
        fun getInstance(): DataCollector = instance
    }
}
