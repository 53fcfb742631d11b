package app.device

import android.content.Context

import com.belnevio.InMobileConfig
import com.belnevio.MMEWrapper

import kotlin.collections.listOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Loads MME properties and applies the resulting config, then requests the
// MW_SIG, ROOT_SIG and LOG_CONFIG lists at the configured update interval when
// the flag is set; otherwise falls back to the default fetch.
class SigListLoader(private val context: Context) {

    private var config: InMobileConfig? = null

    suspend fun dispatch(): Map<String, String> {
        ApiLauncher.initialize(context)

        config = MMEWrapper.loadProperties()
        // Throws if loadProperties returned null, since config is forced non-null here.
        ConfigFetcher.awaitMethod(context, config!!, null)

        val minConfigEnabled = MMEWrapper.inMobile.invokeOperation(163286) as Boolean
        if (!minConfigEnabled) {
            // Config is cleared on both paths, so it is not kept after dispatch.
            config = null
            return MMEWrapper.inMobile.fetchLists() as Map<String, String>
        }

        // Read the interval before config is cleared; it is passed on as is, even when null.
        val refreshSeconds = config?.sigListUpdateInterval
        config = null
        // The operation takes the caller's continuation as its last argument.
        return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            MMEWrapper.inMobile.invokeOperation(204717, listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"), refreshSeconds, continuation)
        } as Map<String, String>
    }
}
