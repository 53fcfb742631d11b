/*
 * Holds the SDK's shared state: the DI container, the current InitConfig and a supervisor
 * coroutine scope on the IO dispatcher whose failures are only logged. initRemoteConfig applies
 * the given config at once and launches a job that fetches the remote config through a local store
 * and an HTTP GET, replacing initConfig on success. getRemoteConfig waits for that job, so it must
 * not be called before initRemoteConfig. The di field must be assigned before initRemoteConfig or
 * sendUsageAnalytics runs. The companion object adds log-level control and network-state
 * monitoring.
 */
package tech.belbedex.advertisingsdk

import android.app.Application
import android.net.NetworkCapabilities
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tech.belbedex.advertisingsdk.analytics.domain.repository.AnalyticsRepository
import tech.belbedex.advertisingsdk.common.data.SDKConfig
import tech.belbedex.advertisingsdk.connection.NetworkMonitoringUtil
import tech.belbedex.advertisingsdk.connection.NetworkStateManager
import tech.belbedex.advertisingsdk.di.DI
import tech.belbedex.advertisingsdk.logger.SKLogger
import tech.belbedex.advertisingsdk.remoteconfig.core.RemoteResource
import tech.belbedex.advertisingsdk.remoteconfig.core.fetch
import tech.belbedex.advertisingsdk.remoteconfig.data.repository.HttpGETResourceRemoteRepository
import tech.belbedex.advertisingsdk.remoteconfig.data.repository.StorageResourceLocalRepository
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.InitConfig

/**
 * Base class of the advertising SDK
 */

@Suppress("UNUSED")
open class CommonAdvertising {

    /**
     * Set only by initRemoteConfig; getRemoteConfig throws UninitializedPropertyAccessException if
     * it is read before then.
     */
    private lateinit var remoteConfigJob: Job
    /**
     * Read here only by getRemoteConfig, where false logs an error but does not stop the call.
     */
    internal var initialized: Boolean = false

    private lateinit var initConfig: InitConfig
    lateinit var di: DI

    /**
     * Coroutine Exception handler
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (SKLogger.minLevel <= SKLogger.LogLevel.ERROR) {
            // Falls back from the exception's message to its cause's message, then to a fixed
            // text.
            Log.e("SAAdvertisingSDK", exception.message ?: exception.cause?.message ?: "Something went wrong", exception)
        }
    }

    /**
     * Scope to do async work
     */
    private val scope: CoroutineScope

    companion object {
        private fun createScope(
            advertising: CommonAdvertising,
            dispatcher: CoroutineDispatcher
        ): CoroutineScope {
            // With a SupervisorJob, one failed child, such as a failed remote fetch, does not
            // cancel the scope, so later launches still run.
            return CoroutineScope(SupervisorJob() + dispatcher + advertising.exceptionHandler)
        }

        /**
         * Switches the SDK logging to the error level
         */
        fun initLogLevel() {
            val sdkConfig: SDKConfig = TechAdvertising.di.sdkConfig
            // The level is fixed at ERROR, so after this call only error messages pass SKLogger's
            // minLevel check.
            val logLevel = SKLogger.LogLevel.ERROR
            Log.i("SAAdvertisingSDK", "Changing logging level from :${SKLogger.minLevel}. To:$logLevel")
            SKLogger.minLevel = logLevel
        }

        /**
         * Registers the network callback and publishes the current connection state
         */
        fun startNetworkMonitoring(context: Application) {
            val util = NetworkMonitoringUtil(context)
            val manager = util.connectivityManager
            // The registered callback covers later changes; the block below sets the state for the
            // network that is active right now.
            manager.registerNetworkCallback(util.networkRequest, util)
            try {
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // True only if the active network has a Wi-Fi, cellular or Ethernet transport; no
                // active network gives null capabilities and so false.
                NetworkStateManager.connectionState.value = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } catch (e: Exception) {
                // On failure, connectionState keeps whatever value it had before.
                SKLogger.logErrorWithCause("Unable to get info about connection", e)
            }
        }
    }

    init {
        // Runs after exceptionHandler's initializer, which is declared above; placed before it,
        // the handler would not be ready yet.
        scope = createScope(this, Dispatchers.IO)
    }

    private val resourceClearer = { resource: RemoteResource<InitConfig> ->
        resource.resourceLocalRepository = null
        resource.remoteRepository = null
    }

    /**
     * Scope to do async work, failures logged by the SDK's handler
     */
    internal fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = createScope(this, dispatcher)

    /**
     * Applies the given config at once and fetches the remote config in the background; the
     * remote config, fetched now or stored by an earlier run, replaces it when it is read.
     */
    internal fun initRemoteConfig(config: InitConfig) {
        applyInitConfig(config)
        val resource = RemoteResource<InitConfig>().apply {
            // Keeps the config under this name, so a config stored by an earlier run can be read.
            resourceLocalRepository = StorageResourceLocalRepository().apply { setResourceName("remote_config") }
            // trimEnd removes every trailing slash, so a bannerUrl of "api/v1//" becomes
            // "api/v1/config".
            remoteRepository = HttpGETResourceRemoteRepository(
                "${config.core.bannerUrl.trimEnd('/')}/config",
                di.okHttpClient,
                di.sdkConfig.headers
            )
        }
        // A second call replaces this reference, and getRemoteConfig then waits only for the
        // newest fetch.
        remoteConfigJob = fetchRemoteResource(resource)
    }

    private fun applyInitConfig(newInitConfig: InitConfig) {
        this.initConfig = newInitConfig
        SKLogger.logDebug(newInitConfig.toString())
    }

    private fun fetchRemoteResource(resource: RemoteResource<InitConfig>): Job {
        // onError throws through error(), so the job fails and the exception reaches
        // exceptionHandler; initConfig then keeps the config given to init.
        return scope.launch {
            resource
                .fetch(
                    onSuccess = {
                        applyInitConfig(it)
                    },
                    onError = {
                        error(it.message.toString())
                    }
                )
        }
    }

    /**
     * Sends usage analytics with the current UTC date
     * to the backend services
     */

    fun sendUsageAnalytics() {
        scope.launch {
            // The config repository also serves as the analytics repository.
            val analyticsRepository: AnalyticsRepository = di.configRepository
            val result = runCatching {
                // A new formatter is built on each call because SimpleDateFormat is not
                // thread-safe and this runs on IO threads; the output is UTC time with
                // milliseconds and a literal Z.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val formatted = dateFormat.format(Date())
                formatted
            }
            if (result.exceptionOrNull() != null) {
                SKLogger.logError("Unable to create current date")
            }
            // If formatting fails, the alert is still sent, with "undefined" as its date.
            val creationAt = result.getOrNull() ?: "undefined"

            analyticsRepository.sendUsageAnalyticsAlert(creationAt)
        }
    }

    /**
     * Waits for the remote configuration job
     * and returns the loaded configuration
     */
    suspend fun getRemoteConfig(): InitConfig {
        if (initialized == false) {
            // Only logs; the call still goes on to join the job below.
            SKLogger.logError("AdvertisingSDK v1.5.0 wasn't initialize")
        }
        // Waits for the fetch whether it succeeds or fails; after a failure, initConfig is still
        // the config passed to initRemoteConfig.
        remoteConfigJob.join()
        return initConfig
    }

}
