package com.fenbenix.chevron.feature.rewards

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextInput
import backend.BackendState
import backend.HomeState
import backend.RewardsState
import com.chevron.extramile.R
import com.fenbenix.chevron.AppStart
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.signInOnScreens
import com.fenbenix.chevron.feature.account.BiometricDevice
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.loyalty.RewardDetailsActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesActivity
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationActivity
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationActivity
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationActivity
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesActivity
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferActivity
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockActivity
import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity
import com.fenbenix.chevron.feature.surveys.SurveysActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The rewards, games, sweepstakes, surveys and restricted-offer jobs (D5-D7, D12-D14, D16-D18) from where a user starts them. */
class RewardsJobsTest : RunningAppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val followed = mutableListOf<ActivityController<out Activity>>()
    private val rewards get() = backend.state.rewards

    /**
     * Screens here animate without end (wheel, confetti, shimmer): their frames run only as [settle]
     * moves the compose clock, and the views' own frames come as soon as they are asked for.
     */
    @Before
    fun manualClock() {
        compose.mainClock.autoAdvance = false
        ShadowChoreographer.setPaused(false)
    }

    /** Runs the app's work and the screens' frames for about [millis]. */
    private fun settle(millis: Long) = repeat((millis / 100).toInt()) {
        AppStart.settle(100)
        compose.mainClock.advanceTimeBy(100)
    }

    @Before
    fun printCrashes() {
        val prior = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> e.printStackTrace(); prior?.uncaughtException(thread, e) }
    }

    @After
    fun closeFollowed() {
        followed.forEach { runCatching { it.pause().stop().destroy() } }
        followed.clear()
    }

    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * A registered user, signed in as a stored session would be, or [onScreens] through the sign-in screens, whose
     * sign-in loads the profile and surveys for the screens that a link opens.
     */
    private fun storedUser(phone: String, points: Int = 0, onScreens: Boolean = false): BackendState.User {
        val user = backend.state.user(phone).apply { firstName = "Ada"; lastName = "Lovelace"; rewardPoints = points }
        if (onScreens) signInOnScreens(phone, ::settle) else signIn(phone)
        return user
    }

    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { followed += it }.get()

    /** Closes the screens open now and opens the one of [type] that [from] started, as the system would. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val started = generateSequence { shadowOf(from).nextStartedActivity }.toList() +
            generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val intent = started.lastOrNull { it.component?.className == type.name }
            ?: throw AssertionError("${type.simpleName} not started; started ${started.map { it.component?.className }}")
        AppStart.closeAll()
        closeFollowed()
        return launch(type, intent).also { settle(1500) }
    }

    private fun deepLink(path: String, payload: android.os.Bundle? = null): DeepLinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://extramilepay.example$path")).setClass(app, DeepLinkActivity::class.java)
        payload?.let { intent.putExtra("CUSTOM_PAYLOAD_KEY", it) }
        return launch(DeepLinkActivity::class.java, intent).also { settle(1500) }
    }

    private fun home() = AppStart.open(HomeActivity::class.java).also { settle(2000) }

    /** Home past its first-open onboarding, once it has loaded the user's profile and [shows] it (the user allowed location). */
    private fun loadedHome(shows: String): HomeActivity {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        return home().also {
            press(str(R.string.close))
            repeat(20) { if (compose.onAllNodesWithText(shows).fetchSemanticsNodes().isEmpty()) settle(200) }
        }
    }

    /** Presses the card or button on screen that shows [text], scrolled into view first. */
    private fun press(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
        settle(1000)
    }

    @Test
    fun `D5 a game card opens the wheel and the spin lands on the award the backend decides`() {
        rewards.games += RewardsState.GameOffer("game-d5", "Summer wheel", listOf(RewardsState.Segment("Points", 50), RewardsState.Segment("NoAward")))
        val user = storedUser("5550501", points = 10)
        val home = home()
        press("Summer wheel")
        val wheel = follow(home, WheelOfferActivity::class.java)

        compose.onNodeWithText(str(R.string.wheel_offer_spin)).performClick()
        settle(12000)

        assertEquals(60, user.rewardPoints)
        assertEquals(0, rewards.spinsLeft[user.id to "game-d5"])
        assertEquals("You won 50 points!", wheel.viewModel.uiState.value.award?.message)
        compose.onNodeWithText("You won 50 points!").assertExists()
    }

    @Test
    fun `D6 buying another spin with points unlocks the game and opens its wheel`() {
        rewards.games += RewardsState.GameOffer("game-d6", "Bonus wheel", listOf(RewardsState.Segment("Points", 20)), spins = 0)
        rewards.spinOffers += RewardsState.SpinOffer("spin-d6", "game-d6", pointCost = 100)
        val user = storedUser("5550601", points = 150)
        val home = loadedHome(str(R.string.home_rewards_points, 150))
        press("Spin again")
        val unlock = follow(home, GameOfferUnlockActivity::class.java)

        compose.onNodeWithText(str(R.string.game_offer_play_now)).performClick()
        settle(2000)

        assertEquals(50, user.rewardPoints)
        assertEquals(1, rewards.spinsLeft[user.id to "game-d6"])
        val wheel = follow(unlock, WheelOfferActivity::class.java)
        assertEquals("game-d6", wheel.viewModel.uiState.value.offer?.id)
    }

    @Test
    fun `D7 a sweepstake card buys entries with points`() {
        rewards.sweepstakes += RewardsState.Sweepstake("sw-d7", "Win a car", 100, Instant.now().plus(10, ChronoUnit.DAYS))
        val user = storedUser("5550701", points = 250)
        val home = home()
        press("Win a car")
        follow(home, SweepstakesActivity::class.java)

        compose.onNodeWithText(str(R.string.points_burn, 100)).performClick()
        settle(2000)

        assertEquals(150, user.rewardPoints)
        assertEquals(1, rewards.entries[user.id to "sw-d7"])
        compose.onNodeWithText(str(R.string.got_it)).assertExists()
    }

    @Test
    fun `D12 a survey answered from the surveys link earns its points once`() {
        rewards.surveys += RewardsState.Survey("sv-d12", "General", "SingleChoice", "Which fuel do you buy?", 25, listOf("Regular", "Premium"))
        val user = storedUser("4155551201", onScreens = true)
        val surveys = follow(deepLink("/surveys"), SurveysActivity::class.java)
        assertEquals(listOf("sv-d12"), surveys.viewModel.generalSurveys.map { it.id })

        compose.onNodeWithText("Premium").performClick()
        settle(500)
        compose.onNodeWithText(str(R.string.surveys_submit)).performClick()
        settle(3000)

        assertEquals(25, user.rewardPoints)
        assertEquals(setOf("sv-d12"), rewards.answered[user.id])
        assertEquals("sv-d12", surveys.viewModel.selectedSurveyFlow.value?.id)
    }

    @Test
    fun `D13 restricted offers enrol through preferences, age and identity verification`() {
        rewards.alcohol["a1"] = "Beer"; rewards.alcohol["a2"] = "Wine"
        rewards.tobacco["t1"] = "Cigars"
        rewards.questions += RewardsState.Question("iq1", "Which street did you live on?", listOf("Elm St", "Oak St"), "Oak St")
        // the stored user's name and phone are kept encrypted under a key of the device's key store
        BiometricDevice.installKeyStore()
        val user = storedUser("4155551301", onScreens = true)
        val enrollment = follow(deepLink("/restrictedoffersenrollment"), RestrictedOffersEnrollmentActivity::class.java)

        compose.onNodeWithText(str(R.string.alcohol_and_tobacco)).performClick()
        settle(500)
        val preferences = follow(enrollment, ProductPreferencesActivity::class.java)
        compose.onNodeWithText("Wine").performClick()
        compose.onNodeWithText("Cigars").performClick()
        settle(500)
        compose.onNodeWithText(str(R.string.product_preferences_proceed)).performClick()
        settle(1000)

        val age = follow(preferences, AgeVerificationActivity::class.java)
        listOf(R.string.age_verification_date_of_birth to "01011990", R.string.age_verification_street to "1 Market St",
            R.string.age_verification_city to "San Francisco", R.string.age_verification_zip_code to "94105").forEach { (field, typed) ->
            compose.onNode(hasText(str(field)) and hasSetTextAction()).performTextInput(typed)
            settle(200)
        }
        compose.onNode(hasText(str(R.string.submit)) and hasClickAction()).assertIsEnabled().performClick()
        settle(1000)

        val confirmation = follow(age, AgeConfirmationActivity::class.java)
        compose.onNodeWithText(str(R.string.submit)).performClick()
        settle(2000)
        assertTrue(user.id in rewards.ageVerified)

        follow(confirmation, IdentityVerificationActivity::class.java)
        compose.onNodeWithText("Oak St").performClick()
        settle(500)
        compose.onNodeWithText(str(R.string.submit)).performClick()
        settle(2000)

        assertTrue(user.id in rewards.identityVerified)
        assertEquals(setOf("a2", "t1"), rewards.interests[user.id])
    }

    @Test
    fun `product preferences from settings show the available and the chosen products`() {
        rewards.alcohol["a1"] = "Beer"; rewards.tobacco["t1"] = "Cigars"
        val user = storedUser("5551302")
        rewards.interests[user.id] = setOf("t1")
        val intent = Intent(app, ProductPreferencesActivity::class.java).putExtras(ProductPreferencesActivity.createArguments(
            com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode.Editing,
            com.fenbenix.chevron.model.agerestricted.ProductPreferencesType.Tobacco))
        val screen = launch(ProductPreferencesActivity::class.java, intent)
        settle(1500)

        compose.onNodeWithText(str(R.string.edit_product_preferences_title_tobacco)).assertExists()
        compose.onNodeWithText("Cigars").assertExists()
        compose.onNodeWithText("Beer").assertDoesNotExist()
        assertEquals(listOf("t1"), screen.viewModel.selectedPreferencesFlow.value.map { it.id })
    }

    @Test
    fun `D14 restricted-offer interactions that fail are kept and sent together when the app comes back`() {
        backend.state.home.offers += HomeState.Offer("altria-d14", "Cigar lounge deal", category = "AltriaTobaccoAndAlcoholCampaign")
        storedUser("5551401")
        val sends = { backend.state.operations.count { it == "TrackAltriaOffersInteractions" } }
        val before = sends()
        rewards.trackingDown = true
        // Home shows the offer as the user scrolls to it (its impression), and the user presses it (its click); both sends fail.
        home()
        compose.onNodeWithText("Cigar lounge deal").performTouchInput { swipeUp(centerY, centerY - 1500f) }
        settle(1500)
        press("Cigar lounge deal")
        assertEquals(before + 2, sends())
        assertTrue(rewards.altriaInteractions.none { it.first == "altria-d14" })

        // The user leaves the app and opens it again: what failed goes out in one request.
        rewards.trackingDown = false
        AppStart.closeAll()
        settle(1500)
        home()
        assertEquals(before + 3, sends())
        assertEquals(listOf("Impression", "Click"), rewards.altriaInteractions.filter { it.first == "altria-d14" }.map { it.second })
        backend.state.home.offers.removeIf { it.id == "altria-d14" }
    }

    @Test
    fun `D16 the rewards centre lists the active vouchers and opens one`() {
        val user = storedUser("5551601", points = 300)
        rewards.vouchers[user.id] = mutableListOf(RewardsState.Voucher("v-d16", "Free coffee"))
        // the rewards header shows the user's points
        val home = loadedHome(str(R.string.home_rewards_points, 300))
        press(str(R.string.home_rewards_points, 300))
        val centre = follow(home, RewardsCenterActivity::class.java)

        compose.onNodeWithText("Free coffee").performClick()
        val details = follow(centre, ActiveVoucherDetailsActivity::class.java)
        assertEquals("v-d16", details.viewModel.voucher.value.id)
        compose.onNodeWithText("Show this at the counter").assertExists()
    }

    @Test
    fun `D17 a points-change link shows its message`() {
        storedUser("5551701")
        val payload = RewardDetailsActivity.createArgs("Points added", "You got 100 points for your visit", 100, null, false, false, false)
        follow(deepLink("/pointschange", payload), RewardDetailsActivity::class.java)

        compose.onNodeWithText("Points added").assertExists()
        compose.onNodeWithText("You got 100 points for your visit").assertExists()
    }

    @Test
    fun `D18 a grocery rewards card is linked from the rewards link and unlinked from the list`() {
        val user = storedUser("5551801")
        follow(deepLink("/rewards"), LinkRewardsActivity::class.java)
        compose.onNodeWithText(str(R.string.link_rewards_number)).performTextInput("4000123412341234")
        settle(500)
        compose.onNodeWithText(str(R.string.submit)).performClick()
        settle(1500)
        assertEquals("4000123412341234", rewards.groceryCards[user.id])

        follow(deepLink("/rewards"), RewardsListActivity::class.java)
        compose.onNodeWithText(str(R.string.unlink_rewards)).performClick()
        settle(500)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1500)
        assertFalse(user.id in rewards.groceryCards)
    }
}
