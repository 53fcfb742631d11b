package app.device

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * Checks the requested logs, picks a transaction id (a random UUID when none
 * is given) and submits them with the custom log parameters.
 *
 * Throws [InvalidParameterException] when custom logging is enabled without
 * parameters, or when none of the selected logs is in the server log config.
 */
internal class LogSubmitLambda(
    private val customLogEnabled: Boolean,
    private val customLogParams: Map<String, Any>?,
    private val logs: Collection<MMEConstants.Logs>?,
    private val transactionId: String?,
    private val client: DeviceWrapper,
    private val extras: Map<String, String>?,
    private val eventType: MMEConstants.MLEventType
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        // Custom logging needs parameters, so an empty map is rejected the same way as a null one.
        if (customLogEnabled && (customLogParams == null || customLogParams.isEmpty()))
            throw InvalidParameterException("CustomLog parameter is null or empty")

        // Logs the converter maps to null are dropped, and a null collection becomes an empty
        // list.
        val convertedLogs = logs
            ?.mapNotNull { LogItemConverter.convert(it) }
            .orEmpty()
        // Read from the raw logs, so a digest request counts even when the converter drops it.
        val collectDigest = logs != null && MMEConstants.Logs.ANDROID_MESSAGE_DIGEST in logs

        // A message digest request is valid even when no selected log is in the config.
        if (!collectDigest && convertedLogs.isEmpty() && !logs.isNullOrEmpty()) {
            // Only thrown when logs were selected, none converted and no digest was asked for;
            // null or empty logs pass and send nothing.
            throw InvalidParameterException("Selected logs are not in the server log config: $logs")
        }

        // An empty id is treated as missing and gets a fresh random UUID.
        val id = if (transactionId.isNullOrEmpty()) UUID.randomUUID().toString() else transactionId
        return DeviceWrapper.deviceSource(client).sendLogs(
            logs = convertedLogs,
            collectDigest = collectDigest,
            customLogParams = customLogParams,
            transactionId = id,
            extras = extras,
            eventType = eventType
        )
    }
}
