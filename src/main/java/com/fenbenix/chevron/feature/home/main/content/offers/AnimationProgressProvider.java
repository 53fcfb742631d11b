/*
 * Reads a Lottie animation's current value and returns it boxed as a Float each time it is
 * invoked; nothing is cached, so every call sees the latest value.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import com.airbnb.lottie.compose.LottieAnimatable;
import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.jvm.functions.Function0;

public final class AnimationProgressProvider implements Function0 {
    public final int variant;
    public final LottieAnimationState animationState;

    /**
     * The animatable is held through its LottieAnimationState type, which is all invoke needs.
     */
    public AnimationProgressProvider(LottieAnimatable lottieAnimatable, int variant) {
        this.variant = variant;
        this.animationState = lottieAnimatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant reads the current animation value
        return Float.valueOf(((Number) this.animationState.getValue()).floatValue());
    }
}
