/*
 * Redraws either an offer condition line or the fuel discount view, depending on which constructor
 * built the object. The String constructor fixes variant 0 and the StateFlow constructor fixes
 * variant 1, so the type held in content always matches the cast that invoke performs. Each call
 * casts the first argument to Composer and ignores the Integer's value. It then forwards the
 * stored int and the change mask with bit 1 set.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.rewards.center.RewardsCenterFuelDiscountViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class OfferConditionContent implements Function2 {
    public final int variant;
    // Holds a String for variant 0 and a StateFlow otherwise
    public final Object content;
    public final int changedFlags;
    /**
     * Forwarded unchanged to either view; its meaning is defined by the target composable.
     */
    public final int value;

    /**
     * The first int becomes value and the second the change mask, the same as in the String
     * constructor.
     */
    public OfferConditionContent(StateFlow stateFlow, int i, int i2) {
        this.variant = 1;
        this.content = stateFlow;
        this.value = i;
        this.changedFlags = i2;
    }

    public OfferConditionContent(int i, String str, int i2) {
        this.variant = 0;
        this.value = i;
        this.content = str;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // HomeOfferCondition takes the Composer before value, whereas the fuel discount
                // call below takes value before the Composer.
                HomeOfferConditionViewKt.HomeOfferCondition(str, composer, this.value, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                StateFlow stateFlow = (StateFlow) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RewardsCenterFuelDiscountViewKt.RewardsCenterFuelDiscountView(stateFlow, this.value, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
