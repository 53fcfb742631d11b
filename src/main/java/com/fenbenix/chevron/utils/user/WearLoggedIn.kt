/*
 * Sends the logged-in flag as a message on one fixed path to each watch node connected at call
 * time. A null flag sends a null payload; otherwise the Boolean is JSON-encoded and converted to
 * bytes.
 */
package com.fenbenix.chevron.utils.user

import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.core.utils.json
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.builtins.serializer

internal suspend fun WearHelper.sendLoggedInToWatches(loggedIn: Boolean?) {
    try {
        val nodes = Wearable.getNodeClient(context).connectedNodes.await()
        for (node in nodes) {
            val sendTask = Wearable.getMessageClient(context).sendMessage(
                node.id, "/extramilepay" + "/loggedIn",
                loggedIn?.let { json.encodeToString(Boolean.serializer(), it).toByteArray() }
            )
            // Only the connected-node lookup suspends; each send runs without being awaited, so a
            // failed send raises nothing here.
            sendTask.addOnSuccessListener { }
            sendTask.addOnFailureListener { }
        }
    } catch (e: Exception) {
        // Cancellation propagates; other failures are ignored.
        if (e is CancellationException) throw e
    }
}
