/*
 * Supplies a no-argument function that builds the character directionality map by delegating to
 * CharDirectionality.
 */
package kotlin.text;

import kotlin.jvm.functions.Function0;

public final class DirectionalityMapInitializer implements Function0 {
    @Override
    public final Object invoke() {
        return CharDirectionality.directionalityMap_delegate$lambda$0();
    }
}
