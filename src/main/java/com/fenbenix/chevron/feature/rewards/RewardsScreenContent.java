/*
 * A recomposition lambda that calls one of two screen composables again, chosen by the variant. It
 * passes the state flow and action callback captured at construction, uses the composer it is
 * given, ignores its second argument and returns Unit.
 */
package com.fenbenix.chevron.feature.rewards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class RewardsScreenContent implements Function2 {
    // 0 recomposes the rewards list screen, anything else the active voucher details screen
    public final int variant;
    public final Object state;
    public final Function0 onAction;
    public final int changed;

    /**
     * The StateFlow is kept as a plain Object in state, so both branches cast it back to StateFlow
     * before calling their screen.
     */
    public RewardsScreenContent(StateFlow stateFlow, Function0 function0, int changed, int variant) {
        this.variant = variant;
        this.state = stateFlow;
        this.onAction = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        switch (variant) {
            case 0:
                {
                    // ORing 1 into the captured flags sets the low bit, which Compose reads as a
                    // forced recomposition of this call. For example, a changed value of 6 becomes
                    // 7 before updateChangedFlags.
                    int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    RewardsListScreenKt.RewardsListScreen((StateFlow) this.state, this.onAction, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ActiveVoucherDetailsScreenKt.ActiveVoucherDetailsScreen((StateFlow) this.state, this.onAction, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
