/*
 * Sends tracking URLs over the network, stamping each one with a batch timestamp, and caches
 * requests that fail with a timeout or unknown host so they can be resent later. sendStatistic
 * first resends cached requests when the device is online, then sends each URL through
 * doNetworkCall. A collector started in init resends the cache again each time the connection
 * state becomes true. Failures go through a local RemoteErrorEmitter: timeouts are saved to the
 * cache with the current host app version, unknown errors are logged, and other network errors are
 * dropped.
 */
package tech.belbedex.advertisingsdk.tracker.data.repository

import android.net.Uri
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.cache.data.repository.CacheRepositoryImpl
import tech.belbedex.advertisingsdk.cache.domain.model.CachedRequest
import tech.belbedex.advertisingsdk.cache.domain.repository.CacheRepository
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.common.exception.ErrorType
import tech.belbedex.advertisingsdk.common.exception.RemoteErrorEmitter
import tech.belbedex.advertisingsdk.connection.NetworkStateManager
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.tracker.data.service.TrackingEventApiService
import tech.belbedex.advertisingsdk.tracker.domain.repository.TrackingEventsRepository

internal class TrackingEventsRepositoryImpl(
    private val scope: CoroutineScope,
    private val sspTrackingEventApiService: TrackingEventApiService,
    cacheRepository: CacheRepositoryImpl?,
    private val sdkConfig: SDKConfig
): TrackingEventsRepository {

    /**
     * Stored as the interface type; when it is null, nothing is cached or retried.
     */
    private val cacheRepository: CacheRepository? = cacheRepository

    init {
        // Resend cached requests whenever the connection comes back
        scope.launch {
            // collectLatest cancels a retry pass that is still running if the connection state
            // changes again before it finishes.
            NetworkStateManager.connectionState.collectLatest { isConnected ->
                if (isConnected) {
                    retryFailedRequests()
                }
            }
        }
    }

    private suspend fun doNetworkCall(
        url: String,
        headers: Map<String, String>,
        timestamp: Long
    ) {
        val emitter = object : RemoteErrorEmitter {
            override suspend fun emitError(type: ErrorType) {
                when (type) {
                    is ErrorType.Timeout -> {
                        // The bare URL is saved without the timestamp parameter, along with the
                        // original timestamp, so a retry rebuilds the same stamped URL.
                        cacheRepository?.save(CachedRequest(url, headers, timestamp, hostAppVersion = sdkConfig.hostAppVersion))
                    }
                    is ErrorType.Unknown -> {
                        SKLogger.logErrorWithCause(type.throwable.message ?: "Unknown error", type.throwable)
                    }
                    else -> {}
                }
            }
        }
        try {
            withContext(Dispatchers.IO) {
                val uriTimestamped = Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("timestamp", timestamp.toString())
                    .build().toString()

                SKLogger.logDebug("Sending statistics to URL: $uriTimestamped")

                withContext(Dispatchers.Default) {
                    val response = sspTrackingEventApiService.sendEvent(uriTimestamped, headers)
                    // A non-success HTTP response is only logged and never cached; only thrown
                    // exceptions reach the emitter.
                    if (response.isSuccessful) {
                        SKLogger.logDebug("Statistics send successfully to URL: $uriTimestamped")
                    }
                    else{
                        SKLogger.logError("Unable to send statistics to URL: $uriTimestamped")
                    }
                }
            }
        } catch (e: IOException) {
            // SocketTimeoutException and UnknownHostException are mapped to Timeout and cached for
            // retry; any other IOException becomes Network, which the emitter ignores.
            when (e) {
                is SocketTimeoutException,
                is UnknownHostException -> {
                    emitter.emitError(ErrorType.Timeout)
                }
                else -> {
                    emitter.emitError(ErrorType.Network)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught by the generic Exception
            // branch below and reported as an unknown error.
            throw e
        } catch (e: Exception) {
            emitter.emitError(ErrorType.Unknown(e))
        }
    }

    override suspend fun sendStatistic(
        urls: List<String>
    ) {
        // One timestamp is shared by every URL in this batch. A URL with query a=1 is sent with
        // a=1&timestamp=1700000000000.
        val currentTimestamp = System.currentTimeMillis()

        // Cached requests are sent before the new batch, in the caller's coroutine, so
        // sendStatistic waits for that pass to finish.
        if (NetworkStateManager.connectionState.value) {
            retryFailedRequests()
        }

        urls.forEach { url ->
            doNetworkCall(url, sdkConfig.headers, currentTimestamp)
        }

    }

    private suspend fun retryFailedRequests() {
        // Returns at once when no cache repository was supplied.
        val cache = cacheRepository?.getAll() ?: return
        cache.forEachIndexed { _, cached ->
            // Requests cached by another host app version are dropped instead of resent
            if (cached.hostAppVersion != sdkConfig.hostAppVersion) {
                // Deletion is launched in scope and not awaited, so the loop moves on to the next
                // entry straight away.
                scope.launch {
                    cacheRepository?.delete(cached)
                }
                return@forEachIndexed
            }
            // Retries reuse the stored timestamp, so the resent URL carries the time of the
            // original event rather than the retry time.
            doNetworkCall(cached.endpoint, cached.headers, cached.timestamp)
        }
    }

}
