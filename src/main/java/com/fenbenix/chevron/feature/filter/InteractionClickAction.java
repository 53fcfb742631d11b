/*
 * Turns a no-argument click callback into a single interaction event. Each instance holds a
 * listener and an integer selector, and invoke hands the listener whichever event the selector
 * picks: back, close, plus/minus, refresh, enrollment and similar events across many screens. The
 * selector is fixed at construction, so one class serves many such buttons and the chosen branch
 * never changes for a given instance. invoke always returns Unit.INSTANCE after exactly one
 * listener call and keeps no other state.
 */
package com.fenbenix.chevron.feature.filter;

import com.fenbenix.chevron.feature.gift.add.AddGiftCardInteractions;
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsScreenInteractions;
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsInteraction;
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodInteractions;
import com.fenbenix.chevron.feature.home.main.HomeInteractions;
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions;
import com.fenbenix.chevron.feature.home.services.PartnerServicesInteraction;
import com.fenbenix.chevron.feature.inbox.MessageCenterInteraction;
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions;
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentInteraction;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationInteraction;
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction;
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferAwardViewKt;
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferInteraction;
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction;
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements Function0 so an instance can be passed wherever a no-argument click handler is
 * expected; calling it does nothing beyond the single listener call.
 */
public final class InteractionClickAction implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 28 each map to one case, and any other value,
     * negative or larger, falls into the default branch.
     */
    public final int $r8$classId;
    /**
     * Listener that receives the chosen interaction; it is called exactly once per invoke.
     */
    public final Function1 $onInteraction;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Fetched once before the switch because cases 13 and 14 both send this same object.
        OfferDetailsInteractions.Back back = OfferDetailsInteractions.Back.INSTANCE;
        Function1 function1 = this.$onInteraction;
        // Each case returns right after its single listener call, so no case falls through to the
        // next.
        switch (this.$r8$classId) {
            case 0:
                String[] strArr = FilterSelectPeriodScreenKt.periodOptions;
                // Unlike most cases, this builds a fresh BackClick on every call instead of
                // passing a shared INSTANCE, so a listener comparing by identity sees a new object
                // each time.
                function1.invoke(new FilterSelectPeriodScreenInteractions.BackClick());
                return Unit.INSTANCE;
            case 1:
                function1.invoke(AddGiftCardInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                function1.invoke(ChevronCardsScreenInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                function1.invoke(PaymentMethodsInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                function1.invoke(AddPayMethodInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                function1.invoke(HomeInteractions.RefreshData.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                function1.invoke(HomeInteractions.OpenSurveys.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                function1.invoke(NotAtStationScreenInteractions.Back.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                function1.invoke(PartnerServicesInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                function1.invoke(PartnerServicesInteraction.ChevronAutoClubSelected.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                function1.invoke(MessageCenterInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                function1.invoke(OfferDetailsInteractions.Minus.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                function1.invoke(OfferDetailsInteractions.Plus.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                function1.invoke(back);
                return Unit.INSTANCE;
            case 14:
                function1.invoke(back);
                return Unit.INSTANCE;
            case 15:
                function1.invoke(RestrictedOffersEnrollmentInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                function1.invoke(RestrictedOffersEnrollmentInteraction.Alcohol.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                function1.invoke(RestrictedOffersEnrollmentInteraction.Tobacco.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                function1.invoke(RestrictedOffersEnrollmentInteraction.All.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                function1.invoke(AgeVerificationInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                function1.invoke(SweepstakesInteraction.DecreaseEntries.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                function1.invoke(SweepstakesInteraction.IncreaseEntries.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                function1.invoke(SweepstakesInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                // Passes null itself as the interaction, so the listener must accept a null
                // argument here and in case 25.
                function1.invoke(null);
                return Unit.INSTANCE;
            case 24:
                // Sends an event built around a null argument rather than a shared singleton, so a
                // new object is created on each call.
                function1.invoke(new SweepstakesInteraction.DismissPurchaseNotification(null));
                return Unit.INSTANCE;
            case 25:
                float f = WheelOfferAwardViewKt.awardValue;
                function1.invoke(null);
                return Unit.INSTANCE;
            case 26:
                function1.invoke(WheelOfferInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                function1.invoke(new WheelOfferInteraction.DismissTerms(null));
                return Unit.INSTANCE;
            case 28:
                function1.invoke(FuelingPumpInteraction.CloseSelected.INSTANCE);
                return Unit.INSTANCE;
            // Catches every selector outside 0 to 28, for example 29 or -1, and sends
            // OpenHowItWorks.
            default:
                function1.invoke(PayQrViewModel.PayQrInteractions.OpenHowItWorks.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Listener comes first and selector second; for example new InteractionClickAction(cb,
     * 21).invoke() calls cb with SweepstakesInteraction.IncreaseEntries.INSTANCE and returns
     * Unit.INSTANCE.
     */
    public InteractionClickAction(Function1 function1, int i) {
        this.$r8$classId = i;
        this.$onInteraction = function1;
    }
}
