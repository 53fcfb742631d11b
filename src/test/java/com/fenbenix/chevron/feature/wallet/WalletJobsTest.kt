package com.fenbenix.chevron.feature.wallet

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.Intent
import android.net.Uri
import backend.WalletState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.signInOnScreens
import com.fenbenix.chevron.feature.gift.add.AddGiftCardActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.home.account.card.ConfirmPlccActivity
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.account.card.plcc.verify.VerifyPlccActivity
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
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
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.views
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The wallet and payment-method jobs, each from where a user starts it, against the backend stand-in. */
class WalletJobsTest : RunningAppTest() {
    /**
     * A user who has a PIN and has allowed location, signed in as a stored session would be, or [onScreens] through
     * the sign-in screens, whose sign-in loads the configuration that the add-payment choices come from.
     */
    private fun signInWithPin(number: String, onScreens: Boolean = false) {
        backend.state.user(number).apply { pinExists = true; firstName = "Pat"; lastName = "Doe"; email = "pat@example.com" }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (onScreens) signInOnScreens(number) else signIn(number)
    }

    /** The device's GPS has a fix at the user's place. */
    private fun deviceAtHome() = moveDevice(37.7749, -122.4194)

    private fun user(number: String) = backend.state.user(number)

    private fun ops() = backend.state.operations.toList()

    /** The link to [path] as the system delivers it, to the screen of the app that takes it. */
    private fun openLink(path: String) = phone.openLink(Uri.parse("extramilepay://deeplink$path"))

    /** Home opens (a first-time user closes the onboarding sheet it shows first) and its Wallet tab shows. */
    private fun openWallet() {
        phone.start(HomeActivity::class.java)
        phone.press(app.getString(R.string.close))
        phone.press(app.getString(R.string.wallet))
    }

    @Test
    fun `G1 the wallet tab shows the recent receipts and opens the history and the payment methods`() {
        val number = "5550301"
        signInWithPin(number)
        backend.state.wallet.receipts(user(number)) += WalletState.Receipt(Instant.now(), 42.5, "Fuel at Market St")
        openWallet()
        val shown = phone.shown("Fuel at Market St")
        assertTrue(shown.toString(), "Fuel at Market St" in shown)
        phone.press(app.getString(R.string.history))
        phone.follow(ReceiptsActivity::class.java)
        phone.pressBack()
        phone.closeFinished()
        phone.press(app.getString(R.string.payment_methods_cap))
        phone.follow(AddPayMethodActivity::class.java)
    }

    @Test
    fun `G2 the wallet's history pages the receipts and filters them by a period`() {
        val number = "5550302"
        signInWithPin(number)
        val receipts = backend.state.wallet.receipts(user(number))
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
        // inside this month whatever the time: the month's first day at noon (or now, if that is earlier), and halfway
        // between the month's start and then
        val latest = minOf(Instant.now(), monthStart.plus(12, ChronoUnit.HOURS))
        val halfway = monthStart.plus(Duration.between(monthStart, latest).dividedBy(2))
        receipts += WalletState.Receipt(latest, 20.0, "This month 0")
        receipts += WalletState.Receipt(halfway, 21.0, "This month 1")
        repeat(33) { receipts += WalletState.Receipt(monthStart.minus(it + 1L, ChronoUnit.DAYS), 10.0 + it, "Earlier $it") }
        openWallet()
        phone.press(app.getString(R.string.history))
        phone.follow(ReceiptsActivity::class.java)
        val all = phone.shown("This month 0", "Earlier 0")
        assertTrue(all.toString(), listOf("This month 0", "This month 1", "Earlier 0").all { it in all })
        val pages = ops().count { it == "GetReceiptSummaries" }

        phone.press(app.getString(R.string.filters))
        phone.follow(ReceiptsFiltersActivity::class.java)
        // the option as the screen shows it: the history's view model makes it before the screen sets this_month
        phone.press("This Month")
        // the filter's choice goes back to the history, which asks for that period and titles it
        phone.returnResult()
        var month = phone.texts()
        phone.waitUntil { month = phone.texts(); "This month 1" in month && "Earlier 0" !in month }
        assertTrue(ops().count { it == "GetReceiptSummaries" } > pages)
        assertTrue(month.toString(), app.getString(R.string.spent_this_month) in month)
        assertTrue(month.toString(), "This month 0" in month && "This month 1" in month && month.none { it.startsWith("Earlier") })
    }

