package app.device

import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the given logs by name under the given transaction id.
 */
internal class LogNamesSubmitLambda(
    private val client: DeviceWrapper,
    private val logs: Collection<MMEConstants.Logs>,
    private val transactionId: String
) : suspend (CoroutineScope) -> Any? {
    /**
     * The collection is copied to a list in its iteration order; the coroutine scope is not used.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? =
        DeviceWrapper.deviceSource(client).sendLogNames(logs.toList(), transactionId)
}
