package com.fenbenix.chevron.service

import backend.BackendState
import backend.WalletState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.awaitUntil
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.wear.model.CheckInRequest
import com.fenbenix.chevron.wear.model.CheckInResult
import com.fenbenix.chevron.wear.model.PayMethodWear
import com.fenbenix.chevron.wear.model.StartTransactionRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.serialization.builtins.ListSerializer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.wear.WearException
import com.fenbenix.chevron.wear.model.Consent
import com.fenbenix.chevron.wear.model.LocalData
import com.fenbenix.chevron.wear.model.LocalDataRequest
import com.fenbenix.chevron.wear.model.PinRequest
import com.fenbenix.chevron.wear.model.UserRequest
import com.fenbenix.chevron.wear.model.UserWear
import com.fenbenix.chevron.wear.model.WearEvent
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.json
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The watch's messages, as the system delivers them to PhoneWearableService, against the backend stand-in. */
class WatchJobsTest : RunningAppTest() {
    private fun user(phone: String) = backend.state.user(phone)

    @Test
    fun `M1 the watch gets the user, the local data and the maintenance state, and the user becomes a watch user`() {
        val watch = StandInWatch()
        // no stored session: the session error on the error path
        val none = watch.send("/user", json.encodeToString(UserRequest.serializer(), UserRequest(false, false))).single()
        assertEquals("/extramilepay/user/error", none.path)
        assertEquals(4002, json.decodeFromString(WearException.serializer(), none.text).code)

        signIn("5550161")
        backend.state.stores += BackendState.Store("w1", "Chevron", "1 Market St", "San Francisco", 37.7749, -122.4194)
        val reply = watch.send("/user", json.encodeToString(UserRequest.serializer(), UserRequest(false, false))).single()
        assertEquals("/extramilepay/user", reply.path)
        assertEquals(user("5550161").id, json.decodeFromString(UserWear.serializer(), reply.text).backendUserId)
        awaitUntil { user("5550161").watchDevice == "GoogleWearOS" }

        val local = watch.send("/localData", json.encodeToString(LocalDataRequest.serializer(), LocalDataRequest(LatLng(37.775, -122.419), false))).single()
        assertEquals(listOf("w1"), json.decodeFromString(LocalData.serializer(), local.text).stores.map { it.id })

        assertEquals("false", watch.send("/checkMaintenanceMode", "").single().text)
        backend.state.maintenance = true
        try {
            assertEquals("true", watch.send("/checkMaintenanceMode", "").single().text)
        } finally {
            backend.state.maintenance = false
        }
    }

    @Test
    fun `M4 the watch's PIN is checked by the backend, a wrong one comes back as its error`() {
        signIn("5550164")
        user("5550164").pin = "1357"
        val watch = StandInWatch()
        val right = watch.send("/verifyPin", json.encodeToString(PinRequest.serializer(), PinRequest("1357"))).single()
        assertEquals("/extramilepay/verifyPin" to "", right.path to right.text)
        val wrong = watch.send("/verifyPin", json.encodeToString(PinRequest.serializer(), PinRequest("0000"))).single()
        assertEquals("/extramilepay/verifyPin/error", wrong.path)
        assertEquals(5031, json.decodeFromString(WearException.serializer(), wrong.text).code)
    }

