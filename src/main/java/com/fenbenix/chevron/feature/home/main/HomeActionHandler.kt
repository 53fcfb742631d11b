/*
 * Routes home-screen interactions to screen launches, view-model calls and analytics events,
 * picking the branch from the integer index fixed at construction instead of from the argument's
 * type. Each branch casts its untyped argument to the type that branch expects, so a handler built
 * with one index must only receive that branch's payload, or the cast throws. Index 5 builds fresh
 * handlers with indexes 0, 1 and 2 and passes them to handleOfferClick, so opening an offer reuses
 * the deep-link, URL and offer-screen branches. Any index outside 0 to 5 falls through to the
 * navigation branch.
 */
package com.fenbenix.chevron.feature.home.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteractions
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel
import com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesActivity
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.surveys.SurveysActivity
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.utils.handleOfferClick

import kotlinx.coroutines.launch

// Home screen callback; actionIndex selects which interaction type is handled.
class HomeActionHandler(val activity: HomeActivity, val actionIndex: Int) : ((Any?) -> Unit) {

    /**
     * The branch is chosen by actionIndex alone; o is only cast after the branch is picked, never
     * inspected to choose one.
     */
    override fun invoke(o: Any?) {
        when (actionIndex) {
            0 -> {
                val deepLink = Intent(activity, DeepLinkActivity::class.java)
                // A null or non-Uri argument makes this cast throw before any activity is started.
                deepLink.data = o as Uri
                activity.startActivity(deepLink)
            }
            // Index 1 expects the raw URL string and hands it straight to the activity.
            1 -> activity.openUrl(o as String, false)
            2 -> {
                (o as Offer).run {
                    // Game offers open the wheel screen and all other offers open the details
                    // screen, and each stores the offer under a different extra key.
                    if (this.isGameOffer) {
                        val extras = Bundle().also { it.putParcelable("OFFER_KEY", o) }
                        activity.launchActivity<WheelOfferActivity>(params = extras)
                    } else {
                        val extras = Bundle().also { it.putParcelable("OFFER_DATA_EXTRA_KEY", o) }
                        activity.launchActivity<OfferDetailsActivity>(params = extras)
                    }
                }
            }
            3 -> {
                // The when is a statement, so any header interaction other than the two handled
                // subtypes is ignored without error.
                when (val interaction = o as HomeHeaderInteractions) {
                    is HomeHeaderInteractions.OpenMenu -> {
                        // The menu is opened before the CTA is bound.
                        activity.openProfile()
                        activity.bind(interaction.cta)
                    }
                    is HomeHeaderInteractions.OpenStoreLocator -> {
                        activity.launchActivity<StoreLocatorActivity>()
                        activity.bind(interaction.cta)
                    }
                }
            }
            4 -> {
                when (val interaction = o as HomeInteractions) {
                    HomeInteractions.RefreshData -> {
                        (activity.viewModel as HomeViewModel).refresh(true)
                    }
                    is HomeInteractions.OpenMyRewards -> {
                        // Suspended members never reach the rewards screen; only the error
                        // currently held in rewardsState is shown, and if that error is null
                        // nothing visible happens.
                        if (interaction.loyaltyMemberState == LoyaltyMemberState.Suspended) {
                            // push error
                            (activity.viewModel as HomeViewModel).rewardsState.value.state.error?.let {
                                (activity.viewModel as BaseChevronViewModel).showError(it, com.chevron.extramile.R.string.close)
                            }
                        } else {
                            activity.launchActivity<RewardsCenterActivity>()
                            activity.bind(interaction.cta)
                            activity.analytics.trackEvent("my_rewards_click", null)
                        }
                    }
                    is HomeInteractions.OpenCarouselItem -> {
                        // The carousel index is zero-based, but analytics reports it one-based: an
                        // item at index 0 is sent as position "1". The text is lowercased, and a
                        // missing actionUrl is sent as an empty string.
                        val (carouselItem, index) = interaction
                        val analytics = activity.analytics
                        analytics.trackEvent("carousel_click", mapOf(
                            "carousel_text" to carouselItem.analyticsText.lowercase(),
                            "carousel_link" to (carouselItem.actionUrl ?: ""),
                            "carousel_position" to (index + 1).toString()
                        ))

                        // An item with no actionUrl is only tracked and opens nothing. URLs
                        // containing "extramilepay" are handled in-app as deep links, and any
                        // other URL goes to openUrl.
                        carouselItem.actionUrl?.let { actionUrl ->
                            if (actionUrl.contains("extramilepay")) {
                                val uri = Uri.parse(actionUrl)
                                // A URI without a path is looked up as an empty path.
                                when (DeepLinkViewModel.DeepLink.getByPath(uri.path ?: "")) {
                                    is DeepLinkViewModel.DeepLink.LoggedInDeepLink.OffersGroupDeepLink -> {
                                        // An offers-group link switches the selected group on the
                                        // home screen instead of launching another screen; when no
                                        // group id is found, nothing happens.
                                        DeepLinkViewModel.DeepLink.LoggedInDeepLink.OffersGroupDeepLink.getGroupId(uri)?.toInt()?.let { groupId ->
                                            (activity.viewModel as HomeViewModel).offersViewModel.selectOffersGroup(groupId)
                                        }
                                    }
                                    else -> {
                                        // Every other deep-link path takes the same
                                        // DeepLinkActivity route as index 0.
                                        val deepLink = Intent(activity, DeepLinkActivity::class.java)
                                        deepLink.data = uri
                                        activity.startActivity(deepLink)
                                    }
                                }
                            } else {
                                activity.openUrl(actionUrl, false)
                            }
                        }
                    }
                    is HomeInteractions.OpenSurveys -> {
                        activity.launchActivity<SurveysActivity>()
                        // Analytics gets the surveys list as SurveysHolder holds it at the moment
                        // of the tap.
                        activity.analytics.openSurveys("Home", SurveysHolder.surveys.value)
                    }
                    is HomeInteractions.SignIn -> {
                        activity.launchActivity<StartWithPhoneActivity>()
                        activity.bind(interaction.cta)
                    }
                    is HomeInteractions.ClosePromoCodeRedeemedBottomSheet -> {
                        val model = activity.viewModel as HomeViewModel
                        val promoCodeResult = interaction.promoCodeResult
                        // The redeemed code is cleared first, whatever the result, so closing the
                        // sheet always resets it even when there is nothing to refresh.
                        model.promoState.redeemedPromoCode.value = null
                        if (promoCodeResult != null) {
                            // The result type picks what to reload: Audience refreshes audience
                            // offers, Points reloads the loyalty member and the wallet, Voucher
                            // converts entitlements. A null result or null type only clears the
                            // code.
                            promoCodeResult.type?.let { type ->
                                if (type == RedeemPromoCodeResult.Type.Audience) {
                                    model.offersViewModel.refreshAudienceOffers()
                                }
                                if (type == RedeemPromoCodeResult.Type.Points) {
                                    // The loyalty member and the wallet are fetched in two
                                    // separate coroutines on the helper's scope, so neither waits
                                    // for the other and their lifetime follows that scope, not
                                    // this handler.
                                    model.localUserHelper.scope.launch {
                                        model.getLoyaltyMember()
                                    }
                                    model.localUserHelper.scope.launch {
                                        model.getWallet()
                                    }
                                }
                                if (type == RedeemPromoCodeResult.Type.Voucher) {
                                    model.localUserHelper.scope.launch {
                                        model.convertEntitlements()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val interaction = o as HomeOfferInteractions
                if (interaction is HomeOfferInteractions.OpenOffer) {
                    val (offer, isBillboard) = interaction
                    // The three handlers route the outcome of the offer click to the deep-link
                    // (0), URL (1) and offer-screen (2) branches of this same class.
                    offer.handleOfferClick(
                        HomeActionHandler(activity, 0),
                        HomeActionHandler(activity, 1),
                        HomeActionHandler(activity, 2),
                        HomeActivityCallback(activity, 0)
                    )
                    // Offer clicks are bound with the offer title, not with a cta as the other
                    // branches do.
                    activity.bind(offer.title)
                    if (isBillboard) {
                        // Billboard clicks are tracked in addition to the open; a missing
                        // presentation type is sent as an empty string.
                        activity.analytics.trackEvent("billboard_click", mapOf(
                            "billboard_title" to offer.title,
                            "billboard_type" to (offer.presentationType?.rawValue ?: ""),
                            "billboard_category" to offer.category.rawValue)
                        )
                    }

                    // Game offers get an extra wheel-card event, with an empty label when the
                    // offer has no retailer.
                    if (offer.isGameOffer) {
                        activity.analytics.trackEvent("spin_the_wheel_card_click", mapOf("offer_title" to offer.title, "offer_label" to (offer.retailer?.name ?: "")))
                    }
                } else if (interaction is HomeOfferInteractions.OpenSweepstake) {
                    val extras = Bundle().also { it.putParcelable("KEY_SWEEPSTAKE", interaction.sweepstake) }
                    activity.launchActivity<SweepstakesActivity>(params = extras)

                    activity.analytics.trackEvent("sweepstakes_card_click", mapOf("offer_title" to interaction.sweepstake.title, "offer_label" to (interaction.sweepstake.retailer?.name ?: "")))
                }

                // This second block runs after the open and sweepstake handling for every offer
                // interaction, so an OpenOffer both opens the offer and may also be reported
                // below.
                val offersViewModel = (activity.viewModel as HomeViewModel).offersViewModel
                if (interaction is HomeOfferInteractions.SelectOffersGroup) {
                    val offersGroup = interaction.offerGroup
                    // Selecting a group changes the offers view model by the group's id, while
                    // analytics records the group's name.
                    offersViewModel.selectOffersGroup(offersGroup.id)
                    val groupLabel = offersGroup.name

                    offersViewModel.analyticsHelper.trackEvent("offer_filter_click", mapOf("offer_filter_name" to groupLabel))
                } else {
                    val altriaModel = offersViewModel.altriaInteractions
                    // Only offers flagged isAltriaOffer reach altriaInteractions: impressions
                    // become trackImpression and opens become trackClick, and all other offers are
                    // never reported there.
                    if (interaction is HomeOfferInteractions.TrackOfferImpression && interaction.offer.isAltriaOffer) {
                        interaction.offer.let { offer ->
                            altriaModel.trackImpression(offer)
                        }
                    } else if (interaction is HomeOfferInteractions.OpenOffer && interaction.offer.isAltriaOffer) {
                        interaction.offer.let { offer ->
                            altriaModel.trackClick(offer)
                        }
                    }
                }
            }
            else -> {
                // Reached for index 6 and for any other unmatched index, so those handlers must
                // only receive navigation interactions.
                val model = activity.viewModel as HomeViewModel
                when (val interaction = o as HomeNavigationInteractions) {
                    is HomeNavigationInteractions.OpenHome -> {
                        // The Home and Wallet taps only switch the view model's mode, without
                        // launching a new activity.
                        model.setMode(HomeNavigationState.Mode.Home)
                        activity.bind(interaction.cta)
                    }
                    is HomeNavigationInteractions.OpenWallet -> {
                        model.setMode(HomeNavigationState.Mode.Wallet)
                        activity.bind(interaction.cta)
                    }
                    is HomeNavigationInteractions.Pay -> {
                        // Pay starts payment with no origin, while the pump and inside actions
                        // pass their specific PayOrigin.
                        model.startPay(null)
                        activity.bind(interaction.cta)
                    }
                    is HomeNavigationInteractions.PayAtPump -> {
                        model.startPay(PayOrigin.PAY_AT_PUMP)
                        activity.bind(interaction.cta)
                    }
                    is HomeNavigationInteractions.PayInside -> {
                        model.startPay(PayOrigin.PAY_INSIDE)
                        activity.bind(interaction.cta)
                    }
                }
            }
        }
    }
}
