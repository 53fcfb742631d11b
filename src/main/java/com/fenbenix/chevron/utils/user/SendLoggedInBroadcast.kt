/*
 * Tells every connected Wear node a Boolean logged-in flag. It awaits the list of connected nodes,
 * sends one message per node on the logged-in path with the flag encoded as JSON bytes, and
 * attaches listeners that take no action on the outcome.
 */
package com.fenbenix.chevron.utils.user

import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.core.utils.json
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.CancellationException

/**
 * A null payload sends the message with no data rather than an encoded value.
 */
suspend fun sendLoggedInBroadcast(helper: WearHelper, payload: Boolean?) {
    try {
        val nodes = Wearable.getNodeClient(helper.context).connectedNodes.await()

        // Send the message to every connected node
        nodes.map { node ->
            Wearable.getMessageClient(helper.context).sendMessage(
                node.id,
                "/extramilepay" + "/loggedIn",
                payload?.let { json.encodeToString(Boolean.serializer(), it).toByteArray() }
            ).apply {
                addOnSuccessListener(SendMessageSuccessHandler(this, payload))
                addOnFailureListener(SendMessageFailureHandler())
            }
        }
    } catch (e: Exception) {
        // Only cancellation is passed on; other failures are ignored
        if (e is CancellationException)
            throw e
    }
}
