package tech.belbedex.advertisingsdk.media.vast.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.logger.SKLogger

/**
 * Performs tracking requests.
 */
object Tracker {

    /**
     * Client to fire web requests
     */
    private val httpClient: OkHttpClient = TechAdvertising.di.okHttpClient

    /**
     * Scope for tracking calls
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Send requests for all given urls
     *
     * @param event Optional event name to be logged along with the urls
     * @param urls Urls to send tracking requests to
     */
    fun sendEventUrls(event: String?, urls: List<String>) {
        // dispatch all tracking requests
        urls.forEach { url ->
            scope.launch {
                // Each URL gets its own coroutine on the IO dispatcher, so a failing request is
                // logged and skipped without stopping the others.
                try {
                    // fire the request
                    val request: Request = Request.Builder().url(url).build()
                    httpClient.newCall(request).execute().close()
                } catch (e: Exception) {
                    SKLogger.logErrorWithCause("Failed VAST tracking request $url, skipped", e)
                }
            }
        }

        // This log runs right after launching, so it may appear before any request finishes; a
        // null event skips it.
        event?.apply {
            // trace the event name
            SKLogger.logDebug("EVENT: $event -> urls:\n${urls.map { "$it\n" }}")
        }
    }
}
