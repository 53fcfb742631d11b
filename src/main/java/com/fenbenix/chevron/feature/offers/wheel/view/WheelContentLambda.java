/*
 * Re-runs one of two wheel composables with the modifier, state and changed flags it was created
 * with, which lets the composer restart that call on its own. Type 0 redraws the wheel sections
 * and any other type redraws the wheel selector.
 */
package com.fenbenix.chevron.feature.offers.wheel.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WheelContentLambda implements Function2 {

    public final int type;
    /**
     * Holds the changed flags from the original call. Bit 1 is set on each restart, so the
     * callee's shouldExecute receives the force bit.
     */
    public final int changed;
    public final Modifier modifier;
    public final GameWheelViewState state;

    public WheelContentLambda(Modifier modifier, GameWheelViewState gameWheelViewState, int i, int i2) {
        this.type = i2;
        this.modifier = modifier;
        this.state = gameWheelViewState;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                float wheelSize = GameWheelSectionsViewKt.wheelSize;
                GameWheelSectionsViewKt.GameWheelSectionsView(this.modifier, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                GameWheelSelectorViewKt.GameWheelSelectorView(this.modifier, this.state, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
