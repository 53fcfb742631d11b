package androidx.compose.material;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Each invoke replays one slider call with the arguments captured here, plus the Composer and
 * Integer passed to invoke. The tag picks both the library call and the SliderColors type.
 */
public final class SliderRestartLambdas implements Function2 {
    // 0 renders the material slider, anything else the material3 slider
    public final int selector;
    public final float value;
    public final Function1 onChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final ClosedFloatingPointRange range;
    public final int steps;
    public final Function0 onChangeFinished;
    public final MutableInteractionSource interactionSource;
    /**
     * Holds either material or material3 SliderColors. Only the tag says which, so invoke must
     * cast by tag, never by the value.
     */
    public final Object colors;
    public final int changed;
    public final int defaults;

    /**
     * Material variant: interactionSource comes before colors here, matching the order case 0
     * passes them.
     */
    public SliderRestartLambdas(float value, Function1 onChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange range, int steps, Function0 onChangeFinished, MutableInteractionSource interactionSource, SliderColors colors, int changed, int defaults) {
        this.selector = 0;
        this.value = value;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onChangeFinished = onChangeFinished;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Material3 variant: colors come before interactionSource, the order the material3 call takes.
     * Overload resolution on the colors type is what sets the tag.
     */
    public SliderRestartLambdas(float value, Function1 onChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange range, int steps, Function0 onChangeFinished, androidx.compose.material3.SliderColors colors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.selector = 1;
        this.value = value;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onChangeFinished = onChangeFinished;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                SliderColors colors = (SliderColors) this.colors;
                // The second argument must be a non-null Integer, since unboxing null throws
                // NullPointerException. The stored changed and defaults are forwarded unchanged.
                return SliderKt.elcB6T4ns8i5VPj4BHYpvoYoO8(this.value, this.onChange, this.modifier, this.enabled, this.range, this.steps, this.onChangeFinished, this.interactionSource, colors, this.changed, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            default:
                androidx.compose.material3.SliderColors material3Colors = (androidx.compose.material3.SliderColors) this.colors;
                return androidx.compose.material3.SliderKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.value, this.onChange, this.modifier, this.enabled, this.range, this.steps, this.onChangeFinished, material3Colors, this.interactionSource, this.changed, this.defaults, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
