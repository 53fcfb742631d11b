package tech.belbedex.advertisingsdk.common.data.service

import okhttp3.logging.HttpLoggingInterceptor
import tech.belbedex.advertisingsdk.logger.SKLogger

/**
 * Writes HTTP traffic to the SDK log, JSON bodies indented.
 */
class PrettyHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        val text = message.trim()
        val pretty = runCatching {
            when {
                text.startsWith("{") -> org.json.JSONObject(text).toString(2)
                text.startsWith("[") -> org.json.JSONArray(text).toString(2)
                else -> message
            }
        }.getOrDefault(message)
        SKLogger.logDebug(pretty)
    }
}
