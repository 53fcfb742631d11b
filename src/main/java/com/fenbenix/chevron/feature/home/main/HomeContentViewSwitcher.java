/*
 * Restarts one of four composables that take a modifier and a StateFlow when Compose re-runs a
 * recompose scope. The constructor captures the modifier, the flow, the incoming changed flags and
 * a variant. Invoke casts the flow back to StateFlow and hands it, with the same modifier and
 * adjusted flags, to the wallet container view or to one of three age-verification navigation
 * handlers.
 */
package com.fenbenix.chevron.feature.home.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

// Recomposition callback for composables taking a modifier and a StateFlow, selected by variant.
public final class HomeContentViewSwitcher implements Function2 {
    /**
     * Typed as Object, but only the constructor assigns it, from a StateFlow parameter, so the
     * casts in invoke hold.
     */
    public final Object flow;
    public final int changed;
    public final Modifier modifier;
    /**
     * 0 to 2 choose fixed targets, and every other value, including negatives, reaches the full
     * identity verification handler.
     */
    public final int variant;

    public HomeContentViewSwitcher(Modifier modifier, StateFlow stateFlow, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.flow = stateFlow;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                // Setting bit 0 with changed | 1 forces the restarted call. For example, changed 6
                // becomes 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StateFlow goneToHomeChannel = (StateFlow) this.flow;
                HomeWalletContainerViewKt.HomeWalletContainerView(this.modifier, goneToHomeChannel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StateFlow dobEnterNavigationChannel = (StateFlow) this.flow;
                AgeVerificationScreenKt.DobEnterNavigationHandler(this.modifier, dobEnterNavigationChannel, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StateFlow goneToCheckLocationNavigationChannel = (StateFlow) this.flow;
                AgeVerificationScreenKt.CheckLocationNavigationHandler(this.modifier, goneToCheckLocationNavigationChannel, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StateFlow fullIdentityVerificationNavigationChannel = (StateFlow) this.flow;
                AgeVerificationScreenKt.FullIdentityVerificationNavigationHandler(this.modifier, fullIdentityVerificationNavigationChannel, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
