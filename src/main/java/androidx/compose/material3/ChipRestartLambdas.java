/*
 * Captures a chip's arguments once, at construction, and forwards them unchanged on every
 * invoke(). Only the Composer and int are new on each call. invoke() casts its two untyped
 * arguments and returns whatever the chosen ChipKt function returns. All fields are final, so
 * repeated invocations pass identical captured values.
 */
package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that replays its captured chip values, plus the Composer and int given to invoke(),
 * into a ChipKt function chosen by selector.
 */
public final class ChipRestartLambdas implements Function2 {
    /**
     * $$changed, $$changed1 and $$default are stored as given and passed in the same positions to
     * both ChipKt targets; this class never reads or alters their bits.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final ChipBorder $border;
    public final ChipColors $colors;
    public final Function2 $content;
    public final boolean $enabled;
    public final ChipElevation $elevation;
    public final Function2 $leadingIcon;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    public final Function2 $trailingIcon;
    // Selects which ChipKt function invoke() delegates to.
    public final int selector;

    /**
     * Parameter order matches the argument order of both ChipKt calls, with switchField going only
     * to selector; swapping two same-typed parameters, such as the Function2 values, would still
     * compile but deliver them in the wrong slots.
     */
    public ChipRestartLambdas(Function0 onClick, Function2 content, Modifier modifier, boolean enabled, Function2 leadingIcon, Function2 trailingIcon, Shape shape, ChipColors colors, ChipElevation elevation, ChipBorder border, MutableInteractionSource interactionSource, int changed, int changed1, int defaultFlags, int switchField) {
        this.selector = switchField;
        this.$onClick = onClick;
        this.$content = content;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$shape = shape;
        this.$colors = colors;
        this.$elevation = elevation;
        this.$border = border;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only selector 0 reaches TCmPgUaA7vtxjIhIBGNvkZSj; every other value, for example 1 or
        // -3, falls to default and reaches v9MehyPMy65zYofpenHU.
        switch (this.selector) {
            case 0: {
                // The cast throws ClassCastException unless composerArg is a Composer, and
                // unboxing a null changedArg throws NullPointerException; the default branch has
                // the same requirement.
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ChipKt.TCmPgUaA7vtxjIhIBGNvkZSj(this.$onClick, this.$content, this.$modifier, this.$enabled, this.$leadingIcon, this.$trailingIcon, this.$shape, this.$colors, this.$elevation, this.$border, this.$interactionSource, this.$$changed, this.$$changed1, this.$$default, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ChipKt.v9MehyPMy65zYofpenHU(this.$onClick, this.$content, this.$modifier, this.$enabled, this.$leadingIcon, this.$trailingIcon, this.$shape, this.$colors, this.$elevation, this.$border, this.$interactionSource, this.$$changed, this.$$changed1, this.$$default, composer, intValue);
            }
        }
    }
}
