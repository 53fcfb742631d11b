/*
 * Replays the pay inside screen composable with arguments captured from an earlier call, so
 * Compose can recompose it with a new Composer. The constructor stores the flows, store, loyalty
 * state, enabled flag, receipt flow and action callback. invoke recomputes the two flag words and
 * forwards all values in the original parameter order, returning Unit.
 */
package com.fenbenix.chevron.feature.pay.inside;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.model.LoyaltyState;
import com.fenbenix.chevron.model.store.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PayInsideScreenWrapper implements Function2 {
    public final MutableStateFlow selectedFlow;
    public final Store store;
    /**
     * Typed Object, but it is set only from a StateFlow parameter and is final, so the cast back
     * to StateFlow in invoke always succeeds; the other Object flow fields follow the same rule.
     */
    public final Object pumpFlow;
    public final Object summaryFlow;
    public final Object fuelFlow;
    public final Object priceFlow;
    public final Object totalFlow;
    public final LoyaltyState loyaltyState;
    public final boolean enabled;
    public final Object statusFlow;
    /**
     * Held as a plain Flow rather than a StateFlow, so unlike the Object flow fields it is
     * forwarded without a cast.
     */
    public final Flow receiptFlow;
    public final Object errorFlow;
    public final Function1 onAction;
    public final int changed;
    public final int defaultFlags;

    /**
     * Parameters map to fields in order: stateFlow and stateFlow2 become pumpFlow and summaryFlow,
     * stateFlow6 becomes statusFlow and stateFlow7 becomes errorFlow.
     */
    public PayInsideScreenWrapper(MutableStateFlow mutableStateFlow, Store store, StateFlow stateFlow, StateFlow stateFlow2, StateFlow stateFlow3, StateFlow stateFlow4, StateFlow stateFlow5, LoyaltyState loyaltyState, boolean z, StateFlow stateFlow6, Flow flow, StateFlow stateFlow7, Function1 function1, int i, int i2) {
        this.selectedFlow = mutableStateFlow;
        this.store = store;
        this.pumpFlow = stateFlow;
        this.summaryFlow = stateFlow2;
        this.fuelFlow = stateFlow3;
        this.priceFlow = stateFlow4;
        this.totalFlow = stateFlow5;
        this.loyaltyState = loyaltyState;
        this.enabled = z;
        this.statusFlow = stateFlow6;
        this.receiptFlow = flow;
        this.errorFlow = stateFlow7;
        this.onAction = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored changed flags before updateChangedFlags, while defaultFlags
        // on the next line goes through it without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        Object obj3 = this.pumpFlow;
        Object obj4 = this.summaryFlow;
        Object obj5 = this.fuelFlow;
        Object obj6 = this.priceFlow;
        Object obj7 = this.totalFlow;
        Object obj8 = this.statusFlow;
        Object obj9 = this.errorFlow;
        Function1 function1 = this.onAction;
        PayInsideScreenKt.PayInsideScreen(this.selectedFlow, this.store, (StateFlow) obj3, (StateFlow) obj4, (StateFlow) obj5, (StateFlow) obj6, (StateFlow) obj7, this.loyaltyState, this.enabled, (StateFlow) obj8, this.receiptFlow, (StateFlow) obj9, function1, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
