/*
 * Binds a Compose MutableState holding a Boolean to a no-argument action. The branch fixed at
 * construction decides whether invoke forces the value to false or inverts it. Because the write
 * goes through setValue, composables reading the state see the change.
 */
package com.fenbenix.chevron.feature.offers.details.views;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagToggleAction implements Function0 {
    public final MutableState state;
    /**
     * Branches 0, 1, 3, 4 and 5 write false. Branches 2, 6 and 7, plus any other value including
     * negatives, invert the current value.
     */
    public final int branch;

    public FlagToggleAction(MutableState mutableState, int branch) {
        this.branch = branch;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Some branches clear the flag, the others flip it.
        switch (branch) {
            case 0: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                final MutableState state = this.state;
                // Inverting unboxes the current value, so the state must already hold a non-null
                // Boolean. For example, true becomes false, and a second call restores true.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 3: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                final MutableState state = this.state;
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            case 7: {
                final MutableState state = this.state;
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            default: {
                final MutableState state = this.state;
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            }
        }
    }
}
