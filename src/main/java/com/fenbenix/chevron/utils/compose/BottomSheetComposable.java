/*
 * Re-invokes BottomSheetKt.BottomSheetDragView with the arguments captured at construction, so the
 * Compose runtime can call it again with a fresh Composer when the sheet needs to be redrawn.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetComposable implements Function2 {

    public final Modifier modifier;

    public final float minHeight;

    public final float maxHeight;

    public final PaddingValues contentPadding;

    public final int changed1;

    public final int changed2;

    public BottomSheetComposable(Modifier modifier, float minHeight, float maxHeight, PaddingValues contentPadding, int changed1, int changed2) {
        this.modifier = modifier;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.contentPadding = contentPadding;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * The second argument is unboxed and then ignored. changed1 gets bit 0 set and passes through
     * updateChangedFlags, while changed2 is passed on as it is.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer p1 = (Composer) o1;
        ((Number) o2).intValue();
        int p2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
        int p3 = this.changed2;
        
        BottomSheetKt.BottomSheetDragView(this.modifier, this.minHeight, this.maxHeight, this.contentPadding, p1, p2, p3);
        return Unit.INSTANCE;
    }

}
