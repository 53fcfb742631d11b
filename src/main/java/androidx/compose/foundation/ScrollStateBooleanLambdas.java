package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns a boolean from a static ScrollState method for the captured state, boxed
 * as Boolean.
 */
public final class ScrollStateBooleanLambdas implements Function0 {
    // selects the lambda body run by invoke
    public final int selector;
    public final ScrollState state;

    public ScrollStateBooleanLambdas(ScrollState scrollState, int i) {
        this.selector = i;
        this.state = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 selects kZDwBPcSM1QPWcFcEELASOT; any other value selects i02IFpfWzi4g4f8nQ.
        switch (this.selector) {
            case 0:
                return Boolean.valueOf(ScrollState.kZDwBPcSM1QPWcFcEELASOT(this.state));
            default:
                return Boolean.valueOf(ScrollState.i02IFpfWzi4g4f8nQ(this.state));
        }
    }
}
