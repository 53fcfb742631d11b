/*
 * Lists the actions the offer details screen can report, as a sealed set of singletons, so a when
 * over them can cover every case.
 */
package com.fenbenix.chevron.feature.offers.details

sealed class OfferDetailsInteractions {
    data object Back : OfferDetailsInteractions()
    data object Redeem : OfferDetailsInteractions()
    data object OpenRewardCenter : OfferDetailsInteractions()
    data object Minus : OfferDetailsInteractions()
    data object Plus : OfferDetailsInteractions()
    data object Activate : OfferDetailsInteractions()
    data object BybeOfferBottomSheetClosed : OfferDetailsInteractions()
}
