/*
 * Replays one of seven composable calls from inbox and offer screens, chosen by kind. The fields
 * are untyped slots, and each branch casts them to what its callee expects, so the meaning of each
 * slot differs from kind to kind. Every branch rebuilds the change flags the same way before
 * making its call.
 */
package com.fenbenix.chevron.feature.inbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentScreenKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationScreenKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationScreenKt;
import com.fenbenix.chevron.feature.pay.commonviews.GroceryRewardsViewKt;
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyBurnViewKt;
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashItemViewKt;
import com.fenbenix.chevron.model.CarWash;
import com.fenbenix.chevron.model.LoyaltyState;
import com.fenbenix.chevron.model.RewardsAccount;
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationAnswer;
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InboxItemComposable implements Function2 {
    /**
     * Selects the branch in invoke; 0 through 5 map to specific callees and any other value falls
     * through to the car wash item.
     */
    public final int kind;
    public final Object secondary;
    public final Object primary;
    public final boolean enabled;
    /**
     * Holds a Function0, a Function1 or a State depending on kind; case 2 reads it as a State
     * rather than as a callback.
     */
    public final Object callback;
    public final int changedBits;

    /**
     * The caller supplies kind as the last argument, and it must match the types placed in the
     * slots, or the casts in invoke throw ClassCastException; obj fills secondary and obj2 fills
     * primary.
     */
    public InboxItemComposable(Object obj, Object obj2, boolean z, Object obj3, int i, int i2) {
        this.kind = i2;
        this.secondary = obj;
        this.primary = obj2;
        this.enabled = z;
        this.callback = obj3;
        this.changedBits = i;
    }

    /**
     * Fixes kind 1 and stores the modifier in primary and the string in secondary, the reverse of
     * how kinds 2 to 6 use those slots.
     */
    public InboxItemComposable(Modifier modifier, String str, boolean z, Function0 function0, int i) {
        this.kind = 1;
        this.primary = modifier;
        this.secondary = str;
        this.enabled = z;
        this.callback = function0;
        this.changedBits = i;
    }

    /**
     * Fixes kind 4; the slots line up with the casts in case 4.
     */
    public InboxItemComposable(Modifier.Companion companion, boolean z, RewardsAccount rewardsAccount, Function1 function1, int i) {
        this.kind = 4;
        this.secondary = companion;
        this.enabled = z;
        this.primary = rewardsAccount;
        this.callback = function1;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        State state;
        switch (this.kind) {
            // Message item: both slots hold Strings, and secondary is passed first.
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 forces the replay to execute, and updateChangedFlags recomputes the other
                // bits from the stored ones; every branch repeats this step.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MessageCenterMessageItemViewKt.MessageCenterMessageItemView((String) this.secondary, (String) this.primary, this.enabled, (Function0) this.callback, composer, iUpdateChangedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RestrictedOffersEnrollmentScreenKt.RestrictedOffersEnrollmentContent((Modifier) this.primary, (String) this.secondary, this.enabled, (Function0) this.callback, composer2, iUpdateChangedFlags2);
                break;
            // Age input: primary holds the TextFieldHandler, and callback carries the State passed
            // as the fourth argument.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                state = (State) this.callback;
                AgeVerificationScreenKt.AgeVerificationInput((Modifier) this.secondary, (TextFieldHandler) this.primary, this.enabled, state, composer3, iUpdateChangedFlags3);
                break;
            // Identity answer: the boolean slot is passed between the answer and its click
            // callback.
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                IdentityVerificationAnswer answer = (IdentityVerificationAnswer) this.primary;
                Function0 function0 = (Function0) this.callback;
                IdentityVerificationScreenKt.IdentityVerificationAnswerItem((Modifier) this.secondary, answer, this.enabled, function0, composer4, iUpdateChangedFlags4);
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Modifier.Companion companion = (Modifier.Companion) this.secondary;
                GroceryRewardsViewKt.GroceryRewardsView(companion, this.enabled, (RewardsAccount) this.primary, (Function1) this.callback, composer5, iUpdateChangedFlags5);
                break;
            // Loyalty burn takes its state before the boolean, unlike grocery rewards in case 4,
            // which takes the boolean first.
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Modifier.Companion companion2 = (Modifier.Companion) this.secondary;
                LoyaltyBurnViewKt.LoyaltyBurnView(companion2, (LoyaltyState) this.primary, this.enabled, (Function1) this.callback, composer6, iUpdateChangedFlags6);
                break;
            // Car wash item, reached by any kind outside 0 to 5; secondary must hold a Modifier
            // here.
            default:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Modifier modifier = (Modifier) this.secondary;
                CarWashItemViewKt.CarWashItemView(modifier, (CarWash) this.primary, this.enabled, (Function1) this.callback, composer7, iUpdateChangedFlags7);
                break;
        }
        return Unit.INSTANCE;
    }
}
