package com.fenbenix.chevron.feature.home

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import backend.HomeState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.PlayStoreReview
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.feature.pay.Paying
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Home and offers from where a user starts them, against the backend stand-in. */
class HomeJobsTest : RunningAppTest() {
    private val home get() = backend.state.home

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
        phone.press(app.getString(R.string.close))
    }

    /**
     * Home opened from the launcher on a device that has a fix [here] (Play services hands it on when location is
     * allowed); on its first run the user closes its onboarding.
     */
    private fun openHome(): HomeActivity {
        moveDevice(here.latitude, here.longitude)
        return phone.start(HomeActivity::class.java).also { if (firstRun) closeOnboarding() }
    }

    /**
     * A link to [path] as the system delivers it (a tapped notification or a web page's link): the view of
     * extramilepay://deeplink/[path], started on the activity that the package manager resolves it to.
     */
    private fun openLink(path: String) = phone.openLink(Uri.parse("extramilepay://deeplink/$path"))

    /** What the screens show once [wanted] is among it and [hidden] is not, or after thirty seconds. */
    private fun showsOnly(wanted: String, hidden: String): Boolean =
        phone.waitUntil { phone.texts().let { wanted in it && hidden !in it } }

    private fun operations(vararg names: String) = phone.waitUntil { backend.state.operations.containsAll(names.toList()) }

    // --- jobs ---

    @Test
    fun `D1 signed out, Home shows the signed-out offers and the carousel`() {
        backend.state.carousel += mapOf("id" to 3, "type" to "Promo", "title" to "Fill up and win", "message" to "Every visit counts")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openHome()
        phone.assertShown("Welcome bonus", "Fill up and win", "Sign up or login")
        assertFalse("Double points on fuel" in phone.texts())
        assertTrue(backend.state.operations.toString(), operations("GetRewardOffers", "GetCarousel"))
    }

    @Test
    fun `D2 signed in, Home shows the user's points, offers and groups, and pull to refresh loads them again`() {
        signedIn("5550201")
        openHome()
        phone.assertShown("Ann", "1000 pts", "Double points on fuel", "Free coffee")
        assertTrue(backend.state.operations.toString(), operations("GetUserHomeInfo", "GetLocalHomeInfo", "GetRewardOffers"))

        // the offers stay after the fix
        AppStart.settle(2000)
        phone.assertShown("Double points on fuel", "Free coffee")

        // each pull reloads Home, and its refresh ends, so the next pull reloads it again
        repeat(2) { pull ->
            backend.state.user("5550201").rewardPoints = 1500 + pull
            backend.state.operations.clear()
            phone.swipeDown("Double points on fuel")
            phone.assertShown("${1500 + pull} pts", "Double points on fuel", "Free coffee")
            assertTrue(backend.state.operations.toString(), operations("GetUserHomeInfo", "GetRewardOffers"))
        }
    }

    @Test
    fun `D3 the activation mark on an offer card activates it`() {
        signedIn("5550202")
        openHome()
        phone.shown("Double points on fuel")
        val nodes = phone.nodes()
        val clickable = { node: androidx.compose.ui.semantics.SemanticsNode -> SemanticsActions.OnClick in node.config }
        val card = generateSequence(nodes.first { with(phone) { "Double points on fuel" in it.texts() } }) { it.parent }.first(clickable)
        // the mark: the clickable inside the card, with no label of its own
        val mark = nodes.first { node -> node.id != card.id && clickable(node) && generateSequence(node.parent) { it.parent }.any { it.id == card.id } }
        phone.press(mark)
        assertTrue(phone.waitUntil { home.activated["5550202"] == setOf("a1") })
    }

    @Test
    fun `D3 an activateOffer link opens the offer's details, where it is activated`() {
        signedIn("5550203")
        openHome()
        openLink("activateOffer?offerId=a1")
        phone.follow(OfferDetailsActivity::class.java)
        phone.press("Activate")
        assertTrue(phone.waitUntil { home.activated["5550203"] == setOf("a1") })
        phone.assertShown("Activated")
    }

    @Test
    fun `D4 buying an offer with points from its details moves the points and gives a voucher`() {
        signedIn("5550204")
        openHome()
        phone.press("Free coffee")
        phone.follow(OfferDetailsActivity::class.java)
        phone.press("Redeem")
        phone.press("Redeem")
        assertTrue(phone.waitUntil { backend.state.user("5550204").rewardPoints == 700 })
        assertEquals(listOf("Free coffee" to 1), home.vouchers["5550204"]?.map { it.text to it.count })
        phone.assertShown("Reward unlocked")
        assertTrue(backend.state.operations.toString(), operations("PurchaseOffer", "GetUserRewardData", "GetWalletReceipts"))
    }

    @Test
    fun `D8 choosing a group, or an offersgroup link, shows that group's offers`() {
        signedIn("5550208")
        openHome()
        // The group row shows above the offers, the whole row on screen.
        phone.shown("Free coffee")
        phone.press("Snacks")
        assertTrue(phone.texts().toString(), showsOnly("Free coffee", "Double points on fuel"))

        // The user leaves the app and taps the link.
        phone.closeAll()
        openLink("offersgroup?groupId=1")
        phone.follow(HomeActivity::class.java)
        assertTrue(phone.texts().toString(), showsOnly("Double points on fuel", "Free coffee"))
    }

    @Test
    fun `D9 a carousel item with an app link opens what it links to`() {
        backend.state.carousel += mapOf("id" to 4, "type" to "Promo", "title" to "Snack week", "message" to "Treats for points",
            "actionUrl" to "https://sampleapp.link/offersgroup?groupId=2")
        signedIn("5550209")
        openHome()
        phone.press("Snack week")
        assertTrue(phone.texts().toString(), showsOnly("Free coffee", "Double points on fuel"))
    }

    @Test
    fun `D10 the shareReferral link shows the user's code to copy and share`() {
        signedIn("5550210")
        openHome()
        // The user leaves the app and taps the link.
        phone.closeAll()
        openLink("shareReferral")
        phone.follow(HomeActivity::class.java)
        phone.assertShown(home.referralTitle, home.referralText)
        val code = home.referralCode(backend.state.user("5550210"))

        phone.press("Copy code")
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertTrue(phone.waitUntil { clipboard.primaryClip?.getItemAt(0)?.text == code })
        phone.press("Share link")
        val chooser = phone.nextIntentMatching { it.component?.packageName != app.packageName }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun `D11 a promo code entered on its screen adds its points`() {
        signedIn("5550211")
        // the code is sent with where the device is
        openHome()
        phone.press(app.getString(R.string.wallet))
        phone.press(app.getString(R.string.promo_codes))
        val screen = phone.follow(PromoCodeActivity::class.java)
        phone.type("spring")
        phone.press("Apply promo code")
        // the points sheet reads the server's message with its highlight drawn, not its markup
        phone.assertShown("Promo code redeemed!", "You got 200 points")
        assertTrue(phone.waitUntil { backend.state.user("5550211").rewardPoints == 1200 })
        assertFalse(screen.isFinishing)
    }

    @Test
    fun `D11 a stored code that needs location waits for it, then is redeemed on Home`() {
        // The app was installed from a promo link: its first start keeps the link's code, then goes on.
        System.setProperty("attribution.deeplink", "https://extramile.link/promocode?promocode=NEAR")
        try {
            phone.start(StartActivity::class.java)
            assertNotNull(phone.nextIntent())
        } finally {
            System.clearProperty("attribution.deeplink")
        }
        phone.closeAll()
        signedIn("5550212", location = false)
        val screen = phone.start(HomeActivity::class.java)
        // Past the onboarding, Home's location prompt asks for location, and the user denies it.
        closeOnboarding()
        phone.press(app.getString(R.string.continue_btn))
        assertTrue(phone.waitUntil { shadowOf(screen).lastRequestedPermission != null })
        phone.answerPermissions(granted = false)
        phone.assertShown("Location is needed to redeem this code")
        assertEquals(1000, backend.state.user("5550212").rewardPoints)

        // The user allows location in the settings the error opened and comes back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        moveDevice(here.latitude, here.longitude)
        phone.leaveAndReturn()
        assertTrue(phone.waitUntil { backend.state.user("5550212").rewardPoints == 1050 })
        phone.assertShown("Promo code redeemed!")
    }

    @Test
    fun `D15 back on Home after paying, the store's review flow is shown over it, once`() {
        val paying = Paying(phone, backend.state)
        paying.userAtStation("5550215")
        signIn("5550215")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        moveDevice(Paying.STATION_LATITUDE, Paying.STATION_LONGITUDE)
        paying.openHome()
        paying.payInside()
        paying.receipt()
        // The user closes the receipt and is back on Home, which asks the store for the review by itself.
        val screen = paying.closeReceipt()
        val review = PlayStoreReview.store
        assertTrue(phone.waitUntil { review.shownOver.isNotEmpty() })
        assertEquals(listOf<Activity>(screen), review.shownOver)
        // Once: leaving Home and coming back (Home refreshes its local info on return) shows it no more.
        backend.state.operations.clear()
        phone.leaveAndReturn()
        assertTrue(phone.waitUntil { "GetLocalHomeInfo" in backend.state.operations })
        assertEquals(listOf<Activity>(screen), review.shownOver)
    }
}
