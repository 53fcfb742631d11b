package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns a boolean from a static ScrollState method for the captured state, boxed
 * as Boolean.
 */
public final class G8xFSuOzv7C implements Function0 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final ScrollState CHT5w0tniro8bBTgo0;

    public G8xFSuOzv7C(ScrollState scrollState, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 selects kZDwBPcSM1QPWcFcEELASOT; any other value selects i02IFpfWzi4g4f8nQ.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return Boolean.valueOf(ScrollState.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0));
            default:
                return Boolean.valueOf(ScrollState.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0));
        }
    }
}
