/*
 * Holds the unlock-screen state and works out whether the user is short of points and whether play
 * is allowed.
 */
package com.fenbenix.chevron.feature.offers.wheel.unlock

import com.fenbenix.chevron.model.offer.Offer

data class GameOfferUnlockState(
    val inProgress: Boolean = false,
    val userPoints: Int = 0,
    val offer: Offer? = null,
    val isTermsVisible: Boolean = false,
) {
    /**
     * With no offer or no redeem data the cost counts as 0, so a user with 0 points is not short.
     */
    val isPointsShort = userPoints < (offer?.redeemData?.costInPoints ?: 0)
    val isPlayable = !inProgress && !isPointsShort

    companion object {
        val HIGH_POINTS_STATE = GameOfferUnlockState(userPoints = 100, offer = Offer.STUB)
        val LOW_POINTS_STATE = GameOfferUnlockState(userPoints = 50, offer = Offer.STUB)
    }
}
