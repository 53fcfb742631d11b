package androidx.compose.material3;

import kotlin.jvm.functions.Function0;

/**
 * Captures one float and returns a boxed float from one of two targets.
 */
public final class W0mqdk0R2eF2v5pGosx8q implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final float CHT5w0tniro8bBTgo0;

    public W0mqdk0R2eF2v5pGosx8q(float f, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Zero picks the first target; anything else picks the second.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return Float.valueOf(ProgressIndicatorKt.kmR9m44n3MkZe61MFQfr(this.CHT5w0tniro8bBTgo0));
            default:
                return Float.valueOf(ProgressIndicatorKt.g9mX3gNRkkK(this.CHT5w0tniro8bBTgo0));
        }
    }
}
