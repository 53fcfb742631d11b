package com.fenbenix.chevron.feature.pay

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.BackendState
import backend.PayState
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.data.AuthSession
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsDialog
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledDialog
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction
import com.fenbenix.chevron.feature.pay.inside.PayInsideActivity
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.feature.security.auth.PinAuthDialogFragment
import com.fenbenix.chevron.model.AppType
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.service.TransactionPollingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The pay jobs F2-F7 from the screen a check-in opens, against the backend stand-in. */
class PayJobsTest : RunningAppTest() {
    private val state get() = backend.state

    @Before
    fun reset() {
        AuthSession.pin = null
        BaseTransactionPollingService.resetState()
        state.stores.clear()
        state.stores += BackendState.Store("201", "Chevron", "1 Market St", "San Francisco", 37.7940, -122.3950)
        state.pay.carWashes.clear()
        state.pay.carWashes += PayState.CarWash("W1", "Deluxe wash", 8.0)
        state.pay.pollsPerState = 1
    }

    /** A signed-in user with a PIN and a gift card (or [type]), held by the app as GetPayMethods stores it. */
    private fun payingUser(phone: String, type: PayMethodType = PayMethodType.GIFT_CHEV, points: Int = 0, default: Boolean = true): PayMethod = runBlocking {
        signIn(phone)
        val user = state.user(phone).apply { pin = "1234"; pinExists = true; rewardPoints = points }
        val method = PayMethod(type = type, identifier = "Card 0042", guid = "method-" + user.id, isDefault = default)
        state.pay.methods[method.guid] = PayState.Method(type.name, "Card 0042", balance = 100.0)
        val stored = app.userHelper.objectBox.getCurrentUserEncrypted()!!
        stored.isPinExist = true
        stored.paymentMethodsList.add(method)
        app.userHelper.saveUser(stored)
        method
    }

    /** The check-in result as Home's CheckInFinished hands it on (HomeEventCollector). */
    private fun checkedIn(origin: PayOrigin) = TransactionData(
        store = Store.STUB.copy(id = "201", checkinLocationId = "checkin-201",
            features = listOf(StoreFeature.MobilePay, StoreFeature.ChevTexRewards)),
        config = TransactionConfig(isPayInsideAllowed = true), payOrigin = origin, appType = AppType.MOBILE,
    )

    private fun <T : Activity> open(type: Class<T>, extras: android.os.Bundle): T =
        AppStart.open(type, Intent(app, type).putExtras(extras)).also { AppStart.settle(1500) }

