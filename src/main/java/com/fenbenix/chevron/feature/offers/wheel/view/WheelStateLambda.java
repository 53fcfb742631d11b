/*
 * Derives a value from the wheel's phase each time it is invoked: type 0 reports whether the wheel
 * has left Idle, and any other type returns the phase itself.
 */
package com.fenbenix.chevron.feature.offers.wheel.view;

import kotlin.jvm.functions.Function0;

public final class WheelStateLambda implements Function0 {

    /**
     * Any value other than 0 returns the phase instead of the boolean.
     */
    public final int type;
    public final GameWheelViewState state;

    public WheelStateLambda(GameWheelViewState gameWheelViewState, int i) {
        this.type = i;
        this.state = gameWheelViewState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Boolean.valueOf(this.state.phase.getValue() != GameWheelViewState.State.Idle);
            default:
                return (GameWheelViewState.State) this.state.phase.getValue();
        }
    }
}
