/*
 * Replays one of three full-screen composables, chosen by kind: the message center, the restricted
 * offers enrollment screen or the wheel offer screen. All three take two StateFlows and an action
 * callback, so a single constructor serves them all, and the branches of invoke differ only in
 * which function they call.
 */
package com.fenbenix.chevron.feature.inbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentScreenKt;
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class InboxScreenComposable implements Function2 {
    /**
     * Set only from the constructor's last argument; 0 and 1 pick the first two screens, and any
     * other value picks the wheel offer screen.
     */
    public final int kind;
    /**
     * Both flows go in the same order to whichever screen is chosen, so each slot carries the
     * matching flow for that screen.
     */
    public final Object messages;
    public final Object state;
    public final Function1 onAction;
    public final int changedBits;

    public InboxScreenComposable(StateFlow stateFlow, StateFlow stateFlow2, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.messages = stateFlow;
        this.state = stateFlow2;
        this.onAction = function1;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 forces the body to rerun; each branch computes the flags the same way.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MessageCenterScreenKt.MessageCenterScreen((StateFlow) this.messages, (StateFlow) this.state, this.onAction, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RestrictedOffersEnrollmentScreenKt.RestrictedOffersEnrollmentScreen((StateFlow) this.messages, (StateFlow) this.state, this.onAction, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                WheelOfferScreenKt.WheelOfferScreen((StateFlow) this.messages, (StateFlow) this.state, this.onAction, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
