/*
 * Activates an offer through the offer API, then emits OfferActivated; a FenbenixException goes to
 * handleException along with a retry.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.core.utils.Event

internal suspend fun HomeViewModel.activateOffer(offer: Offer) {
    try {
        offersViewModel.offerApi.activateOffer(offer.id)
        homeEventFlow.tryEmit(Event(HomeEvent.OfferActivated))
    } catch (e: FenbenixException) {
        // The retry relaunches this whole activation for the same offer.
        handleException(e) { launchMain { activateOffer(offer) } }
    }
}
