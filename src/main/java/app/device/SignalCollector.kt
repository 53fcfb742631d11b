package app.device

import com.belnevio.MMEController

/**
 * Fetches the requested InMobile signals for a session.
 */
internal class SignalCollector(
    private val controller: MMEController,
    private val token: String?,
    private val sessionId: String,
    private val signalNames: List<String>,
) {

    suspend fun collect(): Map<String, Any?> {
        // Caller names "root" and "malware" become ROOT_SIG and MW_SIG, and the set merges
        // duplicate requests.
        val names = signalNames.toMutableSet().apply {
            if (remove("root")) add("ROOT_SIG")
            if (remove("malware")) add("MW_SIG")
        }

        // Hand the session id to the state manager before fetching signals.
        controller.stateManager.dispatchState(0x3a4f9, SessionCallback(sessionId))

        val signals = mutableMapOf<String, Any?>()
        // With a token, MW_SIG is fetched alone using it; without one, && skips the remove, so
        // MW_SIG joins the batch.
        if (token != null && names.remove("MW_SIG")) {
            signals["MW_SIG"] = controller.inMobile.fetchSignal("MW_SIG", token)
        }
        if (names.isNotEmpty()) {
            signals.putAll(controller.inMobile.fetchSignals(names))
        }
        // Also expose each value under its lowercase alias.
        listOf("MW_SIG" to "malware", "ROOT_SIG" to "root", "LOG_CONFIG" to "log_config")
            .forEach { (from, to) -> signals[from]?.let { signals[to] = it } }
        return signals
    }
}
