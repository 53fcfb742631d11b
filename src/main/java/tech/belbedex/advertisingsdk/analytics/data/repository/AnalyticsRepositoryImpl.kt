/*
 * Posts a usage report as JSON to the analytics path, resolved against the configured banner URL,
 * and allows at most one successful send per day for each instance. Each call first checks the
 * in-memory timestamp. It then builds the body from the init config's core destinations and the
 * platform bundle id, and runs the request synchronously on the shared OkHttp client. The
 * timestamp is recorded only when the response succeeds; every failure is logged and swallowed.
 */
package tech.belbedex.advertisingsdk.analytics.data.repository

import com.google.gson.Gson
import java.io.IOException
import java.util.Date
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tech.belbedex.advertisingsdk.analytics.data.dto.UsageAnalyticsPostRequest
import tech.belbedex.advertisingsdk.analytics.domain.repository.AnalyticsRepository
import tech.belbedex.advertisingsdk.common.data.PlatformProperties
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.remoteconfig.data.dto.CoreDestinationDTO
import tech.belbedex.advertisingsdk.remoteconfig.data.dto.RemoteConfigDTO

internal class AnalyticsRepositoryImpl(
    private val httpClient: OkHttpClient,
    private val sdkConfig: SDKConfig,
    private val platformProperties: PlatformProperties
) : AnalyticsRepository {
    private val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    override suspend fun sendUsageAnalyticsAlert(eventName: String) {
        // Wall-clock milliseconds; because lastUsageSentTime starts at 0, the first call in an
        // instance passes the 24-hour check under any ordinary clock.
        val currentTime = Date().time
        // Send at most once per 24 hours
        if (currentTime - lastUsageSentTime <= 86400000)
            return
        // The same core supplies both the destinations sent in the body and the base URL that the
        // request is resolved against.
        val core = sdkConfig.initConfig().core
        val postData = UsageAnalyticsPostRequest(
            bundleId = platformProperties.bundleId,
            time = eventName,
            config = RemoteConfigDTO(
                core = core.run {
                    CoreDestinationDTO(bannerUrl, productUrl)
                }
            )
        )
        val requestBody = gson.toJson(postData).toRequestBody(jsonMediaType)
        try {
            // execute() blocks the calling thread even inside this suspend function, and use
            // closes the response when the block ends.
            httpClient.newCall(
                Request.Builder()
                    .headers(sdkConfig.headers.toHeaders())
                    .url(core.bannerUrl.toHttpUrl().resolve(ANALYTICS_USER_ALERT_PATH)!!)
                    .post(requestBody)
                    .build()
            ).execute().use { response ->
                if (!response.isSuccessful)
                    // A non-2xx status becomes an exception, so it takes the same logging path and
                    // skips the timestamp update.
                    throw IOException("HTTP ${response.code}")
            }
            // Stored only after a successful response, so a failed request leaves the
            // next call free to retry.
            lastUsageSentTime = currentTime
        } catch (e: Exception) {
            // Any exception raised inside the try ends here, including a NullPointerException from
            // the !! on a URL that cannot be resolved, so callers never see a failure.
            SKLogger.logErrorWithCause("Failed 'analytics usage' request, skipped", e)
        }
    }

    /**
     * Held only in memory, so a new instance or a process restart opens the throttle again.
     */
    private var lastUsageSentTime: Long = 0

    companion object {
        // Reported to the ad server of the configured banner URL
        private const val ANALYTICS_USER_ALERT_PATH = "/license"
    }
}
