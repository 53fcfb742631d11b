package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns a Float read from the captured ScrollNode, boxed.
 */
public final class Mv8cUeqvOfpCGT4YXBUJ06c51 implements Function0 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final ScrollNode CHT5w0tniro8bBTgo0;

    public Mv8cUeqvOfpCGT4YXBUJ06c51(ScrollNode scrollNode, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = scrollNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls V9NTIGhHpHfIy; every other value calls yKTFX3r5ILcZbsNCn4MUds.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return Float.valueOf(ScrollNode.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0));
            default:
                return Float.valueOf(ScrollNode.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0));
        }
    }
}
