/*
 * Replays the fueling details screen composable with every argument of one earlier call, so the
 * same call can run again with a fresh Composer. The constructor captures the flows, store,
 * loyalty state, enabled flag, action callback and two flag words. invoke recomputes both flag
 * words and forwards everything in the original parameter order, returning Unit.
 */
package com.fenbenix.chevron.feature.pay.fueling.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.model.LoyaltyState;
import com.fenbenix.chevron.model.store.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class FuelingDetailsScreenWrapper implements Function2 {
    public final MutableStateFlow pumpFlow;
    /**
     * Typed Object, but the constructor only ever assigns it a StateFlow and the field is final,
     * so the casts in invoke cannot fail; the same holds for the other Object flow fields.
     */
    public final Object fuelFlow;
    public final Store store;
    public final Object priceFlow;
    public final Object totalFlow;
    public final Object receiptFlow;
    public final Object paymentFlow;
    public final Object statusFlow;
    public final Object errorFlow;
    public final Object detailsFlow;
    public final LoyaltyState loyaltyState;
    public final boolean enabled;
    public final Object balanceFlow;
    /**
     * Passed through to the screen as stored; this wrapper never calls it itself.
     */
    public final Function1 onAction;
    public final int changed;
    public final int defaultFlags;

    public FuelingDetailsScreenWrapper(MutableStateFlow pumpFlow, StateFlow fuelFlow, Store store, StateFlow priceFlow, StateFlow totalFlow, StateFlow receiptFlow, StateFlow paymentFlow, StateFlow statusFlow, StateFlow errorFlow, StateFlow detailsFlow, LoyaltyState loyaltyState, boolean enabled, StateFlow balanceFlow, Function1 onAction, int changed, int defaultFlags) {
        this.pumpFlow = pumpFlow;
        this.fuelFlow = fuelFlow;
        this.store = store;
        this.priceFlow = priceFlow;
        this.totalFlow = totalFlow;
        this.receiptFlow = receiptFlow;
        this.paymentFlow = paymentFlow;
        this.statusFlow = statusFlow;
        this.errorFlow = errorFlow;
        this.detailsFlow = detailsFlow;
        this.loyaltyState = loyaltyState;
        this.enabled = enabled;
        this.balanceFlow = balanceFlow;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the captured changed flags before updateChangedFlags adjusts them for
        // the new call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second flag word also goes through updateChangedFlags, but without bit 0 set, so it
        // gets the same adjustment as a changed word instead of being passed as stored.
        int updatedDefaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        FuelingDetailsScreenKt.FuelingDetailsScreen(this.pumpFlow, (StateFlow) this.fuelFlow, this.store, (StateFlow) this.priceFlow, (StateFlow) this.totalFlow, (StateFlow) this.receiptFlow, (StateFlow) this.paymentFlow, (StateFlow) this.statusFlow, (StateFlow) this.errorFlow, (StateFlow) this.detailsFlow, this.loyaltyState, this.enabled, (StateFlow) this.balanceFlow, this.onAction, composer, updatedChanged, updatedDefaultFlags);
        return Unit.INSTANCE;
    }
}
