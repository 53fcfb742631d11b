package com.fenbenix.chevron.service

import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.awaitUntil
import com.fenbenix.chevron.wear.model.LocalDataRequest
import com.fenbenix.chevron.wear.model.PinRequest
import com.fenbenix.chevron.wear.model.UserRequest
import com.fenbenix.chevron.wear.model.WearEvent
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.json
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import org.junit.Test
import org.robolectric.Robolectric

/**
 * A paired watch, as the system hands its messages to PhoneWearableService: [send] delivers one
 * message on a path and returns the replies that the service sent back to this node on that path
 * (or its /error variant), as the Wearable stand-in recorded them.
 */
class StandInWatch : Node {
    override fun getId() = "stand-in-watch"
    override fun getDisplayName() = "Watch"
    override fun isNearby() = true

    private val service = Robolectric.buildService(PhoneWearableService::class.java).create().get()

    init {
        if (Wearable.connectedNodes.none { it.id == id }) Wearable.connectedNodes += this
    }

    fun send(path: String, body: String?, replies: Int = 1): List<Wearable.Sent> {
        val from = Wearable.sent.size
        service.onMessageReceived(object : MessageEvent {
            override fun getRequestId() = from
            override fun getPath() = "/extramilepay$path"
            override fun getSourceNodeId() = id
            override fun getData() = body?.toByteArray() ?: ByteArray(0)
        })
        val mine = { Wearable.sent.drop(from).filter { it.nodeId == id && it.path.startsWith("/extramilepay$path") } }
        awaitUntil { mine().size >= replies }
        return mine()
    }
}

/** The reply's text, "" for a reply without bytes. */
val Wearable.Sent.text get() = data?.let { String(it) }.orEmpty()

/**
 * The watch part by hand (README): the backend stand-in, a signed-in user, then the stand-in watch
 * sends PhoneWearableService one message of each path that it routes and prints each reply. Its
 * name matches no test pattern, so `mvn test` leaves it out.
 */
class WatchStart : RunningAppTest() {
    @Test
    fun start() {
        signIn("5550150")
        backend.state.user("5550150").pin = "2468"
        val watch = StandInWatch()
        val here = LatLng(37.7749, -122.4194)
        val messages = listOf(
            "/user" to json.encodeToString(UserRequest.serializer(), UserRequest(hasGPay = false, forceUpdate = true)),
            "/payMethods" to "",
            "/localData" to json.encodeToString(LocalDataRequest.serializer(), LocalDataRequest(here, false)),
            "/checkMaintenanceMode" to "",
            "/checkin" to """{"checkinLocationId":"none","userLocation":{"latitude":37.7749,"longitude":-122.4194},"hasGPay":false}""",
            "/verifyPin" to json.encodeToString(PinRequest.serializer(), PinRequest("2468")),
            "/sync_consent" to "",
            "/event" to json.encodeToString(WearEvent.serializer(), WearEvent.PaymentSelected(PayMethodType.PAYPAL)),
            "/syncTransactionState" to "",
            "/startTransaction" to "null",
        )
        for ((path, body) in messages) {
            println("watch -> $path $body")
            watch.send(path, body).forEach { println("  phone -> ${it.path} ${it.text}") }
        }
        println("backend operations: ${backend.state.operations}")
    }
}
