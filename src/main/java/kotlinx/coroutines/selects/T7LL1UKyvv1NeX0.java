package kotlinx.coroutines.selects;

import kotlin.Unit;

/**
 * When run, hands the captured OnTimeout clause and Unit to the select instance.
 */
public final class T7LL1UKyvv1NeX0 implements Runnable {
    public final SelectInstance u058O9bVCQ9;
    public final OnTimeout j3x39JQmCYcwx0X;

    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        this.u058O9bVCQ9.fxriMANXs7IXNuU21nmDHlWY(this.j3x39JQmCYcwx0X, unit);
    }

    public T7LL1UKyvv1NeX0(SelectInstance selectInstance, OnTimeout onTimeout) {
        this.u058O9bVCQ9 = selectInstance;
        this.j3x39JQmCYcwx0X = onTimeout;
    }
}
