/*
 * Captures the arguments of one fuel screen item call so the composer can call the item again
 * later; invoke passes the stored values with updated change flags and returns Unit.
 */
package com.fenbenix.chevron.feature.tutorial;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes HowItWorksFuelScreenItem with the captured arguments
public final class HowItWorksFuelScreenLambda implements Function2 {
    public final int modifierFlags;
    public final int index;
    public final int spacing;
    public final int elevation;
    /**
     * Change flags from the original call, adjusted again on every invoke.
     */
    public final int changedFlags;

    public HowItWorksFuelScreenLambda(int modifierFlags, int index, int spacing, int elevation, int changedFlags) {
        this.modifierFlags = modifierFlags;
        this.index = index;
        this.spacing = spacing;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // The lowest bit is set before the update; for example changedFlags 4 becomes 5. The
        // composer's own int argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HowItWorksFuelScreenKt.HowItWorksFuelScreenItem(this.modifierFlags, this.index, this.spacing, this.elevation, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