    @Test
    fun `G3 the wallet's payment methods list the user's methods with gift balances and remove one`() {
        val number = "5550303"
        val card = WalletState.GiftCard("6035710000000001", "1234", 25.0)
        val u = user(number)
        val visa = backend.state.wallet.add(u, WalletState.Method("Visa", "1111"))
        backend.state.wallet.add(u, WalletState.Method(card.type, "0001", giftCard = card))
        signInWithPin(number)
        openWallet()
        phone.press(app.getString(R.string.payment_methods_cap))
        phone.follow(PaymentMethodsActivity::class.java)
        // the list shows each method, and the gift card's balance line once the balance came
        val balance = app.getString(R.string.balance, "25.00")
        val shown = phone.shown("Visa", "•••• 1111", balance)
        assertTrue(shown.toString(), listOf("Visa", "•••• 1111", balance).all { it in shown })

        phone.press("•••• 1111")
        phone.pressDialogButton(app.getString(R.string.remove_card_title))
        assertTrue(phone.waitUntil { backend.state.wallet.paymentMethods(u).map { it.type } == listOf("ChevronGiftCard") })
        assertTrue(backend.state.wallet.paymentMethods(u).single().isDefault)
        assertTrue(visa.id !in backend.state.wallet.paymentMethods(u).map { it.id })
        // the screen says so, and once that message closes the list shows the gift card alone
        val removed = phone.shown(app.getString(R.string.card_removed))
        assertTrue(removed.toString(), app.getString(R.string.card_removed) in removed)
        var left = phone.texts()
        phone.waitUntil { left = phone.texts(); "•••• 1111" !in left && app.getString(R.string.card_removed) !in left }
        assertTrue(left.toString(), "•••• 1111" !in left && "Visa" !in left && "Chevron Gift Card" in left)
    }

    @Test
    fun `G4 the add-payment link opens the choice of payment types`() {
        signInWithPin("4155550304", onScreens = true)
        openLink("/addpayment")
        phone.follow(AddPayMethodActivity::class.java)
        val shown = phone.shown(app.getString(R.string.payment_methods_pay_pal), app.getString(R.string.credit_or_debit_card))
        assertTrue(shown.toString(), app.getString(R.string.payment_methods_pay_pal) in shown && app.getString(R.string.credit_or_debit_card) in shown)
        phone.press(app.getString(R.string.add_gift_card))
        phone.follow(AddGiftCardActivity::class.java)
    }

    @Test
    fun `G7 station cards open from their link and manage the account on the web`() {
        signInWithPin("5550307")
        openLink("/managecards")
        phone.follow(ChevronCardsActivity::class.java)
        // the brand card's button, the first of the two that share its label
        phone.press(app.getString(R.string.manage_account), 0)
        val web = phone.follow(WebContentActivity::class.java)
        assertEquals(ChevronCardsActivity.MANAGE_ACCOUNT_LINK, web.intent.extras?.keySet()?.firstNotNullOfOrNull { web.intent.extras?.get(it) as? String })
    }

