/*
 * Routes taps and callbacks from the home screen to the activity's viewModel, to analytics and to
 * other screens, as extension functions on HomeActivity. HomeActivityHandler is one callable
 * taking a single argument. A fixed index chooses which of these functions it calls, with the
 * captured target as receiver, so one class serves as many separate callbacks. Most branches
 * change state held by the viewModel (enrollment, offers, referral, rewards) or start an activity,
 * and many then record the tap through trackClick or analyticsHelper. Any index outside 0 to 9
 * instead reads a Boolean from a Compose State and hides a semantics node from accessibility when
 * that value is false.
 */
package com.fenbenix.chevron.feature.home.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import com.chevron.extramile.R
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.misc.DeepLinkActivity
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel.DeepLink
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferActivity
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.surveys.SurveysActivity
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.core.base.BaseFenbenixPhoneActivity
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.toLatLng
import kotlinx.coroutines.launch

/**
 * Passes the failure reason to the view model unchanged; index 6 of HomeActivityHandler reaches
 * it.
 */
fun HomeActivity.onLocationFailed(reason: LocationFailedReason) {
    viewModel.onLocationFailed(reason)
}

private fun HomeActivity.onInteraction(interaction: HomeInteraction) {
    when (interaction) {
        HomeInteraction.RefreshData -> {
            viewModel.refreshData(force = true)
        }

        is HomeInteraction.OpenMyRewards -> {
            // A suspended member never reaches the rewards center: the rewards loading error, if
            // one is held, is shown with a close label, and with no error the tap does nothing and
            // nothing is tracked.
            if (interaction.loyaltyMemberState == LoyaltyMemberState.Suspended) {
                val loadingError = viewModel.rewardsState.value.rewards.error
                if (loadingError != null) {
                    viewModel.emitError(loadingError, R.string.close)
                }
            } else {
                navigateToActivity(RewardsCenterActivity::class)
                trackClick(interaction.cta)
                analyticsHelper.trackEvent("my_rewards_click", null)
            }
        }

        is HomeInteraction.OpenCarouselItem -> {
            // The index is reported one-based below, so the first item (index 0) is logged with
            // position "1".
            val (carouselItem, index) = interaction
            // The text is lowercased before it is sent, and a missing actionUrl is logged as an
            // empty string.
            analyticsHelper.trackEvent(
                eventName = "carousel_click",
                params = mapOf(
                    "carousel_text" to carouselItem.analyticsText.lowercase(),
                    "carousel_link" to (carouselItem.actionUrl ?: ""),
                    "carousel_position" to (index + 1).toString(),
                )
            )
            // An item with no actionUrl is tracked but opens nothing.
            carouselItem.actionUrl?.let { url ->
                when {
                    // A URL holding this substring anywhere is handled as an in-app deep link; any
                    // other URL opens in a custom tab with isExternal false.
                    url.contains(other = "sampleapp") -> {
                        val uri = Uri.parse(url)
                        // A null path is matched as an empty string. Offers-group links open on
                        // this screen through the offers view model, and every other result goes
                        // to DeepLinkActivity with the full uri as data.
                        when (DeepLink.getByPath(uri.path.orEmpty())) {
                            is DeepLink.LoggedInDeepLink.OffersGroupDeepLink -> {
                                // No group id, or a non-numeric one, means nothing opens.
                                DeepLink.LoggedInDeepLink.OffersGroupDeepLink
                                    .getGroupId(uri)
                                    ?.let { groupId ->
                                        viewModel.offersViewModel
                                            .openOffersGroup(groupId)
                                    }
                            }

                            else -> {
                                startActivity(
                                    Intent(
                                        /* packageContext = */ this,
                                        /* cls = */ DeepLinkActivity::class.java,
                                    ).apply { data = uri }
                                )
                            }
                        }
                    }

                    else -> {
                        openCustomTab(
                            /* url = */ url,
                            /* isExternal = */ false,
                        )
                    }
                }
            }
        }

        is HomeInteraction.CarouselItemFailedToLoad -> {
            // Drops the item from the view model's carousel so it is not offered again.
            viewModel.removeCarouselItem(interaction.carouselItem)
        }

        is HomeInteraction.OpenSurveys -> {
            navigateToActivity(SurveysActivity::class)
            // Tracks the surveys held in SurveysHolder at the moment of the tap, with "Home" as
            // the source.
            analyticsHelper.trackSurveys("Home", SurveysHolder.surveys.value)
        }

        is HomeInteraction.SignIn -> {
            navigateToActivity(StartWithPhoneActivity::class)
            trackClick(interaction.cta)
        }

        is HomeInteraction.ClosePromoCodeRedeemedBottomSheet -> {

            //when the user redeems a promo code, refresh the data it affects
            val data = interaction.promoCodeResult
            // Clear pending prompt
            viewModel.pendingLocationPrompt.value = null
            // The pending prompt is cleared in every case. With a null result nothing is
            // refreshed. Audience reloads offers while bypassing the backend cache, Points
            // refreshes points and incentivized-payment state, Voucher refreshes the active
            // voucher, and any other type refreshes nothing.
            viewModel.apply {
                if (data != null) {
                    when (data.type) {
                        RedeemPromoCodeResult.Type.Audience -> {
                            offersViewModel.refreshOffers(BaseRepository.RefreshType.IgnoreBackendCache)
                        }

                        RedeemPromoCodeResult.Type.Points -> {
                            // Each refresh gets its own coroutine on appScope, so the points
                            // refresh does not wait for the payments refresh or the other way
                            // round.
                            localUserHelper.appScope.launch {
                                viewModel.refreshPoints()
                            }
                            localUserHelper.appScope.launch {
                                viewModel.refreshIncentivizedPaymentsState()
                            }
                        }

                        RedeemPromoCodeResult.Type.Voucher -> {
                            localUserHelper.appScope.launch {
                                viewModel.refreshActiveVoucherState()
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }

        HomeInteraction.CloseBybeOfferActivatedBottomSheet -> {
            // Replaces the state with one that holds no activation result instead of changing a
            // field of the current one.
            viewModel.offersViewModel.bybeOfferState.value = BybeOfferActivationBottomSheetState(
                offerActivationResult = null
            )
        }

        is HomeInteraction.CloseEnrollmentOnboarding -> {
            // Retry loop: reads the value, builds a copy without the onboarding state and writes
            // it only if the value is still the one read, so a concurrent change to another field
            // is not lost.
            viewModel.enrollmentState.apply {
                do {
                    val state = value
                    val success = compareAndSet(
                        expect = state,
                        update = state.copy(onboardingState = null)
                    )
                } while (!success)
            }
            // The flag defaults to true, so the location prompt is shown unless the preference was
            // stored as false.
            val shouldProceedLocation = with(viewModel.localUserHelper.preferencesHelper.preferences) {
                getBoolean(
                    "ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY",
                    true
                )
            }

            // Shows the location prompt on the main dispatcher through launchMain; otherwise
            // refreshes without forcing. The tap is tracked on both paths.
            if (shouldProceedLocation) {
                viewModel.launchMain {
                    viewModel.showLocationPermissionPrompt()
                }
            } else {
                viewModel.refreshData(
                    force = false
                )
            }
            trackClick(interaction.cta)
        }

        is HomeInteraction.ProceedEnrollmentLocationPrompt -> {
            // Same compare-and-set retry as above. Only an existing locationPromptState gets
            // inProgress set, and a null one stays null.
            viewModel.enrollmentState.apply {
                do {
                    val state = value
                    val success = compareAndSet(
                        expect = state,
                        update = state.copy(
                            locationPromptState = state.locationPromptState?.copy(
                                inProgress = true
                            )
                        )
                    )
                } while (!success)
            }
            // Refreshes without forcing after the prompt has been marked in progress, then tracks
            // the tap.
            viewModel.refreshData(
                force = false
            )
            trackClick(interaction.cta)
        }
    }
}

private fun HomeActivity.onLocationTaken(location: Location) {
    // Converts the platform Location to the LatLng form the view model takes.
    viewModel.onLocationTaken(location.toLatLng())
}

/**
 * Each header tap first opens its screen and then records its cta.
 */
private fun HomeActivity.onHeaderInteraction(interactions: HomeHeaderInteractions) {
    when (interactions) {
        is HomeHeaderInteractions.OpenMenu -> {
            openProfile()
            trackClick(interactions.cta)
        }

        is HomeHeaderInteractions.OpenStoreLocator -> {
            navigateToActivity(StoreLocatorActivity::class)
            trackClick(interactions.cta)

        }
    }
}

private fun HomeActivity.onOffersInteraction(interaction: HomeOfferInteraction) {
    // Offer interactions are handed to onOfferInteraction unchanged.
    onOfferInteraction(interaction)
}

/**
 * Home and Wallet switch the navigation mode of this screen. The three pay entries differ only in
 * PayOrigin, which is null for the plain Pay tap.
 */
private fun HomeActivity.onNavigationInteraction(interactions: HomeNavigationInteractions) {
    when (interactions) {
        is HomeNavigationInteractions.OpenHome -> {
            viewModel.setNavigationMode(HomeNavigationState.Mode.Home)
            trackClick(interactions.cta)
        }

        is HomeNavigationInteractions.OpenWallet -> {
            viewModel.setNavigationMode(HomeNavigationState.Mode.Wallet)
            trackClick(interactions.cta)
        }

        is HomeNavigationInteractions.Pay -> {
            viewModel.onPayRequested(payOrigin = null)
            trackClick(interactions.cta)
        }

        is HomeNavigationInteractions.PayInside -> {
            viewModel.onPayRequested(payOrigin = PayOrigin.PAY_INSIDE)
            trackClick(interactions.cta)
        }

        is HomeNavigationInteractions.PayAtPump -> {
            viewModel.onPayRequested(payOrigin = PayOrigin.PAY_AT_PUMP)
            trackClick(interactions.cta)
        }
    }
}

private fun HomeActivity.onReferralCodeInteraction(interaction: ReferralCodeBottomSheetInteraction) {
    when (interaction) {
        ReferralCodeBottomSheetInteraction.Close -> {
            // Only sets the sheet's showing flag to false; nothing is tracked.
            viewModel.referralCodeViewModel.setReferFriendBottomSheetShowing(false)
        }

        // With no referral code nothing is copied, but the copy event is still tracked.
        ReferralCodeBottomSheetInteraction.Copy -> {
            val referralCode = viewModel.referralState.value.referralCode
            // The clip is plain text labelled "referralCode".
            if (referralCode != null) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(
                        ClipData.newPlainText(
                            "referralCode",
                            referralCode
                        )
                    )
            }

            analyticsHelper.trackEvent(
                eventName = "refer_friend_copy_code",
                params = null
            )
        }

        // With no share link no chooser opens, but the share event is still tracked.
        ReferralCodeBottomSheetInteraction.Share -> {
            val shareLink = viewModel.referralState.value.shareLink
            if (shareLink != null) {
                // Wraps a plain-text ACTION_SEND intent in a chooser with a null title, so the
                // user picks the target app.
                startActivity(
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareLink)
                        type = "text/plain"
                    }.let { sendIntent ->
                        Intent.createChooser(sendIntent, null)
                    }
                )
            }

            analyticsHelper.trackEvent(
                eventName = "refer_friend_link",
                params = null
            )
        }
    }
}

/**
 * Starts DeepLinkActivity with the given uri as intent data, as the carousel path does for links
 * that are not offers groups.
 */
private fun HomeActivity.openDeepLink(deepLinkUri: Uri) = startActivity(
    Intent(
        this,
        DeepLinkActivity::class.java,
    ).apply { data = deepLinkUri }
)

/**
 * Works on any BaseFenbenixPhoneActivity and always opens the page with isExternal false.
 */
private fun BaseFenbenixPhoneActivity<*>.openInCustomTab(url: String) {
    openCustomTab(url, false)
}

/**
 * Conditions are checked in order, so an offer that is both a game offer and an additional-spin
 * burn offer opens the wheel. Game and unlock screens get the offer under "OFFER_KEY", and the
 * details screen gets it under "OFFER_DATA_EXTRA_KEY".
 */
private fun HomeActivity.onOpenOfferClicked(offer: Offer) {
    when {
        offer.isGameOffer -> {
            val bundle = Bundle().apply { putParcelable("OFFER_KEY", offer) }
            navigateToActivity(
                WheelOfferActivity::class,
                bundle = bundle,
            )
        }

        offer.isAdditionalSpinBurnOffer -> {
            val bundle = Bundle().apply { putParcelable("OFFER_KEY", offer) }
            navigateToActivity(
                GameOfferUnlockActivity::class,
                bundle = bundle,
            )
        }

        else -> {
            val bundle = Bundle().apply {
                putParcelable("OFFER_DATA_EXTRA_KEY", offer)
            }

            navigateToActivity(
                OfferDetailsActivity::class,
                bundle = bundle,
            )
        }
    }
}

// Runs the callback selected by index against the captured target.
class HomeActivityHandler(
    val target: Any,
    val index: Int
) : Function1<Any, Unit> {
    /**
     * Every branch returns Unit, so the instance can be passed wherever a callback of type (Any)
     * -> Unit is expected.
     */
    override fun invoke(argument: Any) {
        // The index picks the callback and fixes what target and argument must be. For 0 to 9 the target
        // must be a HomeActivity and argument the type cast in that branch, or the cast throws
        // ClassCastException.
        when (index) {
            0 -> with(target as HomeActivity) {
                onInteraction(argument as HomeInteraction)
            }

            1 -> with(target as HomeActivity) {
                onLocationTaken(argument as Location)
            }

            2 -> with(target as HomeActivity) {
                onHeaderInteraction(argument as HomeHeaderInteractions)
            }

            3 -> with(target as HomeActivity) {
                onOffersInteraction(argument as HomeOfferInteraction)
            }

            4 -> with(target as HomeActivity) {
                onNavigationInteraction(argument as HomeNavigationInteractions)
            }

            5 -> with(target as HomeActivity) {
                onReferralCodeInteraction(argument as ReferralCodeBottomSheetInteraction)
            }

            6 -> with(target as HomeActivity) {
                onLocationFailed(argument as LocationFailedReason)
            }

            7 -> with(target as HomeActivity) {
                openDeepLink(argument as Uri)
            }

            8 -> with(target as HomeActivity) {
                // The target is cast to HomeActivity here even though openInCustomTab needs only
                // the base activity type.
                openInCustomTab(argument as String)
            }

            9 -> with(target as HomeActivity) {
                onOpenOfferClicked(argument as Offer)
            }

            else -> {
                // Every index other than 0 to 9, negative ones included, takes this branch: the
                // target must be a State and the argument a SemanticsPropertyReceiver. For
                // example, index 10 with a State holding false hides the node, while true leaves
                // it unchanged.
                val state = target as State<*>
                val it = argument as SemanticsPropertyReceiver
                // The state's value must be a Boolean; any other value, null included, makes the
                // cast throw.
                if (!(state.value as Boolean)) {
                    it.hideFromAccessibility()
                }
            }
        }
    }
}
