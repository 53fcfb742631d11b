package com.fenbenix.chevron.feature.wallet

import android.Manifest
import android.app.Activity
import android.app.AlertDialog as FrameworkAlertDialog
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import backend.WalletState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.signInOnScreens
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodActivity
import com.fenbenix.chevron.feature.gift.add.AddGiftCardActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.home.account.card.ConfirmPlccActivity
import com.fenbenix.chevron.feature.home.account.card.SelectPhoneNumberDialog
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.account.card.plcc.verify.VerifyPlccActivity
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.utils.braintree.BrowserSwitchActivity
import com.braintreepayments.api.core.WalletAppStandIn
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.views
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The wallet and payment-method jobs G1-G14, each from where a user starts it, against the backend stand-in. */
class WalletJobsTest : RunningAppTest() {
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeOwnScreens() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
    }

    /**
     * A user who has a PIN and has allowed location, signed in as a stored session would be, or [onScreens] through
     * the sign-in screens, whose sign-in loads the configuration that the add-payment choices come from.
     */
    private fun signInWithPin(phone: String, onScreens: Boolean = false) {
        backend.state.user(phone).apply { pinExists = true; firstName = "Pat"; lastName = "Doe"; email = "pat@example.com" }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (onScreens) signInOnScreens(phone) else signIn(phone)
    }

    /** The device's GPS has a fix at the user's place. */
    private fun deviceAtHome() = moveDevice(37.7749, -122.4194)

    private fun user(phone: String) = backend.state.user(phone)

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it; AppStart.settle(1500) }.get()

    /** The screens [from] started since the last call, the newest last. */
    private fun started(from: Activity): List<Intent> =
        generateSequence { shadowOf(from).nextStartedActivity } .toList() + generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /** Opens the screen of [type] that [from] started, with the intent it was started with. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intents = started(from)
        val intent = intents.lastOrNull { it.component?.className == type.name }
            ?: throw AssertionError("${type.simpleName} not started; started: ${intents.map { it.component?.className }}")
        return open(type, intent)
    }

    /** The windows on screen that belong to [activity]: its own, its dialogs' and its sheets'. */
    private fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return listOf(activity.window.decorView) +
            roots.filter { root -> generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
    }

    /** The compose nodes of [activity]'s windows, each laid out first as the compose test rule does (a lazy list composes its rows when measured). */
    private fun nodes(activity: Activity): List<SemanticsNode> = windows(activity)
        .flatMap { root -> views(root).filterIsInstance<ViewRootForTest>() }
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The text on screen. */
    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { it.texts() }

    /** What [activity] shows once [shown] holds, or after ten seconds. */
    private fun shownWithin(activity: Activity, shown: (List<String>) -> Boolean): List<String> {
        repeat(20) { texts(activity).let { if (shown(it)) return it }; AppStart.settle(500) }
        return texts(activity)
    }

    /** Taps the control whose text holds [label]. */
    private fun click(activity: Activity, label: String) {
        val node = nodes(activity).firstOrNull { n -> n.config.contains(SemanticsActions.OnClick) && n.texts().any { it.contains(label, ignoreCase = true) } }
            ?: throw AssertionError("no control '$label' on ${activity.javaClass.simpleName}: ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(1500)
    }

    /** Types [text] into the [index]th text field on screen. */
    private fun type(activity: Activity, index: Int, text: String) {
        val field = nodes(activity).filter { it.config.contains(SemanticsActions.SetText) }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStart.settle(300)
    }

    private fun pressPositive() {
        val dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is FrameworkAlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("no alert open: $dialog")
        }
        AppStart.settle(1500)
    }

    private fun ops() = backend.state.operations.toList()

    @Test
    fun `G1 the wallet tab shows the recent receipts and opens the history and the payment methods`() {
        val phone = "5550301"
        signInWithPin(phone)
        backend.state.wallet.receipts(user(phone)) += WalletState.Receipt(Instant.now(), 42.5, "Fuel at Market St")
        val home = open(HomeActivity::class.java)
        // the first open of Home shows its onboarding sheet; closing it lets Home load the user's data
        click(home, home.getString(R.string.close))
        click(home, home.getString(R.string.wallet))
        val shown = shownWithin(home) { "Fuel at Market St" in it }
        assertTrue(shown.toString(), "Fuel at Market St" in shown)
        click(home, home.getString(R.string.history))
        follow(home, ReceiptsActivity::class.java)
        click(home, home.getString(R.string.payment_methods_cap))
        follow(home, AddPayMethodActivity::class.java)
    }

    @Test
    fun `G2 the receipts link opens the history, which pages the receipts and filters them by a period`() {
        val phone = "5550302"
        signInWithPin(phone)
        val receipts = backend.state.wallet.receipts(user(phone))
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
        repeat(2) { receipts += WalletState.Receipt(Instant.now().minus(it + 1L, ChronoUnit.MINUTES), 20.0 + it, "This month $it") }
        repeat(33) { receipts += WalletState.Receipt(monthStart.minus(it + 1L, ChronoUnit.DAYS), 10.0 + it, "Earlier $it") }
        val link = open(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.extramile.example/receipts")))
        val screen = follow(link, ReceiptsActivity::class.java)
        val all = shownWithin(screen) { "This month 0" in it && "Earlier 0" in it }
        assertTrue(all.toString(), listOf("This month 0", "This month 1", "Earlier 0").all { it in all })
        val pages = ops().count { it == "GetReceiptSummaries" }

        click(screen, screen.getString(R.string.filters))
        val filters = follow(screen, ReceiptsFiltersActivity::class.java)
        click(filters, filters.getString(R.string.this_month))
        // the filter's choice goes back to the history, which asks for that period and titles it
        shadowOf(screen).receiveResult(Intent(screen, ReceiptsFiltersActivity::class.java), shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        val month = shownWithin(screen) { "This month 1" in it && "Earlier 0" !in it }
        assertTrue(ops().count { it == "GetReceiptSummaries" } > pages)
        assertTrue(month.toString(), screen.getString(R.string.spent_this_month) in month)
        assertTrue(month.toString(), "This month 0" in month && "This month 1" in month && month.none { it.startsWith("Earlier") })
    }

    @Test
    fun `G3 the payment methods link lists the user's methods with gift balances and removes one`() {
        val phone = "5550303"
        val card = WalletState.GiftCard("6035710000000001", "1234", 25.0)
        val u = user(phone)
        val visa = backend.state.wallet.add(u, WalletState.Method("Visa", "1111"))
        backend.state.wallet.add(u, WalletState.Method(card.type, "0001", giftCard = card))
        signInWithPin(phone)
        val link = open(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.extramile.example/paymentmethods")))
        val screen = follow(link, PaymentMethodsActivity::class.java)
        AppStart.settle(2000)
        // the list shows each method, and the gift card's balance line once the balance came
        assertTrue(texts(screen).toString(), listOf("Visa", "•••• 1111", screen.getString(R.string.balance, "25.00")).all { it in texts(screen) })

        click(screen, "1111")
        pressPositive()
        assertEquals(listOf("ChevronGiftCard"), backend.state.wallet.paymentMethods(u).map { it.type })
        assertTrue(backend.state.wallet.paymentMethods(u).single().isDefault)
        assertTrue(visa.id !in backend.state.wallet.paymentMethods(u).map { it.id })
        // the screen says so, and once that message closes the list shows the gift card alone
        val removed = shownWithin(screen) { screen.getString(R.string.card_removed) in it }
        assertTrue(removed.toString(), screen.getString(R.string.card_removed) in removed)
        val left = shownWithin(screen) { "•••• 1111" !in it && screen.getString(R.string.card_removed) !in it }
        assertTrue(left.toString(), "•••• 1111" !in left && "Visa" !in left && "Chevron Gift Card" in left)
    }

    @Test
    fun `G4 the add-payment link opens the choice of payment types`() {
        signInWithPin("4155550304", onScreens = true)
        val link = open(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.extramile.example/addpayment")))
        val screen = follow(link, AddPayMethodActivity::class.java)
        AppStart.settle(1000)
        val shown = texts(screen)
        assertTrue(shown.toString(), screen.getString(R.string.payment_methods_pay_pal) in shown && screen.getString(R.string.credit_or_debit_card) in shown)
        click(screen, screen.getString(R.string.add_gift_card))
        follow(screen, AddGiftCardActivity::class.java)
    }

    @Test
    fun `G7 station cards open from their link and manage the account on the web`() {
        signInWithPin("5550307")
        val link = open(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.extramile.example/managecards")))
        val screen = follow(link, ChevronCardsActivity::class.java)
        click(screen, screen.getString(R.string.manage_account))
        val web = follow(screen, WebContentActivity::class.java)
        assertEquals(ChevronCardsActivity.MANAGE_ACCOUNT_LINK, web.intent.extras?.keySet()?.firstNotNullOfOrNull { web.intent.extras?.get(it) as? String })
    }

    @Test
    fun `G8 and G9 a gift card is added, shows its number and balance, and is removed`() {
        val phone = "5550308"
        val card = WalletState.GiftCard("6035710000000002", "4321", 17.5)
        backend.state.wallet.giftCards[card.number] = card
        signInWithPin(phone)
        val add = open(AddGiftCardActivity::class.java, Intent(app, AddGiftCardActivity::class.java).putExtra(AddGiftCardActivity.IS_EDIT_MODE, true))
        type(add, 0, card.number)
        type(add, 1, card.pin)
        click(add, add.getString(R.string.add_card))
        assertEquals(listOf(card.number.takeLast(4)), backend.state.wallet.paymentMethods(user(phone)).map { it.details })

        val details = follow(add, GiftCardDetailsActivity::class.java)
        AppStart.settle(2000)
        val shown = shownWithin(details) { "$17.50" in it && "6035 7100 0000 0002" in it }
        assertTrue(shown.toString(), listOf("Balance:", "$17.50", "6035 7100 0000 0002").all { it in shown })
        click(details, details.getString(R.string.remove_card))
        pressPositive()
        assertTrue(backend.state.wallet.paymentMethods(user(phone)).isEmpty())
        assertEquals(details.getString(R.string.gift_card_removed, "Chevron Gift Card"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a wrong gift-card PIN shows what the server says`() {
        val phone = "5550309"
        val card = WalletState.GiftCard("6035710000000009", "9999", 5.0)
        backend.state.wallet.giftCards[card.number] = card
        signInWithPin(phone)
        val add = open(AddGiftCardActivity::class.java, Intent(app, AddGiftCardActivity::class.java).putExtra(AddGiftCardActivity.IS_EDIT_MODE, true))
        type(add, 0, card.number)
        type(add, 1, "1111")
        click(add, add.getString(R.string.add_card))
        val shown = shownWithin(add) { "Wrong gift card number or PIN" in it }
        assertTrue(shown.toString(), "Gift card not added" in shown && "Wrong gift card number or PIN" in shown)
        assertTrue(backend.state.wallet.paymentMethods(user(phone)).isEmpty())
    }

    @Test
    fun `G10 a gift card link provisions the card to the signed-in user`() {
        val phone = "5550310"
        val card = WalletState.GiftCard("6035710000000003", "5555", 50.0, "EgiftCard")
        backend.state.wallet.provisionTokens["tok-310"] = card
        signInWithPin(phone)
        val link = open(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.extramile.example/giftcardautoprovision?code=tok-310")))
        AppStart.settle(2000)
        follow(link, GiftCardDetailsActivity::class.java)
        assertEquals(listOf("EgiftCard"), backend.state.wallet.paymentMethods(user(phone)).map { it.type })
        assertTrue(backend.state.wallet.provisionTokens.isEmpty())
    }

    /** Opens the add-payment screen as the wallet does for a user without payment methods. */
    private fun addPayment(): AddPayMethodActivity = open(AddPayMethodActivity::class.java).also { AppStart.settle(1000) }

    @Test
    fun `G5 a credit card is added with its data encrypted for the card zone`() {
        val phone = "4155550305"
        signInWithPin(phone, onScreens = true)
        // the card is added where the device is
        deviceAtHome()
        val choose = addPayment()
        click(choose, choose.getString(R.string.credit_or_debit_card))
        val add = follow(choose, AddCreditCardActivity::class.java)
        type(add, 0, "4111111111111111")
        type(add, 1, "1230")
        type(add, 2, "123")
        type(add, 3, "94105")
        click(add, add.getString(R.string.add_card))
        val shown = shownWithin(add) { add.getString(R.string.credit_card_linked) in it }
        assertTrue(shown.toString(), add.getString(R.string.credit_card_linked) in shown)
        val method = backend.state.wallet.paymentMethods(user(phone)).single()
        assertEquals("Visa" to "1111", method.type to method.details)
        assertTrue(method.isDefault)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun `G6 a private-label card is linked with the code sent to the phone picked`() {
        val phone = "4155550306"
        backend.state.wallet.plccCards += WalletState.PlccCard("7061590000123456", listOf("4155550101", "4155550102"))
        signInWithPin(phone, onScreens = true)
        deviceAtHome()
        val choose = addPayment()
        click(choose, choose.getString(R.string.payment_methods_techron_advantage_card))
        val add = follow(choose, AddCreditCardActivity::class.java)
        type(add, 0, "7061590000123456")
        type(add, 1, "123")
        type(add, 2, "94105")
        click(add, add.getString(R.string.add_card))
        val confirm = follow(add, ConfirmPlccActivity::class.java)
        click(confirm, confirm.getString(R.string.phone_number))
        val dialog = confirm.supportFragmentManager.fragments.filterIsInstance<SelectPhoneNumberDialog>().single()
        val item = dialog.requireDialog().window!!.decorView.let { root ->
            views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .first { n -> n.texts().any { it.endsWith("0102") } && n.config.contains(SemanticsActions.OnClick) }
        }
        item.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(1000)
        click(confirm, confirm.getString(R.string.text_me))
        assertEquals(listOf("4155550102"), backend.state.wallet.sentCodes.keys.toList())

        val verify = follow(confirm, VerifyPlccActivity::class.java)
        type(verify, 0, backend.state.wallet.sentCodes.getValue("4155550102"))
        click(verify, verify.getString(R.string.continue_btn))
        assertEquals(listOf("Plcc"), backend.state.wallet.paymentMethods(user(phone)).map { it.type })
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertTrue(verify.isFinishing)
    }

    /** Plays the user on the wallet's page or app, then Android handing its return link to the app. */
    private fun returnFromWallet(screen: AddPayMethodActivity) {
        val page = started(screen).last { it.action == Intent.ACTION_VIEW }
        val back = WalletAppStandIn.answer(page)
        val switch = open(BrowserSwitchActivity::class.java, back.setClass(app, BrowserSwitchActivity::class.java))
        val forward = started(switch).single { it.component?.className == AddPayMethodActivity::class.java.name }
        screens.first { it.get() === screen }.newIntent(forward).pause().resume()
        AppStart.settle(3000)
    }

    @Test
    fun `G11 a PayPal account is linked through the browser`() {
        val phone = "4155550311"
        signInWithPin(phone, onScreens = true)
        val screen = addPayment()
        // PayPal is linked where the device is
        deviceAtHome()
        click(screen, screen.getString(R.string.payment_methods_pay_pal))
        AppStart.settle(1500)
        returnFromWallet(screen)
        assertTrue("GetBrainTreeClientToken" in ops())
        assertEquals(listOf("PayPal" to WalletAppStandIn.payPalEmail), backend.state.wallet.paymentMethods(user(phone)).map { it.type to it.details })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `G12 with a Venmo app whose signature does not check out, the add-payment screen offers no Venmo`() {
        val phone = "4155550312"
        // the stand-in Venmo app: its authorization screen resolves, and it is signed with a certificate of its own
        val venmo = ComponentName("com.venmo", "com.venmo.controller.SetupMerchantActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = venmo.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(selfSignedCertificate()))
            applicationInfo = ApplicationInfo().apply { packageName = venmo.packageName }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(venmo)
        assertEquals(1, app.packageManager.queryIntentActivities(Intent().setComponent(venmo), 0).size)
        @Suppress("DEPRECATION")
        assertEquals(1, app.packageManager.getPackageInfo(venmo.packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures?.size)
        signInWithPin(phone, onScreens = true)
        deviceAtHome()
        val screen = addPayment()
        val shown = texts(screen)
        assertTrue(shown.toString(), screen.getString(R.string.payment_methods_pay_pal) in shown)
        assertTrue(shown.toString(), screen.getString(R.string.link_venmo) !in shown)
        assertTrue(backend.state.wallet.paymentMethods(user(phone)).isEmpty())
    }

    /** An X.509 certificate that is not Venmo's, as a stand-in app is signed with. */
    private fun selfSignedCertificate(): ByteArray {
        val keys = java.security.KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = org.bouncycastle.asn1.x500.X500Name("CN=Venmo stand-in")
        val now = java.util.Date()
        return org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder(name, java.math.BigInteger.ONE, now, java.util.Date(now.time + 86_400_000), name, keys.public)
            .build(org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(keys.private)).encoded
    }

    @Test
    fun `G13 a bank account is linked through the bank-link page`() {
        val phone = "4155550313"
        signInWithPin(phone, onScreens = true)
        val screen = addPayment()
        deviceAtHome()
        click(screen, screen.getString(R.string.checking_pay))
        AppStart.settle(1500)
        val webIntent = started(screen).last { it.component?.className == WebContentActivity::class.java.name }
        val web = open(WebContentActivity::class.java, webIntent)
        val webView = views(web.window.decorView).filterIsInstance<WebView>().single()
        // the WebView loads the bank-link page, which redirects back with the account's source id
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))
        val request = object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        shadowOf(screen).receiveResult(webIntent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        AppStart.settle(2000)
        assertEquals(listOf("ACH"), backend.state.wallet.paymentMethods(user(phone)).map { it.type })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `G14 sign-up's payment choice offers Google Pay only where the payments service is ready`() {
        signInWithPin("5550314")
        val intent = Intent(app, AddPayMethodActivity::class.java).putExtras(AddPayMethodActivity.createModeBundle(AddPayMethodMode.Registration))
        val screen = open(AddPayMethodActivity::class.java, intent)
        // Play services with a Google signature are not on this machine, so GPayHelper reports Google Pay not ready
        assertTrue(runBlocking { !app.userHelper.hasGPayLocal() })
        assertTrue(texts(screen).toString(), screen.getString(R.string.add_payment_later) in texts(screen))
        assertTrue(screen.getString(R.string.google_pay) !in texts(screen))
    }
}
