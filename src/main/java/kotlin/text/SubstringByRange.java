package kotlin.text;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * One-argument function bound to one CharSequence. Each call passes that sequence and the given
 * IntRange to a helper.
 */
public final class SubstringByRange implements Function1 {
    public final int selector;
    public final CharSequence input;

    public SubstringByRange(int i, CharSequence charSequence) {
        this.selector = i;
        this.input = charSequence;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // The argument must be an IntRange, or the cast throws ClassCastException.
                return StringsKt__StringsKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.input, (IntRange) obj);
            default:
                return StringsKt__StringsKt.RHA4mtXhF1RhOeZTP2GC6w(this.input, (IntRange) obj);
        }
    }
}
