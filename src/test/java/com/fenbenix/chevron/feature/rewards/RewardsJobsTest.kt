package com.fenbenix.chevron.feature.rewards

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import backend.BackendState
import backend.HomeState
import backend.RewardsState
import com.chevron.extramile.R
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.signInOnScreens
import com.fenbenix.chevron.feature.account.BiometricDevice
import com.fenbenix.chevron.feature.home.account.settings.SettingsActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.loyalty.RewardDetailsActivity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rewards, games, sweepstakes, surveys and restricted-offer jobs from where a user starts them. */
class RewardsJobsTest : RunningAppTest() {
    private val rewards get() = backend.state.rewards

    @Before
    fun printCrashes() {
        val prior = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> e.printStackTrace(); prior?.uncaughtException(thread, e) }
    }

    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * A registered user, signed in as a stored session would be, or [onScreens] through the sign-in screens, whose
     * sign-in loads the profile and surveys for the screens that a link opens.
     */
    private fun storedUser(phone: String, points: Int = 0, onScreens: Boolean = false): BackendState.User {
        val user = backend.state.user(phone).apply { firstName = "Ada"; lastName = "Lovelace"; rewardPoints = points }
        if (onScreens) signInOnScreens(phone) else signIn(phone)
        return user
    }

    /**
     * The link to [path] as the system delivers it, with the [payload] that a notification puts in (its values as
     * strings), on the screen that takes it.
     */
    private fun deepLink(path: String, payload: Map<String, String> = emptyMap()) {
        val extras = Bundle().apply { putBundle("CUSTOM_PAYLOAD_KEY", Bundle().apply { payload.forEach { (key, value) -> putString(key, value) } }) }
        phone.openLink(Uri.parse("extramilepay://deeplink$path"), extras.takeIf { payload.isNotEmpty() })
    }

    /** Home past its first-open onboarding, once it has loaded what [shows] (the user allowed location). */
    private fun home(shows: String): HomeActivity {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        moveDevice(37.7749, -122.4194)
        return phone.start(HomeActivity::class.java).also {
            phone.press(str(R.string.close))
            phone.assertShown(shows)
        }
    }

    @Test
    fun `D5 a game card opens the wheel and the spin lands on the award the backend decides`() {
        rewards.games += RewardsState.GameOffer("game-d5", "Summer wheel", listOf(RewardsState.Segment("Points", 50), RewardsState.Segment("NoAward")))
        val user = storedUser("5550501", points = 10)
        home("Summer wheel")
        phone.press("Summer wheel")
        val wheel = phone.follow(WheelOfferActivity::class.java)

        phone.press(str(R.string.wheel_offer_spin))

        phone.assertShown("You won 50 points!")
        assertEquals(60, user.rewardPoints)
        assertEquals(0, rewards.spinsLeft[user.id to "game-d5"])
        assertEquals("You won 50 points!", wheel.viewModel.uiState.value.award?.message)
    }

    @Test
    fun `D6 buying another spin with points unlocks the game and opens its wheel`() {
        rewards.games += RewardsState.GameOffer("game-d6", "Bonus wheel", listOf(RewardsState.Segment("Points", 20)), spins = 0)
        rewards.spinOffers += RewardsState.SpinOffer("spin-d6", "game-d6", pointCost = 100)
        val user = storedUser("5550601", points = 150)
        home(str(R.string.home_rewards_points, 150))
        phone.press("Spin again")
        phone.follow(GameOfferUnlockActivity::class.java)

        phone.press(str(R.string.game_offer_play_now))

        val wheel = phone.follow(WheelOfferActivity::class.java)
        assertEquals(50, user.rewardPoints)
        assertEquals(1, rewards.spinsLeft[user.id to "game-d6"])
        assertEquals("game-d6", wheel.viewModel.uiState.value.offer?.id)
    }

    @Test
    fun `D7 a sweepstake card buys entries with points`() {
        rewards.sweepstakes += RewardsState.Sweepstake("sw-d7", "Win a car", 100, Instant.now().plus(10, ChronoUnit.DAYS))
        val user = storedUser("5550701", points = 250)
        home("Win a car")
        phone.press("Win a car")
        phone.follow(SweepstakesActivity::class.java)

        phone.press(str(R.string.points_burn, 100))

        phone.assertShown(str(R.string.got_it))
        assertEquals(150, user.rewardPoints)
        assertEquals(1, rewards.entries[user.id to "sw-d7"])
    }

    @Test
    fun `D12 a survey answered from the surveys link earns its points once`() {
        rewards.surveys += RewardsState.Survey("sv-d12", "General", "SingleChoice", "Which fuel do you buy?", 25, listOf("Regular", "Premium"))
        val user = storedUser("4155551201", onScreens = true)
        deepLink("/surveys")
        val surveys = phone.follow(SurveysActivity::class.java)
        phone.assertShown("Which fuel do you buy?")
        assertEquals(listOf("sv-d12"), surveys.viewModel.generalSurveys.map { it.id })

        phone.press("Premium")
        phone.press(str(R.string.surveys_submit))

        phone.waitUntil { user.rewardPoints == 25 }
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
        deepLink("/restrictedoffersenrollment")
        phone.follow(RestrictedOffersEnrollmentActivity::class.java)

        phone.press(str(R.string.alcohol_and_tobacco))
        phone.follow(ProductPreferencesActivity::class.java)
        phone.press("Wine")
        phone.press("Cigars")
        phone.press(str(R.string.product_preferences_proceed))

        phone.follow(AgeVerificationActivity::class.java)
        listOf(R.string.age_verification_date_of_birth to "01011990", R.string.age_verification_street to "1 Market St",
            R.string.age_verification_city to "San Francisco", R.string.age_verification_zip_code to "94105").forEach { (field, typed) ->
            phone.typeInto(str(field), typed)
        }
        phone.press(str(R.string.submit))

        phone.follow(AgeConfirmationActivity::class.java)
        phone.press(str(R.string.submit))

        phone.follow(IdentityVerificationActivity::class.java)
        assertTrue(user.id in rewards.ageVerified)
        phone.press("Oak St")
        phone.press(str(R.string.submit))

        phone.waitUntil { user.id in rewards.identityVerified }
        assertTrue(user.id in rewards.identityVerified)
        assertEquals(setOf("a2", "t1"), rewards.interests[user.id])
    }

    @Test
    fun `D13 a user whose age was verified before is asked for another address when the identity check needs one`() {
        rewards.tobacco["t1"] = "Cigars"
        BiometricDevice.installKeyStore()
        // the age was verified in an earlier session, with the birth date on the profile
        rewards.ageVerified += backend.state.user("4155551303").apply { birthDate = "1990-01-01T00:00:00Z" }.id
        storedUser("4155551303", onScreens = true)
        deepLink("/restrictedoffersenrollment")
        phone.follow(RestrictedOffersEnrollmentActivity::class.java)

        phone.press(str(R.string.tobacco))
        phone.follow(ProductPreferencesActivity::class.java)
        phone.press("Cigars")
        phone.press(str(R.string.product_preferences_proceed))
        phone.assertShown(str(R.string.age_verification_more_address_title))
    }

    @Test
    fun `product preferences from settings show the available and the chosen products`() {
        rewards.alcohol["a1"] = "Beer"; rewards.tobacco["t1"] = "Cigars"
        val user = storedUser("5551302")
        rewards.identityVerified += user.id
        rewards.interests[user.id] = setOf("t1")
        // the menu as Home shows it: with a dot while the user has surveys to answer
        val menu = str(R.string.home_header_menu).let { if (rewards.surveys.isNotEmpty()) "$it •" else it }
        home(menu)
        phone.press(menu)
        phone.press(str(R.string.settings))
        phone.follow(SettingsActivity::class.java)
        phone.press(str(R.string.edit_product_preferences_title_tobacco))
        val screen = phone.follow(ProductPreferencesActivity::class.java)

        phone.assertShown(str(R.string.edit_product_preferences_title_tobacco), "Cigars")
        assertFalse(phone.texts().toString(), phone.texts().any { "Beer" in it })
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
        home("Cigar lounge deal")
        phone.swipeUp("Cigar lounge deal")
        phone.press("Cigar lounge deal")
        phone.waitUntil { sends() == before + 2 }
        assertEquals(before + 2, sends())
        assertTrue(rewards.altriaInteractions.none { it.first == "altria-d14" })

        // The user leaves the app and opens it again: what failed goes out in one request.
        rewards.trackingDown = false
        phone.closeAll()
        phone.waitUntil { !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        phone.start(HomeActivity::class.java)
        phone.waitUntil { sends() == before + 3 }
        assertEquals(before + 3, sends())
        assertEquals(listOf("Impression", "Click"), rewards.altriaInteractions.filter { it.first == "altria-d14" }.map { it.second })
        backend.state.home.offers.removeIf { it.id == "altria-d14" }
    }

    @Test
    fun `D16 the rewards centre lists the active vouchers and opens one`() {
        val user = storedUser("5551601", points = 300)
        rewards.vouchers[user.id] = mutableListOf(RewardsState.Voucher("v-d16", "Free coffee"))
        // the rewards header shows the user's points
        home(str(R.string.home_rewards_points, 300))
        phone.press(str(R.string.home_rewards_points, 300))
        phone.follow(RewardsCenterActivity::class.java)

        phone.press("Free coffee")
        val details = phone.follow(ActiveVoucherDetailsActivity::class.java)
        phone.assertShown("Show this at the counter")
        assertEquals("v-d16", details.viewModel.voucher.value.id)
    }

    @Test
    fun `D17 a points-change link shows its message`() {
        storedUser("5551701")
        deepLink("/pointschange", mapOf("TITLE_EXTRA" to "Points added", "TEXT_EXTRA" to "You got 100 points for your visit"))
        phone.follow(RewardDetailsActivity::class.java)

        phone.assertShown("Points added", "You got 100 points for your visit")
    }

    @Test
    fun `D18 a grocery rewards card is linked from the rewards link and unlinked from the list`() {
        val user = storedUser("5551801")
        deepLink("/rewards")
        phone.follow(LinkRewardsActivity::class.java)
        phone.typeInto(str(R.string.link_rewards_number), "4000123412341234")
        phone.press(str(R.string.submit))
        phone.waitUntil { user.id in rewards.groceryCards }
        assertEquals("4000123412341234", rewards.groceryCards[user.id])

        deepLink("/rewards")
        phone.follow(RewardsListActivity::class.java)
        phone.press(str(R.string.unlink_rewards))
        phone.pressDialogButton(str(R.string.yes))
        phone.waitUntil { user.id !in rewards.groceryCards }
        assertFalse(user.id in rewards.groceryCards)
    }
}
