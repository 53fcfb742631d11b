package com.fenbenix.chevron.feature.home.account.myaccount

import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsInteraction
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeInteraction
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.store.Store

/**
 * Wraps a raw callback value into the interaction that matches the index, then forwards it to the
 * function. Each index fixes the expected type of the value.
 */
internal class MyAccountInteractionMapper(
    private val function: (Any?) -> Unit,
    private val index: Int,
) : (Any?) -> Unit {
    // The index chooses which interaction the incoming value is wrapped into
    override fun invoke(p1: Any?) {
        // Any index above 28 falls through to Activate. A value of the wrong type throws
        // ClassCastException.
        when (index) {
            0 -> function(MyAccountInteraction.FirstNameChanged(p1 as String))
            1 -> function(MyAccountInteraction.LastNameChanged(p1 as String))
            2 -> function(MyAccountInteraction.EditNumberClicked(p1 as String))
            3 -> function(MyAccountInteraction.EmailFocusChanged(p1 as Boolean))
            4 -> function(MyAccountInteraction.EmailChanged(p1 as String))
            5 -> function(MyAccountInteraction.ZipFocusChanged(p1 as Boolean))
            6 -> function(MyAccountInteraction.ZipChanged(p1 as String))
            7 -> function(PaymentMethodsInteraction.AddPayMethodSelected(p1 as String))
            // Share, Redeem, BybeOfferBottomSheetClosed and Activate ignore the incoming value.
            8 -> function(ReferralCodeBottomSheetInteraction.Share)
            9 -> function(HomeInteraction.OpenMyRewards(p1 as String, null))
            10 -> function(HomeInteraction.CloseBybeOfferActivatedBottomSheet)
            11 -> function(HomeInteraction.CloseEnrollmentOnboarding(p1 as String))
            12 -> function(HomeInteraction.ProceedEnrollmentLocationPrompt(p1 as String))
            13 -> function(HomeInteraction.SignIn(p1 as String))
            14 -> function(HomeInteraction.CarouselItemFailedToLoad(p1 as CarouselItem))
            // Index 15 forwards the string unwrapped, with no interaction around it.
            15 -> function(p1 as String)
            16 -> function(HomeNavigationInteractions.PayAtPump(p1 as String))
            17 -> function(HomeNavigationInteractions.PayInside(p1 as String))
            18 -> function(HomeNavigationInteractions.OpenHome(p1 as String))
            19 -> function(HomeNavigationInteractions.Pay(p1 as String))
            20 -> function(HomeNavigationInteractions.OpenWallet(p1 as String))
            21 -> function(NotAtStationScreenInteractions.OpenStoreDetails(p1 as Store))
            22 -> function(NotAtStationScreenInteractions.FindNearestStation(p1 as String))
            23 -> function(NotAtStationScreenInteractions.OpenHowItWorks(p1 as String))
            24 -> function(PromoCodeInteraction.PromoCodeChanged(p1 as String))
            25 -> function(PromoCodeInteraction.AddPromoCode(p1 as String))
            26 -> function(PromoCodeInteraction.OpenMyRewards(p1 as String))
            27 -> function(OfferDetailsInteractions.Redeem)
            28 -> function(OfferDetailsInteractions.BybeOfferBottomSheetClosed)
            else -> function(OfferDetailsInteractions.Activate)
        }
    }
}
