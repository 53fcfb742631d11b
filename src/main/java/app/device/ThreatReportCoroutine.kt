/*
 * Builds report entries for the requested signal names and sends them through a network client,
 * returning the client's result. A settings list can first drop ROOT_SIG or MW_SIG. The remaining
 * names map to ids, and each id is built into an entry, with the account string attached only when
 * exactly one id results. If "model" was requested, the ids of models whose local and remote
 * versions differ form one extra entry.
 */
package app.device

import com.belnevio.sse.models.ModelVersion

class ThreatReportCoroutine(
    private val signalNames: List<String>,
    private val provider: DeviceSource,
    private val uwbAccount: String,
) {
    suspend fun run(): Any? {
        // Works on a mutable copy, so the settings-driven removals never alter the caller's
        // signalNames.
        val signalList = signalNames.toMutableList()

        // Check if any signals to be added to the Threat Response were disabled in the Threat Report
        ((DeviceSource.serviceLocator(170622, provider) as ReportSettings)
            .lookup(21934) as List<String>?)?.apply {
                if (contains("root_check_logs")) {
                    signalList.remove("ROOT_SIG")
                }
                if (contains("malware_info_logs")) {
                    signalList.remove("MW_SIG")
                }
            }

        // Extract needed signals
        val signalIDs = ArrayList<String?>().apply {
            signalList.forEach {
                // Tag and plain forms share one id, so listing both adds that id twice;
                // unrecognized names, "model" included, are skipped.
                val id = when (it) {
                    "ROOT_SIG", "root" -> "root"
                    "MW_SIG", "malware" -> "malware"
                    "LOG_CONFIG" -> "log_config"
                    else -> null
                }
                id?.let { add(id) }
            }
        }.let {
            // With zero ids the map yields an empty list; with several ids, each entry gets null
            // in place of the account.
            if (it.size == 1) {
                listOf(
                    DeviceSource.reportBuilder(provider)
                        .build(
                            97488,
                            it.first(), uwbAccount
                        )
                )
            } else {
                it.map { signal ->
                    DeviceSource.reportBuilder(provider)
                        .build(97488, signal, null)
                }
            }
        }.toMutableList()

        // If needed, add the ids of models whose local version differs from the remote one
        if (signalList.contains("model")) {
            val versions = ((DeviceSource.serviceLocator(
                104821, provider
            ) as ModelVersionStore)
                .query(112104) as Map<*, ModelVersion>)
                .values.filter { it.version != it.remoteVersion }.map { it.id }

            // An empty difference list adds nothing, so no model entry is sent.
            if (versions.isNotEmpty()) {
                signalIDs.add(
                    DeviceSource.reportBuilder(provider)
                        .build(185218, versions)
                )
            }
        }

        (DeviceSource.serviceLocator(24401, provider) as NetworkClient)
            .let { client -> return NetworkClient.send(client, signalIDs) }
    }
}
