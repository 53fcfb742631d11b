/*
 * Replays one of three warning composables with stored arguments when the Compose runtime invokes
 * it with a Composer. Branch 0 draws the surgeon warning, 1 the terms and conditions, and any
 * other value the no-rewards warning. All three receive the same modifier, text, recomputed change
 * flags and unchanged default flags.
 */
package com.fenbenix.chevron.feature.offers.details.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.pay.commonviews.NoRewardsWarningViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferDetailsWarningLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * These change flags are captured from the first call. Each invoke ORs in bit 0 and passes the
     * result through updateChangedFlags, so a stored 0b0100 is sent as 0b0101.
     */
    public final int changed;
    /**
     * Unlike changed, these flags are passed through unmodified on every branch.
     */
    public final int defaultFlags;
    public final int branch;

    public OfferDetailsWarningLambda(Modifier modifier, String text, int changed,
            int defaultFlags, int branch) {
        this.branch = branch;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object opaqueObj) {
        int branch = this.branch;
        Composer composer = (Composer) obj;
        switch (branch) {
            case 0: {
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OfferDetailsSurgeonWarningViewKt.Content(this.modifier, this.text, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OfferDetailsTermsAndConditionsViewKt.Content(this.modifier, this.text, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NoRewardsWarningViewKt.Content(this.modifier, this.text, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
