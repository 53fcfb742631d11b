package app.device

import android.content.Context
import android.os.Build
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray

/**
 * Collects a [JsonArray] with one computed element per value that the data manager
 * returns for the requested registry field.
 */
class BiometricResultsSource(
    private val appContext: Context,
    private val dataManager: DatumFetcher,
) : DataCollector2<JsonArray>(
        LogTypes.getLogByIndex(0x1C901),
        null,
    ) {
    /**
     * The task is created once per source and reused for every element of each computed result.
     */
    private val resultTask = AppEnvironment(appContext)

    override suspend fun computeResult(): JsonArray {
        val locationsFlow = dataManager.fetchValues(listOf(TelemetryFieldRegistry.lastKnownGpsLocation))
        // A missing key fails this cast instead of giving an empty array. Element types are not
        // checked here.
        val locations = locationsFlow[TelemetryFieldRegistry.lastKnownGpsLocation] as List<DisplayInfo>

        return buildJsonArray {
            // An empty list yields an empty array. Output order follows the fetched list.
            for (loc in locations) {
                val payload = ComputeItem(loc, this@BiometricResultsSource)
                // One computed element per fetched value
                val evidence = resultTask.fetch(payload)
                add(evidence)
            }
        }
    }

    companion object {
        /**
         * Q is API level 29.
         */
        val apiLevelConstraint = ApiLevelConstraint(Build.VERSION_CODES.Q)
    }
}
