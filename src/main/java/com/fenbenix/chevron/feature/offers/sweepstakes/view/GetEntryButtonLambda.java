/*
 * Calls SweepstakesGetEntryButtonView again with the modifier, enabled flag, credit counts, click
 * callback and flag words captured at construction. The composer comes from the first invoke
 * argument, while the change flags come from the stored fields rather than from the second
 * argument.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GetEntryButtonLambda implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final int $credits;
    public final int $extraCreditsPerPurcahse;
    public final Function1 $onClick;
    public final int $changed;
    public final int $changed1;

    public GetEntryButtonLambda(Modifier modifier, boolean enabled, int credits, int extraCreditsPerPurcahse, Function1 onClick, int changed, int changed1) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$credits = credits;
        this.$extraCreditsPerPurcahse = extraCreditsPerPurcahse;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Sets bit 0 on the stored first flag word and normalizes it with updateChangedFlags
        // before the call. $changed1 is passed through unchanged, so only the first flag word is
        // adjusted when the button is called again.
        changed = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        SweepstakesGetEntryButtonViewKt.SweepstakesGetEntryButtonView(this.$modifier, this.$enabled, this.$credits, this.$extraCreditsPerPurcahse,
                this.$onClick, composer, changed, this.$changed1);
        return Unit.INSTANCE;
    }
}
