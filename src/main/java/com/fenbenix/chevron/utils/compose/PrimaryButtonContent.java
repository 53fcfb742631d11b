/*
 * Stores the arguments of ButtonStylesKt.primaryButtonResource and repeats that call each time the
 * Compose runtime invokes it with a Composer. A primary button is then redrawn with its enabled
 * state, variant, size, line limit, loading flag and click handler.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrimaryButtonContent implements Function2 {

    public final Modifier modifier;

    public final boolean enabled;

    public final int variant;

    public final int size;

    /**
     * maxLines is a boxed Integer and is passed on without unboxing, so a null value reaches
     * primaryButtonResource unchanged.
     */
    public final Integer maxLines;

    public final boolean loading;

    public final Function1 onClick;

    public final int changed1;

    public final int changed2;

    public PrimaryButtonContent(Modifier modifier, boolean enabled, int variant, int size, Integer maxLines, boolean loading, Function1 onClick, int changed1, int changed2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.variant = variant;
        this.size = size;
        this.maxLines = maxLines;
        this.loading = loading;
        this.onClick = onClick;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Bit 0 is set in changed1 before updateChangedFlags, and changed2 is passed on unchanged.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer p1 = (Composer) o1;
        ((Number) o2).intValue();
        int p2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
        int p3 = this.changed2;
        
        ButtonStylesKt.primaryButtonResource(this.modifier, this.enabled, this.variant, this.size, this.maxLines, this.loading, this.onClick, p1, p2, p3);
        return Unit.INSTANCE;
    }

}
