/*
 * Holds the wheel offer screen state: terms visibility, an award held until the spin ends, the
 * displayed award, and the offer.
 */
package com.fenbenix.chevron.feature.offers.wheel

import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameReceivedAwardData

data class WheelOfferUiState(
    val termsVisible: Boolean = false,
    val pendingAward: WheelGameReceivedAwardData? = null,
    val award: WheelGameReceivedAwardData? = null,
    val offer: Offer? = null,
)
