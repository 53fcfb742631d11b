/*
 * Calls either the sweepstakes entries selector or its terms and conditions view again, using the
 * modifier, state, callback and flags captured at construction. The caller picks the target
 * through the variant number. Invoke casts its first argument to the Composer, and the flags come
 * from the stored field.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SweepstakesSectionLambda implements Function2 {
    public final Modifier $modifier;
    public final SweepstakesState $state;
    public final Function1 $onInteraction;
    public final int $changed;
    // 0 restarts the entries selector, anything else the terms and conditions view
    public final int variant;

    /**
     * No range check here: only 0 selects the entries selector, so for example 1 and -1 both reach
     * the terms view.
     */
    public SweepstakesSectionLambda(Modifier modifier, SweepstakesState state, Function1 onInteraction, int changed, int i) {
        this.variant = i;
        this.$modifier = modifier;
        this.$state = state;
        this.$onInteraction = onInteraction;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                int changed = this.$changed;
                // Both branches set bit 0 of the stored flags and normalize them with
                // updateChangedFlags before passing them as the last argument, so the two targets
                // receive flags in the same form.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SweepstakesEntriesSelectorViewKt.EntriesSelectorView(this.$modifier, this.$state, this.$onInteraction, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SweepstakesTermsAndConditionsViewKt.SweepstakesTermsAndConditionsView(this.$modifier, this.$state, this.$onInteraction, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
