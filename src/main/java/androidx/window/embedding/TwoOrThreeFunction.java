/*
 * Maps an Integer to Boolean true only for 2 or 3, so 1 or 4 give false.
 */
package androidx.window.embedding;

import androidx.window.extensions.core.util.function.Function;

public final class TwoOrThreeFunction implements Function {
    @Override // androidx.window.extensions.core.util.function.Function
    public final Object apply(Object obj) {
        // A null argument throws NullPointerException when unboxed.
        int intValue = ((Integer) obj).intValue();
        return Boolean.valueOf(intValue == 2 || intValue == 3);
    }
}
