package com.fenbenix.chevron.feature.help

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenbenix.chevron.RunningAppTest
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity
import com.fenbenix.chevron.feature.home.account.settings.SettingsActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.services.PartnerServicesActivity
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.loyalty.RewardDetailsActivity
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity
import com.fenbenix.chevron.feature.register.profile.CompleteProfileActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.splash.StartActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.surveys.SurveysActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.kochava.tracker.Tracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The deep links and the deferred deep link of a first start. */
class DeepLinkJobsTest : RunningAppTest() {
    private val home: Class<out Activity> = HomeActivity::class.java

    /** Paths that open their screen in any state. */
    private val anyState = mapOf<String, Class<out Activity>>(
        "/home" to home, "/wallet" to home, "/profile" to home, "/inbox" to MessageCenterActivity::class.java,
        "/inboxmessage?url=https%3A%2F%2Fnews.example%2F1" to WebContentActivity::class.java,
        "/howtofuelup" to HowItWorksActivity::class.java, "/contact" to ContactTopicActivity::class.java,
        "/managecards" to ChevronCardsActivity::class.java, "/storelocator" to StoreLocatorActivity::class.java,
        "/partnership" to PartnerServicesActivity::class.java, "/promocode" to PromoCodeActivity::class.java,
        "/offer" to home, "/offer?offerId=no-such-offer" to home, "/nowhere" to home,
    )

    /**
     * Paths for a signed-in user; signed out, each opens Home. (/rewards opens once its reward data
     * arrives, whose query also asks for the surveys that the rewards area's stand-in answers.)
     */
    private val signedIn = mapOf<String, Class<out Activity>>(
        "/pointschange" to RewardDetailsActivity::class.java,
        "/enrollmentbonusoffer" to RewardDetailsActivity::class.java, "/customMessage" to RewardDetailsActivity::class.java,
        "/myaccount" to MyAccountActivity::class.java, "/receipts" to ReceiptsActivity::class.java,
        "/settings" to SettingsActivity::class.java, "/paymentmethods" to PaymentMethodsActivity::class.java,
        "/surveys" to SurveysActivity::class.java, "/addpayment" to AddPayMethodActivity::class.java,
        "/linkach" to AddPayMethodActivity::class.java, "/addcreditcard" to AddCreditCardActivity::class.java,
        "/addtechronadvantage" to AddCreditCardActivity::class.java, "/shareReferral" to home,
        "/restrictedoffersenrollment" to RestrictedOffersEnrollmentActivity::class.java, "/offersgroup?groupId=3" to home,
        "/receipt" to home, "/ocreceipt" to home, "/paymentmethod" to home, "/activateOffer" to home,
    )

    @After
    fun clearLink() {
        System.clearProperty(Tracker.DEEP_LINK_PROPERTY)
    }

    /**
     * The screens a link to [path] starts, in order, once [count] of them have started. The link goes as a tapped
     * notification sends it: an implicit view of extramilepay://deeplink/<path>, which the package manager resolves
     * to the activity that takes it.
     */
    private fun follow(path: String, count: Int): List<Intent> {
        assertTrue(phone.openLink(Uri.parse("extramilepay://deeplink$path")) is DeepLinkActivity)
        // the system hands out the latest start first: each batch is put back in order
        val started = mutableListOf<Intent>()
        phone.waitUntil { started += generateSequence { phone.nextIntentMatching(0) { true } }.toList().asReversed(); started.size >= count }
        return started
    }

    /** The target's screen, with Home put under it unless the target is Home. */
    private fun assertOpens(path: String, target: Class<out Activity>) {
        val expected = if (target == home) listOf(home) else listOf(home, target)
        assertEquals(path, expected.map { it.name }, follow(path, expected.size).map { it.component?.className })
    }

    @Test
    fun `K1 signed out, each link opens its screen, signed-in links and unknown paths open Home`() {
        anyState.forEach { (path, target) -> assertOpens(path, target) }
        (signedIn.keys + "/rewards").forEach { assertOpens(it, home) }
        assertOpens("/signup/phone", StartWithPhoneActivity::class.java)
        assertOpens("/referral?code=FRIEND7", StartWithPhoneActivity::class.java)
        assertEquals("FRIEND7", app.userHelper.preferencesHelper.preferences.getString("REFERRAL_CODE", null))
        assertOpens("/giftcardautoprovision?code=GIFT-1", StartWithPhoneActivity::class.java)
        assertEquals("GIFT-1", app.userHelper.preferencesHelper.giftCardProvisionToken)
    }

    @Test
    fun `K1 signed in, each link opens its screen`() {
        signIn("5550300")
        anyState.forEach { (path, target) -> assertOpens(path, target) }
        signedIn.forEach { (path, target) -> assertOpens(path, target) }
        assertOpens("/referral", home)
        assertEquals(3, follow("/offersgroup?groupId=3", 1).last().getIntExtra("OFFERS_GROUP_ID_EXTRA", 0))
    }

    @Test
    fun `A7 a first signed-out start keeps the deferred referral link, and sign-up's profile step fills it in`() {
        System.setProperty(Tracker.DEEP_LINK_PROPERTY, "https://www.extramile.example/referral?code=FRIEND42")
        phone.start(StartActivity::class.java)
        assertEquals(StartWithPhoneActivity::class.java.name, phone.nextIntent()?.component?.className)
        assertEquals("FRIEND42", app.userHelper.preferencesHelper.preferences.getString("REFERRAL_CODE", null))

        signIn("5550301")
        phone.start(CompleteProfileActivity::class.java)
        // the referral field shows the code, locked
        assertEquals(false, phone.isEnabled("FRIEND42"))
    }
}
