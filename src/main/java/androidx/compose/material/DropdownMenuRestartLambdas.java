/*
 * Stores the arguments of either a dropdown menu call or a slider-defaults call, and replays them
 * when invoked with a Composer and an Integer. The two constructors fill the same Object fields
 * with different types. The nine-argument constructor fixes kind at 2 and stores slider values;
 * the ten-argument one takes kind from the caller and stores menu values. invoke casts each Object
 * field back to the type its branch expects, so the stored kind must agree with the constructor
 * that filled the fields.
 */
package androidx.compose.material;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DropdownMenuRestartLambdas implements Function2 {
    public final int kind;
    /**
     * Holds the SliderDefaults for kind 2 and the Function0 for kinds 0 and 1.
     */
    public final Object dirtyStates;
    /**
     * Holds the ScrollState for menus and the MutableInteractionSource for the slider.
     */
    public final Object interactionSource;
    /**
     * Holds the PopupProperties for menus and the SliderState for the slider.
     */
    public final Object state;
    public final Modifier modifier;
    /**
     * Holds the Function3 for menus and the SliderColors for the slider.
     */
    public final Object style;
    /**
     * Passed as the first argument of both menu calls but as the sixth argument of the slider
     * call.
     */
    public final boolean content;
    public final long offset;
    public final int flags;
    public final int defaultFlags;

    public DropdownMenuRestartLambdas(androidx.compose.material3.SliderDefaults defaults,
            MutableInteractionSource interactionSource, SliderState state, Modifier modifier,
            androidx.compose.material3.SliderColors style, boolean content, long offset, int flags,
            int defaultFlags) {
        // 2 is the only value this constructor produces, so its fields always reach the default
        // branch, whose casts match the types stored here.
        kind = 2;
        dirtyStates = defaults;
        this.interactionSource = interactionSource;
        this.state = state;
        this.modifier = modifier;
        this.style = style;
        this.content = content;
        this.offset = offset;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    public DropdownMenuRestartLambdas(boolean content, Function0 function, Modifier modifier, long offset, ScrollState scrollState,
            PopupProperties properties, Function3 style, int flags, int defaultFlags, int kind) {
        // Only 0 and 1 match the stored types. Any other value sends these menu fields to the
        // slider branch, whose casts expect slider types.
        this.kind = kind;
        this.content = content;
        dirtyStates = function;
        this.modifier = modifier;
        this.offset = offset;
        interactionSource = scrollState;
        state = properties;
        this.style = style;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kinds 0 and 1 are dropdown menus, anything else the slider track
        switch (kind) {
            case 0:
                {
                    Function0 function = (Function0) dirtyStates;
                    ScrollState scrollState = (ScrollState) this.interactionSource;
                    PopupProperties properties = (PopupProperties) state;
                    Function3 style = (Function3) this.style;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return AndroidMenu_androidKt.i02IFpfWzi4g4f8nQ(content, function, modifier,
                            offset, scrollState, properties, style,
                            flags, defaultFlags, composer, intValue);
                }
            case 1:
                {
                    Function0 function = (Function0) dirtyStates;
                    ScrollState scrollState = (ScrollState) this.interactionSource;
                    PopupProperties properties = (PopupProperties) state;
                    Function3 style = (Function3) this.style;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return androidx.compose.material3.AndroidMenu_androidKt.V9NTIGhHpHfIy(content, function,
                            modifier, offset, scrollState, properties,
                            style, flags, defaultFlags,
                            composer, intValue);
                }
            default:
                {
                    androidx.compose.material3.SliderDefaults defaults = (androidx.compose.material3.SliderDefaults) dirtyStates;
                    MutableInteractionSource interactionSource = (MutableInteractionSource) this.interactionSource;
                    SliderState sliderState = (SliderState) state;
                    androidx.compose.material3.SliderColors colors = (androidx.compose.material3.SliderColors) this.style;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return androidx.compose.material3.SliderDefaults.elcB6T4ns8i5VPj4BHYpvoYoO8(defaults,
                            interactionSource, sliderState, modifier, colors, content,
                            offset, flags, defaultFlags, composer, intValue);
                }
        }
    }
}
