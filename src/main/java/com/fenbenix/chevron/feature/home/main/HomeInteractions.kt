/*
 * Lists the user actions the home screen can send, as a closed set of sealed subtypes, so a when
 * over them can be exhaustive without an else branch.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.RedeemPromoCodeResult

sealed class HomeInteractions {
    data object RefreshData : HomeInteractions()

    data class OpenCarouselItem(
        val carouselItem: CarouselItem,
        val index: Int,
    ) : HomeInteractions()

    /**
     * loyaltyMemberState is nullable, so this action can be sent without any member state.
     */
    data class OpenMyRewards(
        val cta: String,
        val loyaltyMemberState: LoyaltyMemberState?
    ) : HomeInteractions()

    data object OpenSurveys : HomeInteractions()

    data class SignIn(
        val cta: String,
    ) : HomeInteractions()

    data class ClosePromoCodeRedeemedBottomSheet(
        val promoCodeResult: RedeemPromoCodeResult?
    ) : HomeInteractions()

}
