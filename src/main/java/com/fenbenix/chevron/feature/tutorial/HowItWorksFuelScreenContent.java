/*
 * Restarts the HowItWorksFuelScreen composable with its four captured int arguments when Compose
 * recomposes that scope. The constructor stores those arguments and the caller's change flags. The
 * runtime calls invoke with a Composer and a new flags value, and invoke replays the original call
 * using the stored values.
 */
package com.fenbenix.chevron.feature.tutorial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HowItWorksFuelScreenContent implements Function2 {

    public final int argFour;
    public final int argOne;

    public final int argThree;
    public final int argTwo;

    public final int changed;

    public HowItWorksFuelScreenContent(int argOne, int argTwo, int argThree, int argFour, int changed) {
        this.argOne = argOne;
        this.argTwo = argTwo;
        this.argThree = argThree;
        this.argFour = argFour;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed into the stored flags before updateChangedFlags, so a stored 6 becomes 7,
        // which the runtime reads as a forced recomposition; the incoming changedArg is only
        // unboxed.
        HowItWorksFuelScreenKt.HowItWorksFuelScreen(this.argOne, this.argTwo, this.argThree, this.argFour, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
