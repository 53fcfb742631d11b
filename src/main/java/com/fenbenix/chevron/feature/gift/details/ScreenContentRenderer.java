/*
 * Renders one of fourteen screen Content composables as a restartable Compose body. Each instance
 * stores a state flow, an interaction listener, incoming change flags and a selector, and invoke
 * forwards all of them plus the Composer to the Content function the selector picks. Every branch
 * first sets the lowest bit of the stored flags and passes the result through
 * RecomposeScopeImplKt.updateChangedFlags. No field changes after construction, so invoking again
 * with a new Composer redraws the same screen with the same flow and listener.
 */
package com.fenbenix.chevron.feature.gift.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.home.account.settings.SettingsScreenKt;
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysViewKt;
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenKt;
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorScreenKt;
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsSuccessfulRedeemBottomSheetViewKt;
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesScreenKt;
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptScreenKt;
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeScreenKt;
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsScreenKt;
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryScreenKt;
import com.fenbenix.chevron.feature.register.alldone.AllDoneScreenKt;
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActiveVouchersViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorHeaderViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Implements Function2 so an instance fits a callback taking a Composer and an Integer; the
 * Integer's value is never used.
 */
public final class ScreenContentRenderer implements Function2 {
    /**
     * Chooses the Content function; 0 to 12 each pick one screen, and any other value falls to
     * StoreLocatorHeaderViewKt.
     */
    public final int $r8$classId;
    /**
     * Declared as Object but only ever set from the constructor's StateFlow parameter, which each
     * branch casts back before the call.
     */
    public final Object $stateFlow;
    /**
     * Forwarded unchanged to whichever Content function is chosen.
     */
    public final Function1 $onInteraction;
    /**
     * Change flags captured at construction; they are read but never modified, so each invoke
     * starts from the same value.
     */
    public final int $$changed;

    /**
     * The third argument is the change flags and the fourth is the selector, so swapping them
     * silently renders the wrong screen; for example (flow, cb, 6, 3) renders NotAtStationScreenKt
     * with flags 6.
     */
    public ScreenContentRenderer(StateFlow stateFlow, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$stateFlow = stateFlow;
        this.$onInteraction = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        int i =this.$r8$classId;
        // A non-Composer first argument throws ClassCastException here; the next statement
        // discards the second argument but throws NullPointerException if it is null and
        // ClassCastException if it is not an Integer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // OR-ing with 1 sets the lowest flag bit, so stored flags of 6 become 7 before
                // updateChangedFlags adjusts them; every branch repeats this step so each screen
                // gets identical flag handling.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GiftCardDetailsScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SettingsScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomeSurveysViewKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NotAtStationScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoreSelectorScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OfferDetailsSuccessfulRedeemBottomSheetViewKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SweepstakesScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 7:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReceiptScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 8:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PrivacyNoticeScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 9:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PrivacySettingsScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 10:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PrivacyCategoryScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 11:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AllDoneScreenKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 12:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RewardsCenterActiveVouchersViewKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Reached for selector 13 and for any value outside 0 to 12, so an unexpected selector
            // still draws the store locator header instead of throwing.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoreLocatorHeaderViewKt.Content((StateFlow) this.$stateFlow, this.$onInteraction, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
