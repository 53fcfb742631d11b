package kotlin.text;

import kotlin.jvm.functions.Function0;

/**
 * Holds no state; every invoke delegates straight to CharDirectionality.
 */
public final class T7LL1UKyvv1NeX0 implements Function0 {
    @Override
    public final Object invoke() {
        return CharDirectionality.vfX77dt6KY9w8();
    }
}
