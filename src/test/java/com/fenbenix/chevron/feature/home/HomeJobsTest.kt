package com.fenbenix.chevron.feature.home

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import backend.HomeState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.feature.pay.Paying
import com.fenbenix.chevron.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Home and offers (D1-D4, D8-D11) from where a user starts them, against the backend stand-in. */
class HomeJobsTest : RunningAppTest() {
    private val home get() = backend.state.home
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun offers() {
        // The crash reporter ends the JVM on an uncaught exception: print it first.
        val old = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> e.printStackTrace(); old?.uncaughtException(t, e) }
        home.offers.clear(); home.groups.clear(); backend.state.carousel.clear()
        home.groups += HomeState.Group(1, "Fuel", 1)
        home.groups += HomeState.Group(2, "Snacks", 2)
        home.offers += HomeState.Offer("b1", "Welcome bonus", category = "BillboardCampaign", presentation = "Banner", shortText = "Join and earn")
        home.offers += HomeState.Offer("a1", "Double points on fuel", shortText = "Activate first", groups = listOf(1), activation = true, points = 100)
        home.offers += HomeState.Offer("p1", "Free coffee", category = "InStoreBurnCampaign", shortText = "Any size", groups = listOf(2), pointCost = 300, redeemMaxCount = 2)
        home.promoCodes["SPRING"] = HomeState.PromoCode("Points", "Spring", points = 200)
        home.promoCodes["NEAR"] = HomeState.PromoCode("Points", "Near", points = 50, needsLocation = true)
    }

    @After
    fun closeOpened() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    // --- driving the screens ---

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap(::nodes)

    /**
     * The compose nodes of every window on screen: screens, dialogs and sheets. As the compose test rule does, each
     * window's pending measure and layout runs first (Robolectric may hold back a window's frame, and a lazy row
     * composes its items only when it is measured).
     */
    private fun allNodes(): List<SemanticsNode> = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.flatMap { root -> views(root).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() } }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts() = allNodes().flatMap { it.texts() }

    /** What the screens show once [wanted] is among it, or after ten seconds. */
    private fun shownWithin(vararg wanted: String): List<String> {
        repeat(20) { texts().let { if (wanted.all(it::contains)) return it }; AppStart.settle(500) }
        return texts()
    }

    private fun assertShown(vararg wanted: String) = shownWithin(*wanted).let { shown ->
        wanted.forEach { assertTrue("'$it' not among $shown", it in shown) }
    }

    private fun SemanticsNode.press() {
        generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(2000)
    }

    /** Presses the last node that shows [text] (a sheet's button over the screen's). */
    private fun click(text: String) = shownWithin(text).let {
        (allNodes().lastOrNull { text in it.texts() } ?: error("no '$text' among $it")).press()
    }

    private fun startedIntent(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
        ?: shadowOf(app).nextStartedActivity ?: error("nothing started from ${activity.javaClass.simpleName}")

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { opened += it; AppStart.settle(2000) }.get()
    }

    private val here = Location("gps").apply { latitude = 37.7749; longitude = -122.4194; accuracy = 10f }

    /** Whether Home has yet to show the signed-in user its first-run onboarding. */
    private var firstRun = false

    /** A signed-up user (the backend holds the name) with a stored session, on a device that allows location unless told. */
    private fun signedIn(phone: String, location: Boolean = true) {
        backend.state.user(phone).apply { firstName = "Ann"; lastName = "Lee"; email = "ann@example.com"; rewardPoints = 1000 }
        signIn(phone)
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        firstRun = true
    }

    /** The user closes the onboarding sheet that Home shows a signed-in user first. */
    private fun closeOnboarding() {
        firstRun = false
        click(app.getString(R.string.close))
    }

    /**
     * Home opened on a device that has a fix [here] (Play services hands it on when location is allowed); on its first
     * run the user closes its onboarding.
     */
    private fun openHome(intent: Intent = Intent(app, HomeActivity::class.java)): HomeActivity {
        moveDevice(here.latitude, here.longitude)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { opened += it }.get()
        if (firstRun) closeOnboarding()
        AppStart.settle(3000)
        return screen
    }

    /** Swipes down on the screen from the node that shows [text], as a finger pulls the content down. */
    private fun swipeDown(text: String) {
        val (root, node) = roots().flatMap { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).map { root to it } }
            .last { text in it.second.texts() }
        val x = node.boundsInRoot.center.x
        val top = node.boundsInRoot.top + 5
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, x, top + step * 40f, 0).let {
            root.view.dispatchTouchEvent(it)
            it.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..30).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 30)
        AppStart.settle(2000)
    }

    private fun offerCard(title: String) = generateSequence(allNodes().first { title in it.texts() }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }

    // --- jobs ---

    @Test
    fun `D1 signed out, Home shows the signed-out offers and the carousel`() {
        backend.state.carousel += mapOf("id" to 3, "type" to "Promo", "title" to "Fill up and win", "message" to "Every visit counts")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openHome()
        assertShown("Welcome bonus", "Fill up and win", "Sign up or login")
        assertFalse("Double points on fuel" in texts())
        assertTrue(backend.state.operations.containsAll(listOf("GetRewardOffers", "GetCarousel")))
    }

    @Test
    fun `D2 signed in, Home shows the user's points, offers and groups, and pull to refresh loads them again`() {
        signedIn("5550201")
        openHome()
        assertShown("Ann", "1000 pts", "Double points on fuel", "Free coffee")
        assertTrue(backend.state.operations.containsAll(listOf("GetUserHomeInfo", "GetLocalHomeInfo", "GetRewardOffers")))

        // the offers stay after the fix
        AppStart.settle(2000)
        assertShown("Double points on fuel", "Free coffee")

        // each pull reloads Home, and its refresh ends, so the next pull reloads it again
        repeat(2) { pull ->
            backend.state.user("5550201").rewardPoints = 1500 + pull
            backend.state.operations.clear()
            swipeDown("Double points on fuel")
            assertShown("${1500 + pull} pts", "Double points on fuel", "Free coffee")
            assertTrue(backend.state.operations.toString(), backend.state.operations.containsAll(listOf("GetUserHomeInfo", "GetRewardOffers")))
        }
    }

    @Test
    fun `D3 the activation mark on an offer card activates it`() {
        signedIn("5550202")
        openHome()
        val card = offerCard("Double points on fuel")
        nodes(card).first { it !== card && SemanticsActions.OnClick in it.config }.press()
        assertEquals(setOf("a1"), home.activated["5550202"])
    }

    @Test
    fun `D3 an activateOffer link opens the offer's details, where it is activated`() {
        signedIn("5550203")
        openHome()
        val link = open(Intent(app, DeepLinkActivity::class.java).setData(Uri.parse("https://extramile.link/activateOffer?offerId=a1")),
            DeepLinkActivity::class.java)
        open(startedIntent(link), OfferDetailsActivity::class.java)
        click("Activate")
        assertEquals(setOf("a1"), home.activated["5550203"])
        assertShown("Activated")
    }

    @Test
    fun `D4 buying an offer with points from its details moves the points and gives a voucher`() {
        signedIn("5550204")
        val screen = openHome()
        offerCard("Free coffee").press()
        open(startedIntent(screen), OfferDetailsActivity::class.java)
        click("Redeem")
        click("Redeem")
        assertEquals(700, backend.state.user("5550204").rewardPoints)
        assertEquals(listOf("Free coffee" to 1), home.vouchers["5550204"]?.map { it.text to it.count })
        assertShown("Reward unlocked")
        assertTrue(backend.state.operations.containsAll(listOf("PurchaseOffer", "GetUserRewardData", "GetWalletReceipts")))
    }

    @Test
    fun `D8 choosing a group, or an offersgroup link, shows that group's offers`() {
        signedIn("5550208")
        openHome()
        // The group row shows above the offers, the whole row on screen.
        shownWithin("Free coffee")
        click("Snacks")
        assertShown("Free coffee")
        assertFalse("Double points on fuel" in texts())

        val link = open(Intent(app, DeepLinkActivity::class.java).setData(Uri.parse("https://extramile.link/offersgroup?groupId=1")),
            DeepLinkActivity::class.java)
        AppStart.closeAll(); closeOpened()
        openHome(startedIntent(link))
        assertShown("Double points on fuel")
        assertFalse("Free coffee" in texts())
    }

    @Test
    fun `D9 a carousel item with an app link opens what it links to`() {
        backend.state.carousel += mapOf("id" to 4, "type" to "Promo", "title" to "Snack week", "message" to "Treats for points",
            "actionUrl" to "https://sampleapp.link/offersgroup?groupId=2")
        signedIn("5550209")
        openHome()
        click("Snack week")
        assertShown("Free coffee")
        assertFalse("Double points on fuel" in texts())
    }

    @Test
    fun `D10 the shareReferral link shows the user's code to copy and share`() {
        signedIn("5550210")
        openHome()
        AppStart.closeAll(); closeOpened()
        val link = open(Intent(app, DeepLinkActivity::class.java).setData(Uri.parse("https://extramile.link/shareReferral")),
            DeepLinkActivity::class.java)
        val screen = openHome(startedIntent(link))
        assertShown(home.referralTitle, home.referralText)
        val code = home.referralCode(backend.state.user("5550210"))

        click("Copy code")
        assertEquals(code, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        click("Share link")
        val chooser = startedIntent(screen)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun `D11 a promo code entered on its screen adds its points`() {
        signedIn("5550211")
        // the code is sent with where the device is
        moveDevice(here.latitude, here.longitude)
        val screen = open(Intent(app, PromoCodeActivity::class.java), PromoCodeActivity::class.java)
        allNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("spring"))
        click("Apply promo code")
        // the points sheet reads the server's message with its highlight drawn, not its markup
        assertShown("Promo code redeemed!", "You got 200 points")
        assertEquals(1200, backend.state.user("5550211").rewardPoints)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun `D11 a stored code that needs location waits for it, then is redeemed on Home`() {
        // The app was installed from a promo link: its first start keeps the link's code.
        System.setProperty("attribution.deeplink", "https://extramile.link/promocode?promocode=NEAR")
        try {
            Robolectric.buildActivity(StartActivity::class.java).setup().also { opened += it }
            AppStart.settle(2000)
        } finally {
            System.clearProperty("attribution.deeplink")
        }
        closeOpened()
        signedIn("5550212", location = false)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }
        // Past the onboarding, Home's location prompt asks for location, and the user denies it.
        closeOnboarding()
        click(app.getString(R.string.continue_btn))
        val request = shadowOf(controller.get()).lastRequestedPermission
        controller.pause()
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        controller.resume()
        assertShown("Location is needed to redeem this code")
        assertEquals(1000, backend.state.user("5550212").rewardPoints)

        // The user allows location in the settings the error opened and comes back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        moveDevice(here.latitude, here.longitude)
        controller.pause().resume()
        AppStart.settle(4000)
        assertEquals(1050, backend.state.user("5550212").rewardPoints)
        assertShown("Promo code redeemed!")
    }

    @Test
    fun `D15 back on Home after paying, the store's review service is asked for the rating prompt, once`() {
        val paying = Paying(phone, backend.state)
        try {
            paying.userAtStation("5550215")
            signIn("5550215")
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            moveDevice(Paying.STATION_LATITUDE, Paying.STATION_LONGITUDE)
            paying.openHome()
            paying.payInside()
            paying.receipt()
            // The user closes the receipt and is back on Home, which asks for the review by itself.
            ShadowLog.clear()
            paying.closeReceipt()
            // The review library is asked, and reports that the store's review service is not on this machine.
            fun review() = ShadowLog.getLogsForTag("PlayCore").map { it.msg }.filter { "ReviewService" in it }
            assertTrue(paying.phone.waitUntil { review().isNotEmpty() })
            // Once: leaving Home and coming back asks no more.
            ShadowLog.clear()
            paying.phone.leaveAndReturn()
            AppStart.settle(2000)
            assertTrue(review().toString(), review().isEmpty())
        } finally {
            paying.phone.closeAll()
        }
    }
}
