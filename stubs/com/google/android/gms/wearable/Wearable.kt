/*
 * Stand-in for play-services-wearable's Wearable entry point (the real one reaches the watch
 * through Google Play services, which this machine doesn't have). Called members only: its message
 * and node clients. The watch's side is plain state here: the nodes connected now and every
 * message sent to them, in order.
 */
package com.google.android.gms.wearable

import android.content.Context

object Wearable {
    /** A message the phone sent: to which node, on which path, with which bytes (null for none). */
    class Sent(val nodeId: String, val path: String, val data: ByteArray?)

    val connectedNodes: MutableList<Node> = java.util.Collections.synchronizedList(mutableListOf())
    val sent: MutableList<Sent> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun getMessageClient(context: Context) = MessageClient()

    @JvmStatic
    fun getNodeClient(context: Context) = NodeClient()
}
