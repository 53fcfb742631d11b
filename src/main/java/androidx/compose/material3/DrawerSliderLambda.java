/*
 * Stores the arguments of either a modal navigation drawer call or a slider thumb call so the call
 * can be repeated with a new Composer and int. Each constructor fixes switchIndex and writes into
 * shared fields. Several of these fields are loosely typed because they hold different types per
 * branch, and invoke casts them back.
 */
package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Restart lambda shared by the modal drawer and the slider thumb; switchIndex selects which one is re-invoked.
public final class DrawerSliderLambda implements Function2 {
    public final int flags;
    public final boolean enabled;
    public final int steps;
    public final int switchIndex;
    public final Modifier modifier;
    /**
     * Holds a DrawerState for branch 0 and SliderColors for branch 1. sliderDefaults and
     * interactionSource likewise hold a Function2 in the drawer branch.
     */
    public final Object colors;
    public final Object interactionSource;
    public final Object sliderDefaults;
    public final long longArg;

        public DrawerSliderLambda(final Function2 imagePainter,
                final Modifier modifier,
                final DrawerState navigationOption,
                final boolean scanner,
                final long onImportClick, final Function2 shape, final int state, final int color) {
            this.switchIndex = 0;
            this.sliderDefaults = imagePainter;
            this.modifier = modifier;
            this.colors = navigationOption;
            this.enabled = scanner;
            // The long is passed on unchanged as the fifth argument of the drawer restart, the
            // same position onValueChange takes in the thumb restart.
            this.longArg = onImportClick;
            this.interactionSource = shape;
            this.steps = state;
            this.flags = color;
        }


    public DrawerSliderLambda(SliderDefaults database,
                              MutableInteractionSource interactionSource,
                              Modifier modifier,
                              SliderColors appearance,
                              boolean enabled,
                              long onValueChange, int steps, int flags) {
        this.switchIndex = 1;
        this.sliderDefaults = database;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.colors = appearance;
        this.enabled = enabled;
        this.longArg = onValueChange;
        this.steps = steps;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.switchIndex) {
            case 0: {
                return NavigationDrawerKt.restartModalNavigationDrawer((Function2)this.sliderDefaults, this.modifier, (DrawerState)this.colors, this.enabled, this.longArg, (Function2)this.interactionSource, this.steps, this.flags, (Composer)composer, (int)flags);
            }
            default: {
                return SliderDefaults.restartThumb((SliderDefaults)this.sliderDefaults, (MutableInteractionSource)this.interactionSource, this.modifier, (SliderColors)this.colors, this.enabled, this.longArg, this.steps, this.flags, (Composer)composer, (int)flags);
            }
        }
    }
}
