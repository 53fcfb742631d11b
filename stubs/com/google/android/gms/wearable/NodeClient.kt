/*
 * Stand-in for play-services-wearable's NodeClient (see Wearable): the nodes connected now.
 */
package com.google.android.gms.wearable

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class NodeClient {
    /** The real SDK's migration callback, which its WearableListenerService implements. */
    interface OnNodeMigratedListener {
        fun onNodeMigrated(nodeId: String, data: DataItemBuffer)
    }

    val connectedNodes: Task<List<Node>> get() = Tasks.forResult(Wearable.connectedNodes.toList())
}
