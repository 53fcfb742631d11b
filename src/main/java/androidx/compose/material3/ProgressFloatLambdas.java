package androidx.compose.material3;

import kotlin.jvm.functions.Function0;

/**
 * Captures one float and returns a boxed float from one of two targets.
 */
public final class ProgressFloatLambdas implements Function0 {
    public final int selector;
    public final float value;

    public ProgressFloatLambdas(float f, int i) {
        this.selector = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Zero picks the first target; anything else picks the second.
        switch (this.selector) {
            case 0:
                return Float.valueOf(ProgressIndicatorKt.kmR9m44n3MkZe61MFQfr(this.value));
            default:
                return Float.valueOf(ProgressIndicatorKt.g9mX3gNRkkK(this.value));
        }
    }
}
