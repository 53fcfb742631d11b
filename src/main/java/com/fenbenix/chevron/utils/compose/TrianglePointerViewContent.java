/*
 * Restarts the TrianglePointerView composable with its captured x and y sizes, direction and
 * packed color whenever Compose recomposes that scope. invoke ignores the flags value it receives
 * and passes the stored flags with bit 1 set, so a stored 4 becomes 5 before updateChangedFlags.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrianglePointerViewContent implements Function2 {

    public final long color;
    public final int changed;

    public final TrianglePointerDirection direction;

    public final float xSize;
    public final float ySize;

    public TrianglePointerViewContent(float xSize, float ySize, TrianglePointerDirection direction, long color, int changed) {
        this.xSize = xSize;
        this.ySize = ySize;
        this.direction = direction;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        TrianglePointerViewKt.TrianglePointerView(this.xSize, this.ySize, this.direction, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
