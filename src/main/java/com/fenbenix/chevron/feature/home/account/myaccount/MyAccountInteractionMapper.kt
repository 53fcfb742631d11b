/*
 * Adapts untyped widget callbacks from many screens into the interaction objects one shared
 * handler expects. The screens covered are account form fields, payment methods, referral sheet,
 * home, bottom navigation, not-at-station, promo code and offer details. Because each mapper is
 * itself the callback, a single class with different indices can be passed wherever a screen wants
 * a (Any?) -> Unit. All branches call the same onInteraction.
 */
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
 * onInteraction. Each index fixes the expected type of the value.
 */
internal class MyAccountInteractionMapper(
    private val onInteraction: (Any?) -> Unit,
    private val index: Int,
) : (Any?) -> Unit {
    // The index chooses which interaction the incoming value is wrapped into
    override fun invoke(value: Any?) {
        // Indices 0 to 6 cover account form fields and 7 to 26 cover the other screens. Index 27,
        // 28 and every other value, including negatives and anything above 28, give offer-detail
        // interactions.
        when (index) {
            0 -> onInteraction(MyAccountInteraction.FirstNameChanged(value as String))
            1 -> onInteraction(MyAccountInteraction.LastNameChanged(value as String))
            2 -> onInteraction(MyAccountInteraction.EditNumberClicked(value as String))
            // Focus branches 3 and 5 take a Boolean. For example, index 3 with true gives
            // EmailFocusChanged(true), while a String there fails the cast.
            3 -> onInteraction(MyAccountInteraction.EmailFocusChanged(value as Boolean))
            4 -> onInteraction(MyAccountInteraction.EmailChanged(value as String))
            5 -> onInteraction(MyAccountInteraction.ZipFocusChanged(value as Boolean))
            6 -> onInteraction(MyAccountInteraction.ZipChanged(value as String))
            7 -> onInteraction(PaymentMethodsInteraction.AddPayMethodSelected(value as String))
            // Indices 8, 10, 27, 28 and the fallback ignore the value and emit a fixed object, so
            // any argument, null included, is accepted.
            8 -> onInteraction(ReferralCodeBottomSheetInteraction.Share)
            // Only the first argument of OpenMyRewards comes from the value; the second is always
            // null here.
            9 -> onInteraction(HomeInteraction.OpenMyRewards(value as String, null))
            10 -> onInteraction(HomeInteraction.CloseBybeOfferActivatedBottomSheet)
            11 -> onInteraction(HomeInteraction.CloseEnrollmentOnboarding(value as String))
            12 -> onInteraction(HomeInteraction.ProceedEnrollmentLocationPrompt(value as String))
            13 -> onInteraction(HomeInteraction.SignIn(value as String))
            // Index 14 expects a CarouselItem and index 21 a Store. Every other value-taking index
            // expects a String, except the Boolean focus branches. A null value fails the cast on
            // all of these.
            14 -> onInteraction(HomeInteraction.CarouselItemFailedToLoad(value as CarouselItem))
            // Index 15 passes the String on unwrapped, so the receiver gets a bare String rather
            // than an interaction object.
            15 -> onInteraction(value as String)
            16 -> onInteraction(HomeNavigationInteractions.PayAtPump(value as String))
            17 -> onInteraction(HomeNavigationInteractions.PayInside(value as String))
            18 -> onInteraction(HomeNavigationInteractions.OpenHome(value as String))
            19 -> onInteraction(HomeNavigationInteractions.Pay(value as String))
            20 -> onInteraction(HomeNavigationInteractions.OpenWallet(value as String))
            21 -> onInteraction(NotAtStationScreenInteractions.OpenStoreDetails(value as Store))
            22 -> onInteraction(NotAtStationScreenInteractions.FindNearestStation(value as String))
            23 -> onInteraction(NotAtStationScreenInteractions.OpenHowItWorks(value as String))
            24 -> onInteraction(PromoCodeInteraction.PromoCodeChanged(value as String))
            25 -> onInteraction(PromoCodeInteraction.AddPromoCode(value as String))
            26 -> onInteraction(PromoCodeInteraction.OpenMyRewards(value as String))
            // An unmatched index, such as 29 or -1, falls through to Activate rather than being
            // rejected.
            27 -> onInteraction(OfferDetailsInteractions.Redeem)
            28 -> onInteraction(OfferDetailsInteractions.BybeOfferBottomSheetClosed)
            else -> onInteraction(OfferDetailsInteractions.Activate)
        }
    }
}
