/*
 * A one-argument function whose selector, fixed at construction, routes its input to one of four
 * string helpers. Selectors 0 to 2 each have their own case, and any other value uses the last
 * one.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class StringTransformLambda implements Function1 {
    public final int selector;

    public StringTransformLambda(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Only selector 0 casts to String. The other selectors accept any CharSequence, so
                // this case is narrower.
                return StringsKt__IndentKt.getIndentFunction$lambda$0$StringsKt__IndentKt((String) obj);
            case 1:
                return StringsKt___StringsKt.elcB6T4ns8i5VPj4BHYpvoYoO8((CharSequence) obj);
            case 2:
                return StringsKt___StringsKt.eHzqX7rDT0kj1tYfz((CharSequence) obj);
            // Selector 3, or any other unmatched value, lands here.
            default:
                return StringsKt___StringsKt.ezWsSs8M4uam9PCV1dQ4bMiV6M((CharSequence) obj);
        }
    }
}