    @Test
    fun `G8 and G9 a gift card is added, shows its number and balance, and is removed`() {
        val number = "5550308"
        val card = WalletState.GiftCard("6035710000000002", "4321", 17.5)
        backend.state.wallet.giftCards[card.number] = card
        signInWithPin(number)
        phone.start(AddGiftCardActivity::class.java, Intent(app, AddGiftCardActivity::class.java).putExtra(AddGiftCardActivity.IS_EDIT_MODE, true))
        phone.type(0, card.number)
        phone.type(1, card.pin)
        phone.press(app.getString(R.string.add_card))
        assertTrue(phone.waitUntil { backend.state.wallet.paymentMethods(user(number)).map { it.details } == listOf(card.number.takeLast(4)) })

        phone.follow(GiftCardDetailsActivity::class.java)
        val shown = phone.shown("Balance:", "$17.50", "6035 7100 0000 0002")
        assertTrue(shown.toString(), listOf("Balance:", "$17.50", "6035 7100 0000 0002").all { it in shown })
        phone.press(app.getString(R.string.remove_card))
        phone.pressDialogButton(app.getString(R.string.unlink_gift_card_title, "Chevron Gift Card"))
        assertTrue(phone.waitUntil { backend.state.wallet.paymentMethods(user(number)).isEmpty() })
        val removed = app.getString(R.string.gift_card_removed, "Chevron Gift Card")
        phone.waitUntil { ShadowToast.getTextOfLatestToast() == removed }
        assertEquals(removed, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a wrong gift-card PIN shows what the server says`() {
        val number = "5550309"
        val card = WalletState.GiftCard("6035710000000009", "9999", 5.0)
        backend.state.wallet.giftCards[card.number] = card
        signInWithPin(number)
        phone.start(AddGiftCardActivity::class.java, Intent(app, AddGiftCardActivity::class.java).putExtra(AddGiftCardActivity.IS_EDIT_MODE, true))
        phone.type(0, card.number)
        phone.type(1, "1111")
        phone.press(app.getString(R.string.add_card))
        val shown = phone.shown("Gift card not added", "Wrong gift card number or PIN")
        assertTrue(shown.toString(), "Gift card not added" in shown && "Wrong gift card number or PIN" in shown)
        assertTrue(backend.state.wallet.paymentMethods(user(number)).isEmpty())
    }

    @Test
    fun `G10 a gift card link provisions the card to the signed-in user`() {
        val number = "5550310"
        val card = WalletState.GiftCard("6035710000000003", "5555", 50.0, "EgiftCard")
        backend.state.wallet.provisionTokens["tok-310"] = card
        signInWithPin(number)
        openLink("/giftcardautoprovision?code=tok-310")
        phone.follow(GiftCardDetailsActivity::class.java)
        assertEquals(listOf("EgiftCard"), backend.state.wallet.paymentMethods(user(number)).map { it.type })
        assertTrue(backend.state.wallet.provisionTokens.isEmpty())
    }

    /** Opens the add-payment screen as the wallet does for a user without payment methods. */
    private fun addPayment(): AddPayMethodActivity = phone.start(AddPayMethodActivity::class.java)

    @Test
    fun `G5 a credit card is added with its data encrypted for the card zone`() {
        val number = "4155550305"
        signInWithPin(number, onScreens = true)
        // the card is added where the device is
        deviceAtHome()
        addPayment()
        phone.press(app.getString(R.string.credit_or_debit_card))
        val add = phone.follow(AddCreditCardActivity::class.java)
        phone.type(0, "4111111111111111")
        phone.type(1, "1230")
        phone.type(2, "123")
        phone.type(3, "94105")
        phone.press(app.getString(R.string.add_card))
        val shown = phone.shown(app.getString(R.string.credit_card_linked))
        assertTrue(shown.toString(), app.getString(R.string.credit_card_linked) in shown)
        val method = backend.state.wallet.paymentMethods(user(number)).single()
        assertEquals("Visa" to "1111", method.type to method.details)
        assertTrue(method.isDefault)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
    }

    @Test
    fun `G6 a private-label card is linked with the code sent to the phone picked`() {
        val number = "4155550306"
        backend.state.wallet.plccCards += WalletState.PlccCard("7061590000123456", listOf("4155550101", "4155550102"))
        signInWithPin(number, onScreens = true)
        deviceAtHome()
        addPayment()
        phone.press(app.getString(R.string.payment_methods_techron_advantage_card))
        phone.follow(AddCreditCardActivity::class.java)
        phone.type(0, "7061590000123456")
        phone.type(1, "123")
        phone.type(2, "94105")
        phone.press(app.getString(R.string.add_card))
        phone.follow(ConfirmPlccActivity::class.java)
        phone.press(app.getString(R.string.phone_number))
        // the dialog lists the card's phone numbers; the user picks the one ending in 0102
        phone.press(phone.shown("0102").first { it.endsWith("0102") })
        phone.press(app.getString(R.string.text_me))
        assertTrue(phone.waitUntil { backend.state.wallet.sentCodes.isNotEmpty() })
        assertEquals(listOf("4155550102"), backend.state.wallet.sentCodes.keys.toList())

        val verify = phone.follow(VerifyPlccActivity::class.java)
        phone.type(0, backend.state.wallet.sentCodes.getValue("4155550102"))
        phone.press(app.getString(R.string.continue_btn))
        assertTrue(phone.waitUntil { backend.state.wallet.paymentMethods(user(number)).map { it.type } == listOf("Plcc") })
        assertTrue(phone.waitUntil { verify.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
    }

    @Test
    fun `G11 a PayPal account is linked through the browser`() {
        val number = "4155550311"
        signInWithPin(number, onScreens = true)
        val screen = addPayment()
        // PayPal is linked where the device is
        deviceAtHome()
        phone.press(app.getString(R.string.payment_methods_pay_pal))
        // the browser shows the PayPal page; the user approves it there and the page sends the user back to the app
        val page = checkNotNull(phone.nextIntentMatching { it.action == Intent.ACTION_VIEW && it.component == null }) { "no PayPal page opened" }
        phone.openLink(WalletAppStandIn.answer(page).data!!)
        phone.followToShown(AddPayMethodActivity::class.java)
        val linked = listOf("PayPal" to WalletAppStandIn.payPalEmail)
        assertTrue(phone.waitUntil { backend.state.wallet.paymentMethods(user(number)).map { it.type to it.details } == linked })
        assertTrue("GetBrainTreeClientToken" in ops())
        assertTrue(phone.waitUntil { screen.isFinishing })
    }

    @Test
    fun `G12 with a Venmo app whose signature does not check out, the add-payment screen offers no Venmo`() {
        val number = "4155550312"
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
        signInWithPin(number, onScreens = true)
        deviceAtHome()
        addPayment()
        val shown = phone.shown(app.getString(R.string.payment_methods_pay_pal))
        assertTrue(shown.toString(), app.getString(R.string.payment_methods_pay_pal) in shown)
        assertTrue(shown.toString(), app.getString(R.string.link_venmo) !in shown)
        assertTrue(backend.state.wallet.paymentMethods(user(number)).isEmpty())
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
        val number = "4155550313"
        signInWithPin(number, onScreens = true)
        val screen = addPayment()
        deviceAtHome()
        phone.press(app.getString(R.string.checking_pay))
        phone.follow(WebContentActivity::class.java)
        val webView = phone.roots().flatMap { views(it).toList() }.filterIsInstance<WebView>().single()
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
        phone.returnResult()
        assertTrue(phone.waitUntil { backend.state.wallet.paymentMethods(user(number)).map { it.type } == listOf("ACH") })
        assertTrue(phone.waitUntil { screen.isFinishing })
    }

    @Test
    fun `G14 sign-up's payment choice offers Google Pay only where the payments service is ready`() {
        signInWithPin("5550314")
        val intent = Intent(app, AddPayMethodActivity::class.java).putExtras(AddPayMethodActivity.createModeBundle(AddPayMethodMode.Registration))
        phone.start(AddPayMethodActivity::class.java, intent)
        // Play services with a Google signature are not on this machine, so GPayHelper reports Google Pay not ready
        assertTrue(runBlocking { !app.userHelper.hasGPayLocal() })
        val shown = phone.shown(app.getString(R.string.add_payment_later))
        assertTrue(shown.toString(), app.getString(R.string.add_payment_later) in shown)
        assertTrue(app.getString(R.string.google_pay) !in shown)
    }
}