    /** Opens the screen that [from] started, with its intent. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
            .first { it.component?.className == type.name }
        return AppStart.open(type, intent).also { AppStart.settle(1500) }
    }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    /** The compose nodes of the screen and of the dialogs over it. */
    private fun nodes(screen: FragmentActivity): List<SemanticsNode> =
        (listOf(screen.window.decorView) + screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.window?.decorView })
            .flatMap { views(it).toList() }.filterIsInstance<ViewRootForTest>()
            .flatMap { tree(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(screen: FragmentActivity) = nodes(screen).flatMap { it.texts() }

    /** Taps the innermost clickable node that shows [text]. */
    private fun tap(screen: FragmentActivity, text: String) {
        nodes(screen).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .filter { node -> tree(node).any { text in it.texts() } }
            .minBy { tree(it).size }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(1500)
    }

    /** Pump, car wash, a gift card picked in the selector, its balance, the PIN; returns the details screen. */
    private fun payAtPump(phone: String): FuelingDetailsActivity {
        payingUser(phone, default = false)
        val carWash = CarWash("Deluxe wash", "8.00", "W1")
        val pump = open(FuelingPumpActivity::class.java,
            FuelingPumpActivity.provideIntentExtras(checkedIn(PayOrigin.PAY_AT_PUMP), listOf(1, 2, 3, 4), listOf(CarWash(), carWash)))
        // the wheel reports the pump it stops at
        InteractionDispatcher(pump, 19)(FuelingPumpInteraction.PumpSelected(3))
        tap(pump, app.getString(com.chevron.extramile.R.string.continue_btn))
        val details = next(pump, FuelingDetailsActivity::class.java)
        tap(details, app.getString(com.chevron.extramile.R.string.fueling_add_car_wash))
        tap(details, "Deluxe wash")
        tap(details, app.getString(com.chevron.extramile.R.string.authorize_payment))
        tap(details, PayMethodType.GIFT_CHEV.typeName)
        assertEquals("100.00", details.viewModel.paymentStateFlow.value.payMethod?.balance)
        details.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        tap(details, app.getString(com.chevron.extramile.R.string.authorize_payment))
        val pin = details.supportFragmentManager.fragments.filterIsInstance<PinAuthDialogFragment>().single()
        pin.viewModel.onPinChange("1234")
        AppStart.settle(1500)
        return details
    }

    @Test
    fun `F2 pay at the pump - the polling service fuels through the states, notifies and opens the receipt`() {
        val details = payAtPump("5550201")
        val process = next(details, FuelingProcessActivity::class.java)
        val service = shadowOf(app).nextStartedService
        assertEquals(TransactionPollingService::class.java.name, service.component?.className)
        val polling = org.robolectric.Robolectric.buildService(TransactionPollingService::class.java, service).create().startCommand(0, 1).get()
        AppStart.settle(5000)
        // the ongoing notification's general channel, and the rewards channel of the reward step's at-site alert
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertTrue(manager.getNotificationChannel("com.chevron.extramile") != null)
        assertTrue(manager.getNotificationChannel("com.chevron.extramile/rewards") != null)

        val transaction = state.pay.transactions.values.single { it.userId == state.user("5550201").id }
        assertEquals("FuelReceiptReceived", transaction.status)
        assertEquals(3, transaction.pump)
        assertEquals("W1", transaction.carWash?.code)
        assertEquals(47.0, state.pay.methods["method-" + transaction.userId]!!.balance!!, 0.001)
        assertTrue(shadowOf(polling).isStoppedBySelf)
        val receipt = next(process, ReceiptActivity::class.java)
        assertTrue(texts(receipt).any { "53.0" in it })
    }

    @Test
    fun `F3 pay inside - the code shows, the cashier's sale completes and the receipt opens`() {
        payingUser("5550202")
        val inside = open(PayInsideActivity::class.java, PayInsideActivity.provideIntentExtras(checkedIn(PayOrigin.PAY_INSIDE)))
        tap(inside, app.getString(com.chevron.extramile.R.string.authorize_payment))
        inside.supportFragmentManager.fragments.filterIsInstance<PinAuthDialogFragment>().single().viewModel.onPinChange("1234")
        AppStart.settle(1500)
        assertEquals("Inside", state.payments.last()["payOrigin"])
        val qr = next(inside, PayQrActivity::class.java)
        val stac = texts(qr).single { it.length == 6 && it.all(Char::isDigit) }
        AppStart.settle(3000)
        assertEquals("FuelReceiptReceived", state.pay.transactions.values.last().status)
        qr.onCheckMarkAction("TRANSACTION_FINISHED")
        AppStart.settle(1000)
        val receipt = next(qr, ReceiptActivity::class.java)
        assertTrue(stac.isNotEmpty())
        assertTrue(texts(receipt).any { "12.5" in it })
    }

    @Test
    fun `F4 paying inside spends the points on the fuel-price rollback voucher`() {
        payingUser("5550203", points = 1500)
        val inside = open(PayInsideActivity::class.java, PayInsideActivity.provideIntentExtras(checkedIn(PayOrigin.PAY_INSIDE)))
        tap(inside, app.getString(com.chevron.extramile.R.string.authorize_payment))
        val user = state.user("5550203")
        assertEquals(500, user.rewardPoints)
        assertEquals(10, state.pay.activeVouchers[user.id])
        assertEquals(10, inside.viewModel.loyaltyState?.centsDiscount)
        assertTrue("PurchaseFuelRollbackVoucher" in state.operations)
    }

    @Test
    fun `F5 an ACH payment asks for the bank-payment terms, and agreeing confirms them`() {
        payingUser("5550204", PayMethodType.ACH)
        // as the features' Ach availability stores it
        app.userHelper.preferencesHelper.isFbAchAvailable = true
        app.userHelper.preferencesHelper.preferences.edit().putString("ACH_PENDING_TERMS_URL", state.pay.agreementUrl).apply()
        val details = open(FuelingDetailsActivity::class.java,
            android.os.Bundle().apply { putParcelable("TRANSACTION_DATA", checkedIn(PayOrigin.PAY_AT_PUMP).apply { pumpNumber = 2 }) })
        tap(details, app.getString(com.chevron.extramile.R.string.authorize_payment))
        val terms = details.supportFragmentManager.fragments.filterIsInstance<AchTermsAndConditionsDialog>().single()
        assertEquals(state.pay.agreementUrl, terms.agreementUrl)
        tap(details, app.getString(com.chevron.extramile.R.string.agree))
        assertTrue(state.user("5550204").id in state.pay.bimAgreed)
        assertEquals(null, app.userHelper.preferencesHelper.preferences.getString("ACH_PENDING_TERMS_URL", null))
        assertTrue(terms.isRemoving || !terms.isAdded)
    }

    @Test
    fun `F6 the receipt link opens the receipt of a finished transaction`() {
        val details = payAtPump("5550205")
        next(details, FuelingProcessActivity::class.java)
        org.robolectric.Robolectric.buildService(TransactionPollingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        AppStart.settle(5000)
        val id = state.pay.transactions.values.last().id
        val link = AppStart.open(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/receipt?transactionId=$id")))
        AppStart.settle(1500)
        val receipt = next(link, ReceiptActivity::class.java)
        assertEquals(id, receipt.viewModel.state.value.receipt?.transactionId)
        assertTrue(texts(receipt).any { "53.0" in it })
    }

    @Test
    fun `F7 a held transaction is canceled from the process screen`() {
        state.pay.pollsPerState = 1000
        // as the configuration's showCancelTransactionButton stores it
        app.userHelper.preferencesHelper.preferences.edit().putBoolean("TRANSACTION_CANCELLATION_AVAILABLE", true).apply()
        val details = payAtPump("5550206")
        val process = next(details, FuelingProcessActivity::class.java)
        org.robolectric.Robolectric.buildService(TransactionPollingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        AppStart.settle(2000)
        tap(process, app.getString(com.chevron.extramile.R.string.cancel))
        tap(process, app.getString(com.chevron.extramile.R.string.cancel_transaction_prompt_negative_btn))
        assertEquals("Canceled", state.pay.transactions.values.last().status)
        assertTrue(process.supportFragmentManager.fragments.any { it is FuelingProcessCanceledDialog })
    }
}
