package androidx.activity.compose;

import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * One Function2 that serves two back handler composables. Both receive the same four captured
 * values, forwarded in the same order.
 */
public final class eFStIQmzxd4oDsr implements Function2 {
    // Selects which back handler composable this shared lambda calls.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Function2 ChxrDXwfV9GpGACFfwzSerroOi;
    public final boolean CHT5w0tniro8bBTgo0;
    public final int djGwyPFZSkW;
    public final int cPAiZQrmm9lilJV;

    /**
     * The selector is the last argument. The boolean, the function and both ints are stored
     * unchanged for the call.
     */
    public eFStIQmzxd4oDsr(boolean z, Function2 function2, int i, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i3;
        this.CHT5w0tniro8bBTgo0 = z;
        this.ChxrDXwfV9GpGACFfwzSerroOi = function2;
        this.djGwyPFZSkW = i;
        this.cPAiZQrmm9lilJV = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Every selector other than 0 goes to the BackHandler_androidKt call.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return PredictiveBackHandlerKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, composer, ((Integer) obj2).intValue());
            default:
                return BackHandler_androidKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, composer, ((Integer) obj2).intValue());
        }
    }
}
