/*
 * Turns an incoming link Uri into a navigation decision. openDeepLink finds the path in DeepLink's
 * fixed list and checks sign-in state and query parameters. It then either sets deepLinkFlow to a
 * DeepLinkAction or starts a coroutine that loads data first. The mutable flows are the shared
 * state, each holding an Event or null, and screens collect their read-only StateFlow views.
 * getOffer resolves offer links from the cache or a fetch and falls back to Home.
 * handleErrorNavigation sends Home on errors the base class leaves unhandled.
 */
package com.fenbenix.chevron.feature.misc

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.utils.getQueryParameters
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Dependencies are internal vals, which lets getOffer, a companion function, reach
 * offersRepository through the view model passed to it; localUserHelper goes to the base class.
 */
@HiltViewModel
class DeepLinkViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    internal val authApi: AuthApi,
    internal val pumpApi: PumpApi,
    internal val payMethodsApi: PayMethodsApi,
    internal val rewardsApi: RewardsApi,
    internal val offersRepository: OffersRepository,
    internal val locationHelper: LocationHelper
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "home"

    override fun getScreenCategory(): String = "splash"

    /**
     * Starts null, so collectors see nothing until the first link is handled; each write replaces
     * the previous value, and a collector only sees the latest.
     */
    internal val deepLinkFlow = MutableStateFlow<Event<DeepLinkAction>?>(null)
    val deepLinkStateFlow = deepLinkFlow.asStateFlow()

    // Carries the receipt a receipt link resolves to.
    internal val errorEvent = MutableStateFlow<Event<Receipt>?>(null)
    val errorEventFlow = errorEvent.asStateFlow()

    /**
     * Not written by the code here; being internal, it can be set from elsewhere in the module.
     */
    internal val redirectEvent = MutableStateFlow<Event<PayMethod>?>(null)
    val redirectEventFlow = redirectEvent.asStateFlow()

    /**
     * Private with an Any payload, so only code inside this class can set it.
     */
    private val rewardsEvent = MutableStateFlow<Event<Any>?>(null)
    val rewardsEventFlow = rewardsEvent.asStateFlow()

    /**
     * Set by getOffer with either a cached offer or one fetched on demand.
     */
    internal val offerEvent = MutableStateFlow<Event<Offer>?>(null)
    val offerEventFlow = offerEvent.asStateFlow()

    // The web address of an inbox message link.
    private val inboxItemEvent = MutableStateFlow<Event<String>?>(null)
    val inboxItemEventFlow = inboxItemEvent.asStateFlow()

    /**
     * Returns true when there is no current user, since a null receiver counts as null-or-empty,
     * as well as when the user's rewardsList is null or empty.
     */
    suspend fun isRewardsEmpty(): Boolean {
        val user = localUserHelper.objectBox.getCurrentUserEncrypted()
        return user?.rewardsList.isNullOrEmpty()
    }

    /**
     * Resolves [uri] to a deep link and emits where to go. Unknown paths go Home, and so do
     * signed-in links while no one is signed in. [bundle] travels with the links that show it.
     */
    fun openDeepLink(uri: Uri, bundle: Bundle? = null) {
        // A Uri with no path is looked up as the empty string, which matches no entry and so falls
        // to Home.
        val link = DeepLink.getByPath(uri.path ?: "")
        // Sign-in state is read once, and every branch below uses this snapshot.
        val loggedIn = localUserHelper.isLoggedIn()
        // Returns the first value of the named query parameter, or null; for "?code=A&code=B",
        // param("code") gives "A".
        val param = { name: String -> uri.getQueryParameters()[name]?.firstOrNull() }
        val emit = { target: DeepLink, extras: Bundle? -> deepLinkFlow.value = Event(DeepLinkAction(target, extras)) }
        when {
            // This branch comes first, so every LoggedInDeepLink goes Home while signed out, and
            // later branches for LoggedIn links can assume a user. `&&` binds tighter than `||`.
            link == null || link is DeepLink.LoggedInDeepLink && !loggedIn -> emit(DeepLink.HomeDeepLink, null)
            // The referral link is a LoggedOutDeepLink, so it reaches here whether or not someone
            // is signed in; the call object is built and then invoked.
            link == DeepLink.LoggedOutDeepLink.ReferralCodeDeepLink -> launchMain { SaveReferralCodeCall(this@DeepLinkViewModel, uri, link)() }
            link == DeepLink.LoggedInDeepLink.RewardsDeepLink -> launchMain { FetchRewardsThenOpenCall(this@DeepLinkViewModel, link)() }
            // This link is neither LoggedIn nor LoggedOut, so it reaches here in both states, and
            // the code decides the route itself.
            link == DeepLink.GiftCardAutoProvisionDeepLink -> {
                val code = param("code")
                when {
                    // A missing or empty code sends Home regardless of sign-in state.
                    code.isNullOrEmpty() -> emit(DeepLink.HomeDeepLink, null)
                    loggedIn -> launchMain { ProvisionGiftCardCall(this@DeepLinkViewModel, code)() }
                    else -> {
                        // Kept for sign-in, which provisions the card once there is a user.
                        localUserHelper.preferencesHelper.giftCardProvisionToken = code
                        // After storing the token, a signed-out user is sent to phone sign-up.
                        emit(DeepLink.LoggedOutDeepLink.SignUpPhoneDeepLink, null)
                    }
                }
            }
            // A missing transactionId sends Home; otherwise fetchReceiptById runs inside
            // launchMain.
            link == DeepLink.LoggedInDeepLink.ReceiptDeepLink ->
                param("transactionId")?.let { launchMain { fetchReceiptById(it) } } ?: emit(DeepLink.HomeDeepLink, null)
            // Same pattern keyed by activityId, using fetchReceiptByGuid.
            link == DeepLink.LoggedInDeepLink.OcReceiptDeepLink ->
                param("activityId")?.let { launchMain { fetchReceiptByGuid(it) } } ?: emit(DeepLink.HomeDeepLink, null)
            // Same pattern keyed by guid, using showGiftCard.
            link == DeepLink.LoggedInDeepLink.PaymentMethodDeepLink ->
                param("guid")?.let { launchMain { showGiftCard(it) } } ?: emit(DeepLink.HomeDeepLink, null)
            // Both offer links share getOffer. ActivateOfferDeeplink only gets here while signed
            // in, while OfferDeepLink gets here in either state; loggedIn decides whether a
            // pending activation id is stored.
            link == DeepLink.OfferDeepLink || link == DeepLink.LoggedInDeepLink.ActivateOfferDeeplink ->
                launchMain { getOffer(this@DeepLinkViewModel, uri, loggedIn) }
            // A present url goes to inboxItemEvent rather than deepLinkFlow; without one the user
            // lands on the inbox list.
            link == DeepLink.InboxMessageDeepLink ->
                param("url")?.let { inboxItemEvent.value = Event(it) } ?: emit(DeepLink.InboxDeepLink, null)
            // The caller's bundle is ignored here. "?groupId=12" gives a bundle with
            // OFFERS_GROUP_ID_EXTRA = 12, while a missing or non-numeric groupId gives null
            // extras.
            link == DeepLink.LoggedInDeepLink.OffersGroupDeepLink ->
                emit(link, DeepLink.LoggedInDeepLink.OffersGroupDeepLink.getGroupId(uri)?.let { bundleOf("OFFERS_GROUP_ID_EXTRA" to it) })
            else -> emit(link, bundle)
        }
    }

    /**
     * Always returns true, so callers treat every error as handled; when the base class returns
     * false, the user is sent Home.
     */
    override fun handleErrorNavigation(e: FenbenixError, showDialog: Boolean): Boolean {
        if (!super.handleErrorNavigation(e, showDialog)) {
            deepLinkFlow.value = Event(DeepLinkAction(DeepLink.HomeDeepLink))
        }
        return true
    }

    /**
     * Sealed class for defining deep link paths that the app can handle.
     *
     * Some deep links are grouped into:
     * - [LoggedOutDeepLink]: Handled when the user is not logged in.
     * - [LoggedInDeepLink]: Handled when the user is logged in and authenticated.
     *
     * @property path The string path used to identify the deep link.
     */
    sealed class DeepLink(val path: String) {
        companion object {
            /**
             * Built on first getByPath without synchronization (NONE mode). Only objects in this
             * list can be resolved from a path, so a new DeepLink object must also be added here.
             */
            private val deepLinks: List<DeepLink> by lazy(LazyThreadSafetyMode.NONE) {
                listOf(
                    HomeDeepLink, WalletDeepLink, InboxDeepLink, InboxMessageDeepLink,
                    LoggedInDeepLink.PointsChangeDeepLink, HowToFuelUpDeepLink, ContactDeepLink,
                    OfferDeepLink, ManageCardsDeepLink, StoreLocatorDeepLink,
                    ProfileDeepLink, PartnershipDeepLink, GiftCardAutoProvisionDeepLink,
                    LoggedOutDeepLink.ReferralCodeDeepLink, LoggedOutDeepLink.SignUpPhoneDeepLink,
                    LoggedInDeepLink.MyAccountDeepLink,
                    LoggedInDeepLink.ReceiptDeepLink, LoggedInDeepLink.ReceiptsListDeepLink,
                    LoggedInDeepLink.RewardsDeepLink, LoggedInDeepLink.OcReceiptDeepLink,
                    LoggedInDeepLink.SettingsDeepLink, LoggedInDeepLink.PaymentMethodDeepLink,
                    LoggedInDeepLink.AddPaymentMethodDeepLink,
                    LoggedInDeepLink.AddCreditCardDeepLink, LoggedInDeepLink.LinkAchDeepLink,
                    LoggedInDeepLink.ActivateOfferDeeplink,
                    LoggedInDeepLink.ShareReferralCodeDeeplink, LoggedInDeepLink.PaymentMethodsDeepLink,
                    LoggedInDeepLink.AddTechronAdvantageDeepLink,
                    LoggedInDeepLink.RestrictedOffersEnrollmentDeepLink,
                    LoggedInDeepLink.EnrollmentBonusOfferDeepLink, PromoCodeDeepLink,
                    LoggedInDeepLink.CustomMessageDeepLink,
                    LoggedInDeepLink.SurveysDeeplink, LoggedInDeepLink.OffersGroupDeepLink
                )
            }

            /**
             * Linear search for the first case-insensitive exact match: "/HOME" gives
             * HomeDeepLink. Because equality is exact, "/receipt" and "/receipts" stay distinct,
             * as do "/offer" and "/offersgroup".
             */
            fun getByPath(path: String): DeepLink? {
                return deepLinks.find { it.path.equals(path, ignoreCase = true) }
            }
        }

        /**
         * Sealed class representing deep links that can be accessed when the user is not logged in.
         */
        sealed class LoggedOutDeepLink(path: String) : DeepLink(path) {
            /**
             * Also the target for a signed-out gift card link that carries a code.
             */
            data object SignUpPhoneDeepLink : LoggedOutDeepLink(path = "/signup/phone")
            data object ReferralCodeDeepLink : LoggedOutDeepLink(path = "/referral")
        }

        /**
         * Sealed class representing deep links that can be accessed when the user is logged in.
         */
        sealed class LoggedInDeepLink(path: String) : DeepLink(path) {
            /**
             * openDeepLink handles this link with FetchRewardsThenOpenCall instead of emitting it
             * directly.
             */
            data object RewardsDeepLink : LoggedInDeepLink(path = "/rewards")
            data object PointsChangeDeepLink : LoggedInDeepLink(path = "/pointschange")
            data object MyAccountDeepLink : LoggedInDeepLink(path = "/myaccount")
            data object ReceiptDeepLink : LoggedInDeepLink(path = "/receipt")
            data object OcReceiptDeepLink : LoggedInDeepLink(path = "/ocreceipt")
            data object ReceiptsListDeepLink : LoggedInDeepLink(path = "/receipts")
            data object SettingsDeepLink : LoggedInDeepLink(path = "/settings")
            data object PaymentMethodDeepLink : LoggedInDeepLink(path = "/paymentmethod")
            data object PaymentMethodsDeepLink : LoggedInDeepLink(path = "/paymentmethods")
            data object SurveysDeeplink : LoggedInDeepLink(path = "/surveys")
            data object AddPaymentMethodDeepLink : LoggedInDeepLink(path = "/addpayment")
            data object AddCreditCardDeepLink : LoggedInDeepLink(path = "/addcreditcard")
            data object LinkAchDeepLink : LoggedInDeepLink(path = "/linkach")

            /**
             * Mixed-case paths still match lower-case input, since getByPath ignores case.
             */
            data object ActivateOfferDeeplink : LoggedInDeepLink(path = "/activateOffer")
            data object ShareReferralCodeDeeplink : LoggedInDeepLink(path = "/shareReferral")
            data object AddTechronAdvantageDeepLink : LoggedInDeepLink(path = "/addtechronadvantage")
            data object RestrictedOffersEnrollmentDeepLink :
                LoggedInDeepLink(path = "/restrictedoffersenrollment")
            data object EnrollmentBonusOfferDeepLink :
                LoggedInDeepLink(path = "/enrollmentbonusoffer")
            data object CustomMessageDeepLink : LoggedInDeepLink(path = "/customMessage")
            data object OffersGroupDeepLink : LoggedInDeepLink(path = "/offersgroup") {
                // Returns null when groupId is missing, not an integer, or outside Int range; for
                // repeated values only the first is used.
                fun getGroupId(uri: Uri): Int? {
                    return uri.getQueryParameters()["groupId"]?.firstOrNull()?.toIntOrNull()
                }
            }
        }

        /** Home screen */
        data object HomeDeepLink : DeepLink(path = "/home")

        /** Wallet screen */
        data object WalletDeepLink : DeepLink(path = "/wallet")

        /** Messages list screen */
        data object InboxDeepLink : DeepLink(path = "/inbox")

        /** Individual message screen */
        data object InboxMessageDeepLink : DeepLink(path = "/inboxmessage")

        /** How to fuel up screen */
        data object HowToFuelUpDeepLink : DeepLink(path = "/howtofuelup")

        /** Contact screen */
        data object ContactDeepLink : DeepLink(path = "/contact")

        /** Individual offer screen */
        data object OfferDeepLink : DeepLink(path = "/offer")

        /** Manage cards screen */
        data object ManageCardsDeepLink : DeepLink(path = "/managecards")

        /** Store locator screen */
        data object StoreLocatorDeepLink : DeepLink(path = "/storelocator")

        /** Auto-provision a gift card for the user */
        data object GiftCardAutoProvisionDeepLink :
            DeepLink(path = "/giftcardautoprovision")

        /** Partnership info screen */
        data object PartnershipDeepLink : DeepLink(path = "/partnership")

        data object ProfileDeepLink : DeepLink(path = "/profile")

        /**
         * Not a LoggedInDeepLink, so it reaches the else branch in either sign-in state and
         * carries the caller's bundle.
         */
        data object PromoCodeDeepLink : DeepLink(path = "/promocode")
    }

    companion object {
        /**
         * JvmStatic exposes getOffer as a static method on the outer class for Java callers.
         */
        @JvmStatic
        suspend fun getOffer(viewModel: DeepLinkViewModel, uri: Uri, authenticated: Boolean) {
            val params = uri.getQueryParameters()
            // Only the first offerId value is used; a missing one sends Home.
            val offerId = params["offerId"]?.firstOrNull()
            offerId?.let { id ->
                viewModel.offersRepository.data().offers.firstOrNull { it.id == id }?.let {
                    // The pending activation id is stored only for signed-in users, both here and
                    // in the fetch path.
                    if (authenticated) {
                        viewModel.localUserHelper.preferencesHelper.pendingActivationOfferId = id
                    }
                    viewModel.offerEvent.value = Event(it)
                } ?: run {
                    // Offer not cached yet: load it in the background
                    viewModel.launchMain {
                        // When the fetch fails or returns no offer, the user is sent Home.
                        var offerEmitted = false
                        // The flag is set only for a successful, non-null result; a failure or a
                        // null offer leaves it false.
                        viewModel.offersRepository.checkedOrFetchOffer(id).onSuccess { offer ->
                            if (offer != null) {
                                offerEmitted = true
                                if (authenticated) {
                                    viewModel.localUserHelper.preferencesHelper.pendingActivationOfferId = id
                                }

                                viewModel.offerEvent.value = Event(offer)
                            }
                        }
                        // Runs after the fetch completes, so a failed or empty lookup emits Home
                        // instead of leaving the user with no navigation.
                        if (!offerEmitted) {
                            viewModel.deepLinkFlow.value = Event(DeepLinkAction(DeepLink.HomeDeepLink))
                        }
                    }
                }
            } ?: run {
                viewModel.deepLinkFlow.value = Event(DeepLinkAction(DeepLink.HomeDeepLink))
            }
        }
    }
}
