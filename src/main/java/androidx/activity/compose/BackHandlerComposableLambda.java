package androidx.activity.compose;

import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * One Function2 that serves two back handler composables. Both receive the same four captured
 * values, forwarded in the same order.
 */
public final class BackHandlerComposableLambda implements Function2 {
    // Selects which back handler composable this shared lambda calls.
    public final int selector;
    public final Function2 onBack;
    public final boolean enabled;
    public final int changed;
    public final int defaultFlags;

    /**
     * The selector is the last argument. The boolean, the function and both ints are stored
     * unchanged for the call.
     */
    public BackHandlerComposableLambda(boolean z, Function2 function2, int i, int i2, int i3) {
        this.selector = i3;
        this.enabled = z;
        this.onBack = function2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Every selector other than 0 goes to the BackHandler_androidKt call.
        switch (this.selector) {
            case 0:
                return PredictiveBackHandlerKt.PredictiveBackHandler$lambda$7(this.enabled, this.onBack, this.changed, this.defaultFlags, composer, ((Integer) obj2).intValue());
            default:
                return BackHandler_androidKt.PredictiveBackHandler$lambda$1(this.enabled, this.onBack, this.changed, this.defaultFlags, composer, ((Integer) obj2).intValue());
        }
    }
}
