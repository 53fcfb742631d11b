/*
 * Turns an incoming link URI into a screen: onCreate passes the intent data and an optional
 * payload bundle to DeepLinkViewModel, then reacts to the events the view model emits. Each event
 * kind (a typed deep link, a receipt, a redirect, an inbox content key or an offer) is mapped to a
 * target activity and its extras. Every route goes through startTargetActivity, which places
 * HomeActivity under the target when this activity is the root of its task, then finishes this
 * activity. A relaunch from recents, or a create while wasPaused is set, skips parsing and goes to
 * home.
 */
package com.fenbenix.chevron.feature.misc

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardActivity
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity
import com.fenbenix.chevron.feature.home.account.settings.SettingsActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.services.PartnerServicesActivity
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.loyalty.RewardDetailsActivity
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel.DeepLink
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.rewards.RewardsListActivity
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.surveys.SurveysActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksType
import com.fenbenix.chevron.utils.handleOfferLink
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.core.utils.collectEvent
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Parses the incoming deep link, opens the matching screen and finishes itself.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class DeepLinkActivity
    : Hilt_DeepLinkActivity<DeepLinkViewModel>() {

    // Scoped to this activity through viewModels(), so every collector below observes the same
    // instance that openDeepLink is called on.
    public override val viewModel: DeepLinkViewModel by viewModels()

    val locationObservingEnabled = false
    // Base-class hooks are switched off: there is no refresh on resume and no root redirect. The
    // activity only forwards the link and then finishes.
    override fun shouldRefreshOnResume(): Boolean = false
    override fun shouldSkipRootRedirect(): Boolean = true
    // Left empty so the base class cannot open home on its own. Home is reached only through the
    // startTargetActivity calls in this class.
    override fun openHome() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every collector is registered before openDeepLink is called at the end of onCreate.
        // Every branch ends in startTargetActivity, which also finishes this activity.
        viewModel.deepLinkStateFlow.collectEvent(this) { event ->
            val dataBundle = event.bundle
            when (event.type) {
                DeepLink.LoggedOutDeepLink.SignUpPhoneDeepLink -> {
                    startTargetActivity(StartWithPhoneActivity::class)
                }
                DeepLink.LoggedOutDeepLink.ReferralCodeDeepLink -> {
                    // A referral link that arrives while already logged in skips sign-up and
                    // returns to home instead.
                    if (viewModel.localUserHelper.isLoggedIn()) {
                        startTargetActivity(
                            HomeActivity::class,
                            HomeActivity.returnToHomeBundle()
                        )
                    } else {
                        startTargetActivity(StartWithPhoneActivity::class)
                    }
                }
                DeepLink.StoreLocatorDeepLink -> {
                    startTargetActivity(StoreLocatorActivity::class)
                }
                DeepLink.LoggedInDeepLink.ReceiptsListDeepLink -> {
                    startTargetActivity(ReceiptsActivity::class)
                }
                DeepLink.LoggedInDeepLink.PaymentMethodsDeepLink -> {
                    startTargetActivity(PaymentMethodsActivity::class)
                }
                DeepLink.ManageCardsDeepLink -> {
                    startTargetActivity(ChevronCardsActivity::class)
                }
                DeepLink.LoggedInDeepLink.AddCreditCardDeepLink -> {
                    // This route and the Techron route open the same activity and differ only in
                    // EXTRA_IS_TECHRON. Both mark the launch with EXTRA_DEEPLINK_USED.
                    startTargetActivity(
                        AddCreditCardActivity::class, bundleOf(
                            AddCreditCardActivity.EXTRA_IS_TECHRON to false,
                            AddCreditCardActivity.EXTRA_DEEPLINK_USED to true
                        )
                    )
                }
                DeepLink.LoggedInDeepLink.AddPaymentMethodDeepLink -> {
                    // The same activity also serves the ACH route, which uses createLinkAchBundle
                    // instead of the Edit mode bundle.
                    startTargetActivity(
                        AddPayMethodActivity::class,
                        AddPayMethodActivity.createModeBundle(AddPayMethodMode.Edit)
                    )
                }
                DeepLink.LoggedInDeepLink.AddTechronAdvantageDeepLink -> {
                    startTargetActivity(
                        AddCreditCardActivity::class, bundleOf(
                            AddCreditCardActivity.EXTRA_IS_TECHRON to true,
                            AddCreditCardActivity.EXTRA_DEEPLINK_USED to true
                        )
                    )
                }
                DeepLink.LoggedInDeepLink.SettingsDeepLink -> {
                    startTargetActivity(
                        SettingsActivity::class
                    )
                }
                DeepLink.LoggedInDeepLink.RewardsDeepLink -> {
                    // The branch is chosen inside lifecycleScope. If the activity is destroyed
                    // before isRewardsEmpty returns, the coroutine is cancelled and neither screen
                    // starts. An empty result opens the linking screen, and any other result opens
                    // the rewards list.
                    lifecycleScope.launch {
                        if (viewModel.isRewardsEmpty()) {
                            startTargetActivity(LinkRewardsActivity::class)
                        } else {
                            startTargetActivity(RewardsListActivity::class)
                        }
                    }
                }
                DeepLink.LoggedInDeepLink.LinkAchDeepLink -> {
                    startTargetActivity(
                        AddPayMethodActivity::class,
                        AddPayMethodActivity.createLinkAchBundle()
                    )
                }
                // These three link kinds share one screen. The extras that came with the event are
                // passed through unchanged.
                DeepLink.LoggedInDeepLink.PointsChangeDeepLink,
                DeepLink.LoggedInDeepLink.EnrollmentBonusOfferDeepLink,
                DeepLink.LoggedInDeepLink.CustomMessageDeepLink -> {
                    startTargetActivity(RewardDetailsActivity::class, dataBundle)
                }
                // Offer groups open inside HomeActivity, with the event's bundle as the only
                // extras.
                DeepLink.LoggedInDeepLink.OffersGroupDeepLink -> {
                    startTargetActivity(
                        HomeActivity::class, dataBundle
                    )
                }
                DeepLink.LoggedInDeepLink.RestrictedOffersEnrollmentDeepLink -> {
                    startTargetActivity(RestrictedOffersEnrollmentActivity::class)
                }
                DeepLink.LoggedInDeepLink.MyAccountDeepLink -> {
                    startTargetActivity(MyAccountActivity::class)
                }
                DeepLink.LoggedInDeepLink.SurveysDeeplink -> {
                    startTargetActivity(SurveysActivity::class)
                }
                DeepLink.LoggedInDeepLink.ShareReferralCodeDeeplink -> {
                    startTargetActivity(
                        HomeActivity::class, Bundle().apply {
                            // The bottom sheet is sent as the enum constant's name, so renaming
                            // ShareReferralCode changes the string HomeActivity receives.
                            putString(
                                "BOTTOMSHEET_EXTRA",
                                HomeActivity.Bottomsheet.ShareReferralCode.name
                            )
                        }
                    )
                }
                DeepLink.ContactDeepLink -> {
                    startTargetActivity(
                        ContactTopicActivity::class
                    )
                }
                DeepLink.InboxDeepLink -> {
                    startTargetActivity(
                        MessageCenterActivity::class
                    )
                }
                DeepLink.PartnershipDeepLink -> {
                    startTargetActivity(
                        PartnerServicesActivity::class
                    )
                }
                DeepLink.WalletDeepLink -> {
                    startTargetActivity(
                        HomeActivity::class, Bundle().apply {
                            // The wallet is sent as the sub-screen's enum name under a literal
                            // key. The profile route below differs only in the constant.
                            putString(
                                "SHOW_SUB_SCREEN",
                                HomeActivity.SubScreen.Wallet.name
                            )
                            // Both sub-screen routes also set RETURN_TO_HOME_EXTRA to true.
                            putBoolean("RETURN_TO_HOME_EXTRA", true)
                        }
                    )
                }
                DeepLink.ProfileDeepLink -> {
                    startTargetActivity(
                        HomeActivity::class, Bundle().apply {
                            putString(
                                "SHOW_SUB_SCREEN",
                                HomeActivity.SubScreen.Profile.name
                            )
                            putBoolean("RETURN_TO_HOME_EXTRA", true)
                        }
                    )
                }
                DeepLink.HowToFuelUpDeepLink -> {
                    startTargetActivity(
                        HowItWorksActivity::class, bundleOf(
                            HowItWorksActivity.TYPE_KEY to HowItWorksType.FUEL_UP
                        )
                    )
                }
                DeepLink.PromoCodeDeepLink -> {
                    startTargetActivity(
                        PromoCodeActivity::class
                    )
                }
                else -> {
                    // Any link kind without its own branch falls back to home with the
                    // return-to-home bundle.
                    startTargetActivity(HomeActivity::class, HomeActivity.returnToHomeBundle())
                }
            }
        }

        // This flow carries a receipt value rather than a link. It is forwarded to ReceiptActivity
        // under RECEIPT_EXTRA.
        viewModel.errorEventFlow.collectEvent(this) { receipt ->
            startTargetActivity(ReceiptActivity::class, bundleOf("RECEIPT_EXTRA" to receipt))
        }

        // The redirect value becomes the gift card's pay method. JUST_LINKED is false because the
        // card was not linked in this flow.
        viewModel.redirectEventFlow.collectEvent(this) { redirectEvent ->
            startTargetActivity(
                GiftCardDetailsActivity::class,
                bundleOf(GiftCardDetailsActivity.PAY_METHOD_EXTRA to redirectEvent, GiftCardDetailsActivity.JUST_LINKED to false)
            )
        }

        // The content key is shown in the web content screen, with inbox analytics screen data,
        // the empty string resource as its text argument and the INBOX flow type.
        viewModel.inboxItemEventFlow.collectEvent(this) { contentKey ->
            startTargetActivity(
                WebContentActivity::class, WebContentActivity.createArguments(
                    contentKey,
                    CoreAnalytics.ScreenData("inboxItemDetails", "inbox"),
                    R.string.empty,
                    WebContentFlowType.INBOX
                )
            )
        }

        // handleOfferLink picks one callback for the offer. The deep link, URL and details cases
        // each build a DeepLinkCallback on this activity with its own integer. The error case goes
        // to home.
        viewModel.offerEventFlow.collectEvent(this) { offer ->
            offer.handleOfferLink(
                onDeeplink = { DeepLinkCallback(this@DeepLinkActivity, 0)(it) },
                onUrl = { DeepLinkCallback(this@DeepLinkActivity, 1)(it) },
                onDetails = { DeepLinkCallback(this@DeepLinkActivity, 2)(it) },
                onError = {
                    this@DeepLinkActivity.startTargetActivity(HomeActivity::class, HomeActivity.returnToHomeBundle())
                }
            )
        }

        // Empty Compose content is set only when no other activity lies beneath this one in the
        // task.
        if (isTaskRoot) {
            setContent { }
        }

        // Kotlin evaluates the infix and before ==, so the test is whether the from-history flag
        // is clear. An intent relaunched from recents still carries the old link, and this guard
        // keeps it from being replayed.
        if (!wasPaused && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) {
            val data = intent.data
            if (data != null) {
                // The optional extra bundle under CUSTOM_PAYLOAD_KEY is passed alongside the URI.
                // A missing extra is passed as null.
                viewModel.openDeepLink(data, intent.getBundleExtra("CUSTOM_PAYLOAD_KEY"))
            } else {
                // When there is no URI, nothing is parsed and no other screen is started. This
                // activity just closes.
                finish()
            }
        } else {
            startTargetActivity(HomeActivity::class, HomeActivity.returnToHomeBundle())
        }
    }

    /**
     * Starts the activity of [kc] with the optional extras [data] and finishes this one.
     */
    fun startTargetActivity(
        kc: KClass<*>,
        data: Bundle? = null,
        animation: TransitionAnimation = TransitionAnimation.LEFT_IN_LEFT_OUT
    ) {
        // Given extras are copied into the new intent. A null bundle leaves the intent without
        // extras.
        val intent = Intent(this, kc.java)
        data?.let {
            intent.putExtras(it)
        }
        // When this activity is the task root, finishing it would leave the target with nothing
        // below it. A stack of HomeActivity followed by the target makes Back land on home. Home
        // itself never needs this treatment.
        if (kc != HomeActivity::class && isTaskRoot) {
            // start the parent (home) activity first
            runCatching {
                val parentIntent = Intent(this, HomeActivity::class.java)
                // The home intent is added first, so it sits at the bottom of the stack. The
                // transition animation applies to the whole launch.
                TaskStackBuilder.create(this)
                    .addNextIntent(parentIntent)
                    .addNextIntent(intent)
                    .startActivities(animation.toBundle(this))
            }.onFailure {
                // If the stack cannot be built, the failure is logged as non-fatal and only the
                // target is started, without home beneath it.
                NonFatalLogger.report(it)
                startActivity(intent, animation.toBundle(this))
            }
        } else {
            // If the target is already in the task, CLEAR_TOP removes the activities above it so
            // that the existing copy comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent, animation.toBundle(this))
        }
        // Reached on every path, including the fallback after a failed stack build, so this
        // activity never stays in the back stack.
        finish()
    }
}
