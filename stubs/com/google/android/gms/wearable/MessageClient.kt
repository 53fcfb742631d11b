/*
 * Stand-in for play-services-wearable's MessageClient (see Wearable): a message sent to a
 * connected node is recorded and its request id comes back; one to a node not connected fails
 * as the real client's does.
 */
package com.google.android.gms.wearable

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class MessageClient {
    /** The real SDK's request callback, which its WearableListenerService implements. */
    interface RpcService {
        fun onRequest(sourceNodeId: String, path: String, request: ByteArray): Task<ByteArray>
    }

    fun sendMessage(nodeId: String, path: String, data: ByteArray?): Task<Int> {
        if (Wearable.connectedNodes.none { it.id == nodeId }) return Tasks.forException(ApiException(Status(4000, "TARGET_NODE_NOT_CONNECTED")))
        synchronized(Wearable.sent) {
            Wearable.sent += Wearable.Sent(nodeId, path, data)
            return Tasks.forResult(Wearable.sent.size)
        }
    }
}
