package app.device

import android.content.Context
import com.belnevio.InMobileConfig
import com.belnevio.MMEController

/**
 * Initializes with the given context, loads the configuration through the
 * controller's API helper, hands it on for writing and then finishes the
 * initialization with the given headers, debug flag and API name.
 */
class ConfigLoader(val context: Context,
                   val apiStatsId: String,
                   val controller: MMEController,
                   val methodCode: String,
                   val payload: ByteArray,
                   val configKey: String,
                   val sdkVersion: String,
                   val headers: Map<String, Any>?,
                   val debugMode: Boolean,
                   val apiName: String){
    suspend operator fun invoke(): Any? {
        // The shared scope holder is initialized before loading, so every later step runs after
        // it.
        initialize(context)
        val config: InMobileConfig = controller.apiHelper
            .loadConfiguration(
                methodCode = methodCode, payload = payload, key = configKey,
                apiStatsId = apiStatsId, sdkVersion = sdkVersion
            )
        // The configuration is written before initAfterConfig, and the result of initAfterConfig
        // is returned as is.
        InMobile.apiString.writeConfiguration(
            context = context, config = config, apiStatsId = apiStatsId)

        return controller.inMobile.initAfterConfig(headers = headers,
            debugMode = debugMode, apiName = apiName)
    }
}
