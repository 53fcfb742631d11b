/*
 * Restarts the CommonViews composable during recomposition by replaying the original call with its
 * captured modifier, enabled flag, colors, shape, padding and click handler. Compose calls invoke
 * with a Composer and a flags value. The stored arguments and stored flags, not the incoming
 * value, drive the replay.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommonViewContent implements Function2 {
    public final Modifier modifier;

    public final boolean enabled;

    /**
     * Colors are carried as packed long values and passed unchanged to CommonViews.
     */
    public final long containerColor;
    public final long contentColor;

    public final RoundedCornerShape shape;

    public final PaddingValues padding;

    public final Function0 onClick;
    public final int changed;

    /**
     * Passed back to CommonViews exactly as stored, unlike changed.
     */
    public final int changedSecond;

    public CommonViewContent(Modifier modifier, boolean enabled, long containerColor, long contentColor, RoundedCornerShape shape, PaddingValues padding, Function0 onClick, int changed, int changedSecond) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.padding = padding;
        this.onClick = onClick;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first flags word gets bit 1 ORed in and goes through updateChangedFlags (a
        // stored 0 becomes 1), which marks a forced recomposition; changedSecond is forwarded
        // untouched.
        CommonViewsKt.CommonViews(this.modifier, this.enabled, this.containerColor, this.contentColor, this.shape, this.padding, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedSecond);
        return Unit.INSTANCE;
    }
}
