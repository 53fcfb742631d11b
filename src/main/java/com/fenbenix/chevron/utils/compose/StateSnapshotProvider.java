/*
 * Produces a value on demand from two captured objects. kind chooses among three cases: a string
 * callback, an (int, float) pair read from two mutable states, or a pair that describes a scroll
 * range.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.IntOffset;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateSnapshotProvider implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public StateSnapshotProvider(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // kind selects how first/second are interpreted
        switch (this.kind) {
            // The casts depend on kind, so objects of the wrong type for the chosen kind throw
            // ClassCastException.
            case 0: 
                ((Function1) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            case 1: 
                return TuplesKt.to(Integer.valueOf(((MutableIntState) this.first).getIntValue()), Float.valueOf(((MutableFloatState) this.second).getFloatValue()));
            default: 
                ScrollState s1 = (ScrollState) this.first;
                State s2 = (State) this.second;
                // Any kind other than 0 or 1 ends up here. For example, a scroll value of 300, a
                // viewport of 800 and an offset whose y is 100 give the pair (300, 1000).
                return TuplesKt.to(Integer.valueOf(s1.getValue()), Integer.valueOf((s1.getValue() + s1.getViewportSize()) - IntOffset.getY_impl(((IntOffset) s2.getValue()).unbox_impl())));
        }
    }

}
