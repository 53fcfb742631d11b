package com.fenbenix.chevron.data.repository

import android.os.SystemClock
import com.fenbenix.chevron.data.api.FenbenixException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A cache-first, lazy refreshing repository.
 *
 * This base class provides a reactive stream of data (`DataResource`) that emits
 * the cached data first, or a loading state if there is no cache, and then fresh data
 * if a refresh was considered necessary.
 *
 * Network refresh requests are throttled to prevent excessive calls during
 * rapid UI navigation.
 *
 * @param throttleIntervalMs The minimum time in milliseconds between network refreshes.
 */
abstract class BaseRepository<T>(
    private val throttleIntervalMs: Long = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
) {
    /**
     * Read outside the mutex, for example by dataState.
     */
    @Volatile
    var cache: T? = null

    @Volatile
    private var lastUpdateTimestamp: Long = 0L

    // The trigger is toggled to make the main data flow re-evaluate; the mutex serialises fetches.
    private val refreshTrigger = MutableStateFlow(false)
    private val refreshMutex = Mutex()

    abstract suspend fun getDataFromApi(ignoreBeCache: Boolean = false): T

    abstract val emptyData: T


    /**
     * This is the primary, throttle-aware reactive stream for your data.
     * It always starts with the cached data (if available) or a loading event.
     * It only fetches fresh data from the API if there is no cached data or the
     * throttle interval has passed.
     */
    val dataFlow: Flow<DataResource<T>> = flow {
        // The trigger's value carries no meaning; each new value re-runs this block, and the first
        // collection runs it once for the initial value.
        refreshTrigger.collect {
            refreshMutex.withLock {
                val cachedData = cache

                if (cachedData == null) {
                    emit(DataResource.Loading())
                } else {
                    emit(DataResource.Data(cachedData))
                }

                if (cachedData == null || isUpdateNecessary()) {
                    try {
                        // The API call is not interrupted when the collector is cancelled
                        // mid-fetch.
                        val newData = withContext(NonCancellable) {
                            getDataFromApi()
                        }
                        // Compared with equals, so a fetch returning equal data does not emit a
                        // second identical Data.
                        if (newData != cachedData) {
                            emit(DataResource.Data(newData))
                        }
                        updateCache(newData)
                    } catch (e: FenbenixException) {
                        // The cache and timestamp stay as they were, so the next trigger fetches
                        // again instead of waiting out the throttle.
                        emit(DataResource.Error(e, emptyData))
                    }
                }
            }
        }
    }

    enum class RefreshType {
        Normal,
        IgnoreLocalCache,
        IgnoreBackendCache
    }

    /**
     * Waits for the first non-loading resource of the data flow.
     *
     * @return The data of that resource, or a default empty data object if it carries no data.
     */
    suspend fun data(): T {
        // An Error resource yields the empty data here.
        return dataFlow.first { it !is DataResource.Loading }
            .let { (it as? DataResource.Data)?.data ?: emptyData }
    }

    /**
     * Provides an immediate state value for the dataFlow.
     *
     * @param scope The CoroutineScope to use for sharing the state.
     */
    fun dataState(scope: CoroutineScope): StateFlow<T> {
        return dataFlow
            .filter { it is DataResource.Data<T> }
            .mapNotNull { (it as? DataResource.Data<T>)?.data }
            .stateIn(scope, SharingStarted.WhileSubscribed(1000), initialValue = cache ?: emptyData)
    }

    /**
     * Requests that the data flow re-evaluates its state.
     * For [RefreshType.Normal] the network call is governed by the throttling logic;
     * other types fetch from the API directly before notifying the data flow.
     */
    suspend fun refresh(type: RefreshType = RefreshType.Normal) {
        if (type == RefreshType.Normal) {
            notifyRefreshed()
            return
        }
        refreshMutex.withLock {
            try {
                val newData = getDataFromApi(ignoreBeCache = type == RefreshType.IgnoreBackendCache)
                updateCache(newData)
            } catch (_: FenbenixException) {
            }
        }
        // Notified only after the lock is released, so the flow sees the fresh cache and timestamp
        // and skips a second fetch within the throttle.
        notifyRefreshed()
    }

    /**
     * Fetches data from the API and updates the cache including the timestamp,
     * then notifies the data flow.
     */
    suspend fun warmUp() {
        refreshMutex.withLock {
            try {
                updateCache(getDataFromApi())
            } catch (_: FenbenixException) {
            }
        }
        notifyRefreshed()
    }

    private fun isUpdateNecessary(): Boolean {
        // With the default 60000 ms interval, an update at 100000 ms blocks refetching until
        // elapsed time passes 160000 ms.
        return SystemClock.elapsedRealtime() - lastUpdateTimestamp > throttleIntervalMs
    }

    private fun notifyRefreshed() {
        // Toggling rather than setting true guarantees a changed value, because a StateFlow drops
        // an update equal to its current value.
        refreshTrigger.update { !it }
    }

    private fun updateCache(value: T) {
        this@BaseRepository.cache = value
        this@BaseRepository.lastUpdateTimestamp = SystemClock.elapsedRealtime()
    }
}
