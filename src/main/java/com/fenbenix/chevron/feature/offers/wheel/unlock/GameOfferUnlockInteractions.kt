package com.fenbenix.chevron.feature.offers.wheel.unlock

/**
 * sealed class defining the user interactions with this particular feature.
 * Main interactions available to the user on [GameOfferUnlockScreen]
 */
internal sealed class GameOfferUnlockInteractions {
    /**
     * User intends to navigate back from the screen.
     */
    data object Back : GameOfferUnlockInteractions()

    /**
     * User can click on the offer and see offer details, in order to view the terms and conditions.
     *
     * @param cta Any button text that needs to be included with the offer
     */
    data class OpenTerms(val cta: String) : GameOfferUnlockInteractions()

    /**
     * User can close an offer details dialog.
     *
     * @param cta Any button text that needed to be included with the offer
     */
    data class CloseTerms(val cta: String?) : GameOfferUnlockInteractions()

    /**
     * User can click play now on the offer.
     *
     * @param cta Any button text that needs to be included with the offer
     */
    data class PlayNow(val cta: String) : GameOfferUnlockInteractions()
}
