/*
 * Defines the closed set of home-screen events: cases with no payload are data objects and cases
 * needing input are data classes, so a `when` over HomeEvent can be exhaustive.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData
import com.fenbenix.chevron.model.CheckInResult
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.store.Store
import java.util.concurrent.CopyOnWriteArrayList

sealed class HomeEvent {
    data object ShowBackgroundLocationPermission : HomeEvent()
    data object CheckPushPermission : HomeEvent()
    data object ShowRatingPrompt : HomeEvent()
    data class OpenNotAtStation(val data: NotAtStationData) : HomeEvent()

    data object StartFueling : HomeEvent()
    data class CheckInFinished(val checkInResult: CheckInResult) : HomeEvent()

    data object ShowPolicyAndTermsDialog : HomeEvent()
    data object ShowPolicyDialog : HomeEvent()
    data object ShowTermsDialog : HomeEvent()
    data class ShowAchTermsDialog(val agreementUrl: String) : HomeEvent()

    data object LogIn : HomeEvent()
    data class CheckIn(val store: Store, val origin: PayOrigin) : HomeEvent()
    data class RedeemPromoCode(val promoCode: String) : HomeEvent()
    data class OpenOffer(val offerId: String) : HomeEvent()

    /**
     * The stores list is star-projected, so handlers read its elements only as Any? and must cast
     * them, while data-class equality compares the list contents element by element.
     */
    data class ShowStoreSelector(val payOrigin: PayOrigin, val stores: CopyOnWriteArrayList<*>) : HomeEvent()
    data object HideStoreSelector : HomeEvent()

    data class ActivateOffer(val offer: Offer) : HomeEvent()
    /**
     * Unlike ActivateOffer, this event carries no offer, so a handler cannot tell from it alone
     * which offer was activated.
     */
    data object OfferActivated: HomeEvent()
}
