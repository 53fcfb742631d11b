/*
 * Lists every user action the home screen can report as one closed hierarchy, so a `when` over it
 * can handle all cases without an else branch. Actions that need context carry it, such as
 * call-to-action text or a carousel item, while the rest are single objects.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.RedeemPromoCodeResult

sealed class HomeInteraction {
    /**
     * The loyalty state is nullable, so whoever handles this action must also cover the case where
     * no state was passed.
     */
    data class OpenMyRewards(val cta: String, val loyaltyMemberState: LoyaltyMemberState?) : HomeInteraction()
    data class ProceedEnrollmentLocationPrompt(val cta: String) : HomeInteraction()
    data class CloseEnrollmentOnboarding(val cta: String) : HomeInteraction()
    data class SignIn(val cta: String) : HomeInteraction()
    data class OpenCarouselItem(val carouselItem: CarouselItem, val index: Int) : HomeInteraction()
    data class CarouselItemFailedToLoad(val carouselItem: CarouselItem) : HomeInteraction()
    data class ClosePromoCodeRedeemedBottomSheet(val promoCodeResult: RedeemPromoCodeResult?) : HomeInteraction()

    /**
     * Each data object is a single shared instance that compares equal only to itself and prints
     * its own name.
     */
    data object CloseBybeOfferActivatedBottomSheet : HomeInteraction()
    data object RefreshData : HomeInteraction()
    data object OpenSurveys : HomeInteraction()
}
