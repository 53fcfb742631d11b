/*
 * Runs one of three small actions chosen by kind, reading its two stored objects through casts
 * that must match that kind.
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

public final class SwitchedAction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchedAction0(int kind0, Object first0, Object second0) {
        this.kind = kind0;
        this.first = first0;
        this.second = second0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 expects first to be a Function1 and second a String, and returns Unit after
            // the call.
            case 0 -> {
                ((Function1) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            }
            case 1 -> {
                // Kind 1 pairs the current int and float state values, boxed as Integer and Float.
                return TuplesKt.to(((MutableIntState) this.first).getIntValue(), ((MutableFloatState) this.second).getFloatValue());
            }
            // Any kind other than 0 and 1 lands here; with scroll value 100, viewport 800 and
            // offset y 500 the pair is (100, 400).
            default -> {
                // Pair of (scroll offset, visible bottom edge minus the tracked item's y offset)
                return TuplesKt.to(Integer.valueOf(((ScrollState) this.first).getValue()), (((ScrollState) this.first).getValue() + ((ScrollState) this.first).getViewportSize()) - IntOffset.getY_impl(((IntOffset) ((State) this.second).getValue()).unbox_impl()));
            }
        }
    }
}
