/*
 * Routes data handed back to a deep-link screen. The integer fixed at construction decides how the
 * untyped argument is cast and where it goes: to the view model, to a home reset followed by a
 * custom tab, or to one of three offer screens picked by the offer's flags. The callback only
 * reaches the activity through its view model and its start and tab helpers.
 */
package com.fenbenix.chevron.feature.misc

import android.net.Uri
import android.os.Bundle

import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferActivity
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockActivity
import com.fenbenix.chevron.model.offer.Offer

/**
 * Callback used by [DeepLinkActivity]; [action] selects the handler:
 * 0 opens a deep link URI, 1 returns home and opens a link, anything else opens an offer screen.
 */
class DeepLinkCallback(
    private val activity: DeepLinkActivity,
    private val action: Int
) : (Any?) -> Any? {

    override fun invoke(callbackData: Any?): Any? {
        when (action) {
            0 -> {
                // If the argument's type does not match the action, this cast throws
                // ClassCastException, and so do the casts in the other branches.
                val uri = callbackData as Uri
                activity.viewModel.openDeepLink(uri)
            }
            1 -> {
                val link = callbackData as String
                // Home is started before the tab is opened with a false flag.
                activity.startTargetActivity(HomeActivity::class, HomeActivity.returnToHomeBundle())
                activity.openCustomTab(link, false)
            }
            else -> onDeepLinkData(callbackData as Offer)
        }
        // Always returns Unit, so callers get no usable result.
        return Unit
    }

    private fun onDeepLinkData(offer: Offer) {
        // The checks run in order, so an offer flagged as both a game and a spin burn goes to the
        // wheel screen. The details screen uses a different extra key from the other two.
        if (offer.isGameOffer) {
            val bundle = Bundle()
            bundle.putParcelable("OFFER_KEY", offer)
            activity.startTargetActivity(WheelOfferActivity::class, bundle)
        } else if (offer.isAdditionalSpinBurnOffer) {
            val bundle = Bundle()
            bundle.putParcelable("OFFER_KEY", offer)
            activity.startTargetActivity(GameOfferUnlockActivity::class, bundle)
        } else {
            val bundle = Bundle()
            bundle.putParcelable("OFFER_DATA_EXTRA_KEY", offer)
            activity.startTargetActivity(OfferDetailsActivity::class, bundle)
        }
    }
}
