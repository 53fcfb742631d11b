/*
 * Builds one batch of event records for a DeviceSource and sends it. Settings are validated, then
 * the caller's params are merged in, and authentication may start concurrently. The batch is
 * assembled in this order: the identifier record, the optional score record, the metrics record,
 * the optional auth record and the awaited authentication result. The network client receives the
 * batch along with an upload of logs and discovered flags.
 */
package app.device

import com.belnevio.MMEConstants
import com.belnevio.sse.models.DisabledLogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.sendEvent(
    eventManager: DeviceSource, params: Map<Any?, Any?>, eventType: MMEConstants.MLEventType?,
    isBlocking: Boolean, eventList: List<FeatureItem>, tokens: Map<Any?, Any?>?,
    eventId: String?
): Any? {
    // Validation runs before addParams, so it checks settings without this call's params.
    validateSettings(eventManager.getSettings(), listOf(CheckType.INMOBILE, CheckType.INAUTHENTICATE))

    eventManager.getSettings().addParams(params)

    // Authentication runs in a child coroutine so it overlaps with the fetching and building
    // below; when it is null, no auth event is added.
    val authDeferred: Deferred<Any?>? =
        if (isBlocking || eventManager.getFeatureFlags().isEnabled("android_message_digest")) {
            async { authenticate(eventManager) }
        } else {
            null
        }

    // This flag decides both whether the extra identifier is fetched and whether the auth record
    // is built.
    val canCollect = eventManager.getSettings().getFlag(CheckType.GDIS) as Boolean

    //If GDIS needs to be enabled then add GDIS identifier
    val identifiers: MutableList<Datum> = mutableListOf(
        IdentifierKeys.forIndex(63364),
        IdentifierKeys.forIndex(114545)
    )
    if (canCollect) {
        identifiers.add(IdentifierKeys.forIndex(65804))
    }
    val data = eventManager.getDatumFetcher().fetchValues(identifiers)

    val events: MutableList<Any?> = ArrayList()

    // This record is skipped when no value came back, so the batch may start with the score
    // record.
    data[IdentifierKeys.forIndex(63364)]?.let {
        events.add(eventManager.getRecordBuilder().buildWith(it as String))
    }

    val response = eventManager.getFeatureFlags().scoreFeatures(eventList.map { it.key() })

    if (tokens != null) {
        events.add(ScoreRecordFactory.create(eventManager.getRecordBuilder(), tokens))
    }
    // This is the main metrics record; for example, a latency of 1500 ms is passed as 1.5.
    events.add(
        eventManager.getRecordBuilder().build(
            DeviceSource.getDeviceId(),
            response.getMetrics(),
            eventId,
            data[IdentifierKeys.forIndex(114545)] as String?,
            response.getVersion(),
            response.getLatencyMs().toFloat() / 1000f,  // convert ms to seconds
            null,
        )
    )

    if (canCollect) {
        events.add(eventManager.getRecordBuilder().buildAuth(data[IdentifierKeys.forIndex(65804)] as String))
    }

    // The metric keys become the flag list sent to the uploader; android_message_digest is
    // appended only when authentication ran.
    val discoveredFeatureFlags = response.getMetrics().keys.toMutableList()
    if (authDeferred != null) {
        discoveredFeatureFlags.add("android_message_digest")
        val authEvent = authDeferred.await() // Wait until operation completed
        events.add(authEvent)
    }
    // The events and the uploader's result go to the network client, whose result is returned.
    return eventManager.getNetworkClient().send(events, eventManager.getEventUploader().upload(eventId, DisabledLogs(response.getLogs().toList()), discoveredFeatureFlags))
}