    @Test
    fun `M5 consent goes to the watch and the watch's events reach analytics`() {
        val watch = StandInWatch()
        assertEquals(Consent(false), json.decodeFromString(Consent.serializer(), watch.send("/sync_consent", "").single().text))
        // the user allows all on the phone's privacy settings: the phone sends the change to the watch by itself
        val from = Wearable.sent.size
        phone.run {
            start(PrivacySettingsActivity::class.java)
            press(app.getString(R.string.consent_allow_all))
            press(app.getString(R.string.consent_confirm_button))
            closeAll()
        }
        val pushed = { Wearable.sent.drop(from).filter { it.nodeId == watch.id && it.path == "/extramilepay/sync_consent" } }
        awaitUntil { pushed().isNotEmpty() }
        assertEquals(Consent(true), json.decodeFromString(Consent.serializer(), pushed().last().text))
        assertEquals(Consent(true), json.decodeFromString(Consent.serializer(), watch.send("/sync_consent", "").last().text))

        val analytics = FirebaseAnalytics.getInstance(app)
        analytics.events.clear()
        val ack = watch.send("/event", json.encodeToString(WearEvent.serializer(), WearEvent.PaymentSelected(PayMethodType.VENMO))).single()
        assertEquals("", ack.text)
        awaitUntil { analytics.events.isNotEmpty() }
        assertTrue(analytics.events.any { it.params?.getString("app_scope") == "watch" })
    }

    /**
     * A signed-in user with a PIN and one [type] payment method on the backend, who used the watch before: the
     * watch's refresh of the user (a forced /user) has the phone load the user and the methods. The watch's answer.
     */
    private fun payingUser(phone: String, type: String, giftCard: WalletState.GiftCard? = null): UserWear {
        signIn(phone)
        val user = user(phone).apply { pin = "1234"; pinExists = true; watchDevice = "GoogleWearOS" }
        backend.state.wallet.add(user, WalletState.Method(type, "Card 0042", giftCard = giftCard))
        val reply = StandInWatch().send("/user", json.encodeToString(UserRequest.serializer(), UserRequest(false, true))).single()
        return json.decodeFromString(UserWear.serializer(), reply.text)
    }

    private fun StandInWatch.payMethods() = json.decodeFromString(ListSerializer(PayMethodWear.serializer()), send("/payMethods", "").single().text)

    @Test
    fun `M2 the watch gets the payment methods, and a gift card without balance is refreshed after`() {
        val card = payingUser("5550162", "ChevronGiftCard", WalletState.GiftCard("6006490000000042", "1234", 100.0)).payMethodWear!!
        assertEquals(PayMethodType.GIFT_CHEV to "", card.type to card.balance)
        val watch = StandInWatch()
        assertEquals(listOf(card), watch.payMethods())
        // the phone fetched the card's balance after it answered: the watch's next request carries it
        awaitUntil { watch.payMethods().single().balance == "100.00" }
        assertEquals(listOf(card.copy(balance = "100.00")), watch.payMethods())
        assertTrue("GetGiftCardBalance" in backend.state.operations)
    }

    @Test
    fun `M3 the watch checks in, starts a pump transaction and follows its states`() {
        val card = payingUser("5550163", "PayPal").payMethodWear!!
        backend.state.stores += BackendState.Store("w3", "Chevron", "3 Main St", "San Francisco", 37.7749, -122.4194)
        val watch = StandInWatch()
        val here = LatLng(37.7750, -122.4195)
        val checkIn = watch.send("/checkin", json.encodeToString(CheckInRequest.serializer(), CheckInRequest("checkin-w3", here, false))).single()
        val result = json.decodeFromString(CheckInResult.serializer(), checkIn.text)
        assertTrue(result.hasValidPayMethods)

        val request = StartTransactionRequest(Store.STUB.copy(id = "w3", checkinLocationId = "checkin-w3"), result.config,
            result.availablePumps.first(), CarWash(), card, userLocation = here, pin = "1234")
        val from = Wearable.sent.size
        assertEquals("", watch.send("/startTransaction", json.encodeToString(StartTransactionRequest.serializer(), request)).single().text)
        // the system starts the foreground service that the watch's request asked for
        Robolectric.buildService(TransactionPollingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        awaitUntil { backend.state.pay.transactions.values.any { it.status == "FuelReceiptReceived" } }
        assertEquals("Watch", backend.state.payments.last()["appDisplay"])
        val states = Wearable.sent.drop(from).map { it.path }.filter { it.startsWith("/extramilepay/transactionState/") }
        assertTrue(states.toString(), "/extramilepay/transactionState/Fueling" in states)
    }
}
