/*
 * Turns each consent flag into a JSON Consent message and sends it to every connected Wear OS
 * node. The send is handed to launchInIoScopeWith, and each message task reports to the shared
 * no-op success and failure listeners.
 */
package com.fenbenix.chevron.consent

import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.wear.model.Consent
import com.fenbenix.core.utils.json
import com.fenbenix.utils.extensions.launchInIoScopeWith
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal class ConsentFlowCollector(
    private val scope: CoroutineScope,
    private val manager: ConsentManager
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val helper = manager.wearHelper
        val consent = Consent(value)
        // Sends the consent to every connected wear node; errors other than cancellation are swallowed
        launchInIoScopeWith(EmptyCoroutineContext) {
            try {
                // A failed node lookup throws out of await and lands in the catch below, so
                // nothing is sent.
                val nodes = Wearable.getNodeClient(helper.context).connectedNodes.await()
                for (node in nodes) {
                    val messageClient = Wearable.getMessageClient(helper.context)
                    // The same payload is rebuilt for each node and sent on the
                    // "/extramilepay/sync_consent" path.
                    val bytes = json.encodeToString(Consent.serializer(), consent).toByteArray(Charsets.UTF_8)
                    val task = messageClient.sendMessage(node.id, "/extramilepay" + "/sync_consent", bytes)
                    // These tasks are not awaited, so a failed send reaches only the failure
                    // listener and never the catch.
                    task.addOnSuccessListener(syncSuccessHandler)
                    task.addOnFailureListener(syncFailureListener)
                }
            } catch (error: Exception) {
                // Cancellation is rethrown so the launched coroutine still stops when cancelled,
                // while other errors end the send quietly.
                if (error is CancellationException) throw error
            }
        }
    }
}
