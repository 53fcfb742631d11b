package com.fenbenix.chevron.feature.offers

import com.fenbenix.chevron.model.offer.OfferActivationResult

/** The sheet shown after a cash-rebate offer is activated; it is open while a result is held. */
data class BybeOfferActivationBottomSheetState(
    val offerActivationResult: OfferActivationResult?,
) {
    val isVisible: Boolean
        get() = offerActivationResult != null

    companion object {
        val DEFAULT = BybeOfferActivationBottomSheetState(null)
    }
}
