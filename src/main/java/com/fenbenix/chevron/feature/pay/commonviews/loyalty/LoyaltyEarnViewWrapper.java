/*
 * Recomposes one of two loyalty earn views with arguments captured when the wrapper was built.
 * Compose calls invoke with a Composer, and the stored variant picks the multiplier or the simple
 * view; both views receive the same modifier, state and flags.
 */
package com.fenbenix.chevron.feature.pay.commonviews.loyalty;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.model.LoyaltyState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoyaltyEarnViewWrapper implements Function2 {
    // Selects which earn view is recomposed: 0 = multiplier, otherwise simple
    public final int variant;
    public final Modifier modifier;
    public final LoyaltyState state;
    /**
     * Changed flags from the captured call; invoke sets bit 0 on them and passes the result
     * through updateChangedFlags before reuse.
     */
    public final int changed;
    /**
     * Handed to either view as stored, unlike the changed flags, which invoke rewrites.
     */
    public final int defaultFlags;

    public LoyaltyEarnViewWrapper(Modifier modifier, LoyaltyState state, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.state = state;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoyaltyState state = this.state;
                LoyaltyMultiplierEarnViewKt.LoyaltyMultiplierEarnView(this.modifier, state, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            // Any variant other than 0, such as 1 or -1, lands here and recomposes the simple
            // view.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LoyaltyState state2 = this.state;
                LoyaltySimpleEarnViewKt.LoyaltySimpleEarnView(this.modifier, state2, composer, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
