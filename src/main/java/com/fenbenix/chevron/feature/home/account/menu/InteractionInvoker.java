/*
 * Turns a Function1 handler and an integer code into a zero-argument Function0 callback, so one
 * class can serve many call sites that each emit one fixed interaction object. The code is stored
 * at construction and never changes. invoke switches on it, passes the matching singleton INSTANCE
 * to the handler and returns Unit.INSTANCE. The interactions come from many screens' types (menu,
 * referral sheet, account, payment methods, home, offers, sweepstakes and others), so the
 * handler's parameter is untyped. Each caller must pair a code with a handler that accepts the
 * interaction type that code maps to.
 */
package com.fenbenix.chevron.feature.home.account.menu;

import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteraction;
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsInteraction;
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction;
import com.fenbenix.chevron.feature.home.main.HomeInteraction;
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions;
import com.fenbenix.chevron.feature.home.services.PartnerServicesInteraction;
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeInteraction;
import com.fenbenix.chevron.feature.inbox.MessageCenterInteraction;
import com.fenbenix.chevron.feature.misc.webcontent.WebContentInteractions;
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions;
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentInteraction;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationInteraction;
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared no-argument callback that forwards a fixed interaction, chosen by {@code t}, to a handler.
 */
public final class InteractionInvoker implements Function0 {
    /**
     * Selects the branch in invoke: 0 through 28 pick named cases, and any other value, including
     * negative numbers, falls to the default branch.
     */
    public final int t;
    /**
     * Receives exactly one interaction per invoke call. Its return value is ignored, because
     * invoke returns Unit.INSTANCE itself.
     */
    public final Function1 $onInteraction;

    /**
     * The argument order differs from the field order: the handler comes first and the code
     * second. No range check is made here, so an out-of-range code only shows up as the default
     * interaction when the callback is invoked.
     */
    public InteractionInvoker(Function1 onInteraction, int code) {
        this.t = code;
        this.$onInteraction = onInteraction;
    }

    @Override
    public final Object invoke() {
        // Each case forwards a singleton, so repeated calls send the same object and nothing is
        // allocated per call. For example, a callback built with code 1 calls the handler with
        // MenuInteraction.Logout.INSTANCE every time it is invoked.
        switch (t) {
            case 0: {
                this.$onInteraction.invoke(MenuInteraction.Surveys.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$onInteraction.invoke(MenuInteraction.Logout.INSTANCE);
                return Unit.INSTANCE;
            }
            // Codes 2 and 8 forward the same referral-sheet close interaction, as do 16 and 17 for
            // web-content back and 20 and 21 for offer-details back, so either code of a pair has
            // the same effect.
            case 2: {
                this.$onInteraction.invoke(ReferralCodeBottomSheetInteraction.Close.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                this.$onInteraction.invoke(MenuInteraction.EditUser.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.$onInteraction.invoke(MenuInteraction.ReferAFriend.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.$onInteraction.invoke(MyAccountInteraction.BackSelected.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                this.$onInteraction.invoke(PaymentMethodsInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                this.$onInteraction.invoke(HomeInteraction.RefreshData.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                this.$onInteraction.invoke(ReferralCodeBottomSheetInteraction.Close.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                this.$onInteraction.invoke(HomeInteraction.CloseBybeOfferActivatedBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            }
            // Code 10 sends the home-level survey interaction, which is a different type from the
            // menu-level one sent by code 0. The supplied handler must accept the type that the
            // code maps to.
            case 10: {
                this.$onInteraction.invoke(HomeInteraction.OpenSurveys.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                this.$onInteraction.invoke(NotAtStationScreenInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            case 12: {
                this.$onInteraction.invoke(PartnerServicesInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            }
            case 13: {
                this.$onInteraction.invoke(PartnerServicesInteraction.ChevronAutoClubSelected.INSTANCE);
                return Unit.INSTANCE;
            }
            case 14: {
                this.$onInteraction.invoke(PromoCodeInteraction.Close.INSTANCE);
                return Unit.INSTANCE;
            }
            case 15: {
                this.$onInteraction.invoke(MessageCenterInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            }
            case 16: {
                this.$onInteraction.invoke(WebContentInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            case 17: {
                this.$onInteraction.invoke(WebContentInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            // Codes 18 and 19 form a decrement and increment pair for offer details. Code 28 and
            // the default branch form the matching pair for sweepstakes entries.
            case 18: {
                this.$onInteraction.invoke(OfferDetailsInteractions.Minus.INSTANCE);
                return Unit.INSTANCE;
            }
            case 19: {
                this.$onInteraction.invoke(OfferDetailsInteractions.Plus.INSTANCE);
                return Unit.INSTANCE;
            }
            case 20: {
                this.$onInteraction.invoke(OfferDetailsInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            case 21: {
                this.$onInteraction.invoke(OfferDetailsInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            case 22: {
                this.$onInteraction.invoke(OfferDetailsInteractions.BybeOfferBottomSheetClosed.INSTANCE);
                return Unit.INSTANCE;
            }
            case 23: {
                this.$onInteraction.invoke(RestrictedOffersEnrollmentInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            // Codes 24 to 26 choose among the restricted-offer categories, and code 23 is the back
            // action of the same screen.
            case 24: {
                this.$onInteraction.invoke(RestrictedOffersEnrollmentInteraction.Alcohol.INSTANCE);
                return Unit.INSTANCE;
            }
            case 25: {
                this.$onInteraction.invoke(RestrictedOffersEnrollmentInteraction.Tobacco.INSTANCE);
                return Unit.INSTANCE;
            }
            case 26: {
                this.$onInteraction.invoke(RestrictedOffersEnrollmentInteraction.All.INSTANCE);
                return Unit.INSTANCE;
            }
            case 27: {
                this.$onInteraction.invoke(AgeVerificationInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            }
            case 28: {
                this.$onInteraction.invoke(SweepstakesInteraction.DecreaseEntries.INSTANCE);
                return Unit.INSTANCE;
            }
            // Reached for 29 and for every value outside 0..28, so code 42 or -1 also sends
            // IncreaseEntries. Adding a case for 29 would stop code 29 from reaching this branch.
            default: {
                this.$onInteraction.invoke(SweepstakesInteraction.IncreaseEntries.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
