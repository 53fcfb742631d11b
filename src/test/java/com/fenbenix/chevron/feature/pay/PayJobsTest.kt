package com.fenbenix.chevron.feature.pay

import android.Manifest
import android.app.NotificationManager
import android.net.Uri
import backend.WalletState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledDialog
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The pay jobs, each started from Home's check-in at a station, against the backend stand-in. */
class PayJobsTest : RunningAppTest() {
    private val state get() = backend.state
    private val paying by lazy { Paying(phone, state) }

    @Before
    fun atStation() {
        // The crash reporter ends the JVM on an uncaught exception: print it first.
        val old = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> e.printStackTrace(); old?.uncaughtException(t, e) }
        state.pay.pollsPerState = 1
        state.pay.showCancelTransactionButton = true
        state.payments.clear(); state.checkIns.clear(); state.pay.transactions.clear(); state.operations.clear()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(Paying.STATION_LATITUDE + 0.0001, Paying.STATION_LONGITUDE - 0.0001)
    }

    private fun text(id: Int) = app.getString(id)

    /** The pay that the app started on the backend, once it has. */
    private fun startedPay(): Map<String, Any?> = phone.waitUntil { state.payments.isNotEmpty() }.let { state.payments.single() }

    @Test
    fun `F2 Fuel up on Home - pump on the wheel, car wash, PIN, the fueling states as the backend moves them, then the receipt`() {
        val user = paying.userAtStation("5550201")
        signIn("5550201")
        paying.openHome()
        paying.fuelUp(turns = 2, carWash = "Deluxe wash")
        paying.fueling()
        // the process screen follows the backend's states until the receipt opens
        val seen = mutableSetOf<String>()
        phone.waitUntil(60) { seen += phone.texts(); text(R.string.preparing_receipt) in seen }
        assertTrue(seen.toString(), seen.containsAll(listOf(text(R.string.authorizing_payment), text(R.string.begin_fueling))))
        val receipt = paying.receipt()
        phone.assertShown("53.0", "Deluxe wash", "1 Market St")

        assertEquals(listOf("5550201" to "201"), state.checkIns)
        val transaction = state.pay.transactions.values.single { it.userId == user.id }
        assertEquals("FuelReceiptReceived", transaction.status)
        assertEquals(3, transaction.pump)
        assertEquals("W1", transaction.carWash?.code)
        assertEquals(47.0, state.wallet.paymentMethods(user).single().giftCard!!.balance, 0.001)
        assertTrue(phone.waitUntil { shadowOf(paying.service!!).isStoppedBySelf })
        // the ongoing notification's channel, and the rewards channel of the reward step's at-site alert
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertTrue(notifications.getNotificationChannel("com.chevron.extramile") != null)
        assertTrue(notifications.getNotificationChannel("com.chevron.extramile/rewards") != null)
        assertTrue(receipt is ReceiptActivity)
    }

    @Test
    fun `F2 a wrong PIN on the sheet shows one message, and the right one goes on to pay`() {
        val user = paying.userAtStation("5550207")
        signIn("5550207")
        paying.openHome()
        paying.fuelUp(carWash = null, pin = "9999")
        phone.assertShown(text(R.string.incorrect_pin_try_again_or_reset))
        assertFalse(phone.texts().toString(), phone.texts().any { text(R.string.something_went_wrong_title) in it })
        assertEquals(1, user.wrongPinTries)
        phone.type(Paying.PIN)
        paying.fueling()
        assertEquals(Paying.PIN, startedPay()["pinCode"])
    }

    @Test
    fun `F2 a second drag while the wheel still settles picks the pump that it is released on`() {
        paying.userAtStation("5550213")
        signIn("5550213")
        paying.openHome()
        phone.press(phone.payButtons().first())
        phone.follow(FuelingPumpActivity::class.java)
        phone.turnWheel(1, settle = false)
        phone.turnWheel(1)
        phone.press(text(R.string.continue_btn))
        phone.follow(FuelingDetailsActivity::class.java)
        phone.assertShown(app.getString(R.string.pump_number_format, "3"))
    }

    @Test
    fun `F3 Pay inside on Home - the code shows, the cashier's sale completes and the receipt opens`() {
        paying.userAtStation("5550202")
        signIn("5550202")
        paying.openHome()
        paying.payInside()
        assertEquals("Inside", startedPay()["payOrigin"])
        phone.assertShown(state.pay.transactions.values.single().stac!!)
        phone.assertShown(text(R.string.your_payment_is_completed))
        assertEquals("FuelReceiptReceived", state.pay.transactions.values.single().status)
        // the check mark closes by itself and the receipt opens
        paying.receipt()
        phone.assertShown("12.5", "In-store purchase")
    }

    @Test
    fun `F4 paying inside with enough points buys the fuel-price rollback voucher`() {
        val user = paying.userAtStation("5550203", points = 1500)
        signIn("5550203")
        paying.openHome()
        paying.payInside()
        assertEquals(500, user.rewardPoints)
        assertEquals(10, state.pay.activeVouchers[user.id])
        assertTrue(state.operations.indexOf("PurchaseFuelRollbackVoucher") < state.operations.indexOf("StartPayTransaction"))
    }

    @Test
    fun `F5 a bank-account payment asks for the backend's terms, and agreeing confirms them before paying`() {
        val user = paying.userAtStation("5550204", method = WalletState.Method("ACH", "Checking 6789"))
        state.pay.agreementUrl = "https://terms.example/ach-2026"
        signIn("5550204")
        paying.openHome()
        // Home shows the bank-payment terms that the backend asks for; the user leaves them for now and fuels up
        phone.assertShown(text(R.string.ach_legal_disclaimer), text(R.string.agree))
        phone.pressBack()
        paying.fuelUp(carWash = null, pin = "")
        // Authorize on the pay screen shows the terms again: they open at the backend's address, and the user agrees
        phone.press(text(R.string.terms_and_conditions))
        val terms = phone.nextIntent()!!
        assertEquals(WebContentActivity::class.java.name, terms.component?.className)
        assertEquals("https://terms.example/ach-2026", terms.getStringExtra("URL_EXTRA"))
        assertFalse(user.id in state.pay.bimAgreed)
        phone.press(text(R.string.agree))
        assertTrue(phone.waitUntil { user.id in state.pay.bimAgreed })
        phone.press(text(R.string.authorize_payment))
        phone.type(Paying.PIN)
        paying.fueling()
        assertEquals(state.wallet.paymentMethods(user).single().id, startedPay()["paymentMethodId"])
    }

    @Test
    fun `F6 after paying, the receipt link opens that transaction's receipt`() {
        paying.userAtStation("5550205")
        signIn("5550205")
        paying.openHome()
        paying.payInside()
        paying.receipt()
        paying.closeReceipt()
        // the link comes as the system delivers it, to the activity that takes it
        val id = state.pay.transactions.values.single().id
        assertTrue(phone.openLink(Uri.parse("extramilepay://deeplink/receipt?transactionId=$id")) is DeepLinkActivity)
        // it fetches the receipt and opens it, with Home under it
        phone.follow(ReceiptActivity::class.java)
        phone.assertShown("12.5", "In-store purchase")
    }

    @Test
    fun `F7 a held transaction is canceled from the process screen when the backend allows it`() {
        heldFuelUp("5550206", cancellable = true)
        val process = paying.fueling()
        phone.press(text(R.string.cancel))
        phone.press(text(R.string.cancel_transaction_prompt_negative_btn))
        phone.waitUntil { state.pay.transactions.values.single().status == "Canceled" }
        assertEquals("Canceled", state.pay.transactions.values.single().status)
        assertTrue(phone.waitUntil { process.supportFragmentManager.fragments.any { it is FuelingProcessCanceledDialog } })
    }

    @Test
    fun `F7 when the backend doesn't allow it, the process screen of a held transaction offers no Cancel`() {
        heldFuelUp("5550208", cancellable = false)
        paying.fueling()
        // the app polls the held transaction (cancellable on the backend) again and again; the screen never offers Cancel
        val seen = mutableSetOf<String>()
        phone.waitUntil { seen += phone.texts(); state.pay.transactions.values.singleOrNull()?.polls?.let { it >= 4 } == true }
        assertTrue(seen.toString(), text(R.string.authorizing_payment) in seen)
        assertFalse(seen.toString(), text(R.string.cancel) in seen)
        assertEquals("Open", state.pay.transactions.values.single().status)
    }

    /** The user [number] fuels up with a transaction that the backend holds, and that it lets the app cancel when [cancellable]. */
    private fun heldFuelUp(number: String, cancellable: Boolean) {
        state.pay.pollsPerState = 1000
        state.pay.showCancelTransactionButton = cancellable
        paying.userAtStation(number)
        signIn(number)
        paying.openHome()
        paying.fuelUp(carWash = null)
    }
}
