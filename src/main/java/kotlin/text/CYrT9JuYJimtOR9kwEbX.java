package kotlin.text;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * One-argument function bound to one CharSequence. Each call passes that sequence and the given
 * IntRange to a helper.
 */
public final class CYrT9JuYJimtOR9kwEbX implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final CharSequence CHT5w0tniro8bBTgo0;

    public CYrT9JuYJimtOR9kwEbX(int i, CharSequence charSequence) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = charSequence;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // The argument must be an IntRange, or the cast throws ClassCastException.
                return StringsKt__StringsKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, (IntRange) obj);
            default:
                return StringsKt__StringsKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, (IntRange) obj);
        }
    }
}
