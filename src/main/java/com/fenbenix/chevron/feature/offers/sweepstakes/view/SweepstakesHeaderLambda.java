/*
 * Calls one of two composables again with arguments captured when the instance was created: the
 * sweepstakes header or the fueling process cancel transaction view. Which one runs is fixed by
 * the constructor used. Invoke switches on that choice, takes the composer from its first argument
 * and uses only stored flags.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessCancelTransactionViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SweepstakesHeaderLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onAction;
    public final int $$changed1;
    // 0 restarts the sweepstakes header, anything else the fueling cancel transaction view
    public final int variant;

    /**
     * Variant 0 constructor. Here $$changed1 holds the flag word that gets bit 0 set and
     * normalized, while $$changed is passed unchanged just before the composer.
     */
    public SweepstakesHeaderLambda(Modifier modifier, int changed, Function1 onAction, int i) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$onAction = onAction;
        this.$$changed1 = i;
    }

    /**
     * Variant 1 constructor takes the callback before the ints. Here $$changed is the flag word
     * that gets normalized and $$changed1 is passed after the composer, so the two fields swap
     * roles between variants.
     */
    public SweepstakesHeaderLambda(Modifier modifier, Function1 function1, int i, int i2) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$onAction = function1;
        this.$$changed = i;
        this.$$changed1 = i2;
    }


    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            default:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuelingProcessCancelTransactionViewKt.FuelingProcessCancelTransactionView(this.$modifier, this.$onAction, changed, composer, this.$$changed1);
                return Unit.INSTANCE;

            case
                    0:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
                SweepstakesHeaderViewKt.SweepstakesHeaderView(this.$modifier, this.$onAction, this.$$changed, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
