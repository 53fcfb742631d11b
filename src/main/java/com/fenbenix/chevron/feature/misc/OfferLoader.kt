/*
 * Fetches a rewards offer near the last or current location and emits it as an event; if none is
 * found, it sends a home deep link instead.
 */
package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal suspend fun DeepLinkViewModel.loadOffer(offerId: String, saveOffer: Boolean) {
    try {
        val location = locationHelper.lastOrCurrentLocation()
        rewardsApi.getRewardOfferById(offerId, location)?.let {
            // The offer ID is saved only when asked for, and only once the offer was found.
            if (saveOffer) localUserHelper.giftedOfferSaver.add(offerId)
            offerEvent.value = Event(it)
        } ?: run { deepLinkFlow.value = Event(DeepLinkAction(DeepLinkViewModel.DeepLink.HomeDeepLink, null)) }
    } catch (error: FenbenixException) {
        handleError(error, GetOfferAction(this, offerId, saveOffer))
    }
}
