/*
 * Resolves an offer by id, first from the offers repository's current list and otherwise from the
 * rewards API with the last or current location. It then emits an ActivateOffer event or shows an
 * unknown error.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.core.utils.Event

internal class OpenDeepLinkOfferTask(
    private val model: HomeViewModel,
    private val offerId: String
) {

    suspend fun run() {
        val foundOffer = model.offersRepository.data().offers.find {
            it.id == offerId
        }

        // Falls back to the API when the offer is not cached locally
        val offer: Offer? = foundOffer ?: try {
            val location = model.locationHelper.lastOrCurrentLocationOrNull()
            model.rewardsApi.getRewardOfferById(offerId, location)

        } catch(exception: FenbenixException) {
            // Only FenbenixException is caught here; any other exception from the location or API
            // call propagates out of run.
            NonFatalLogger.report(exception)

            // A null offer sends control to showUnknownError below.
            null
        }

        if (offer != null)
            model.homeEventFlow.tryEmit(Event(HomeEvent.ActivateOffer(offer)))
        else
            model.showUnknownError()
    }
}
