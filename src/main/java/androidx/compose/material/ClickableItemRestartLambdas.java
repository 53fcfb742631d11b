package androidx.compose.material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.NavigationDrawerItemColors;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.RangeSliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One Function2 serves four composables through twelve shared fields. What each slot holds depends
 * on the tag, so each constructor and its case in invoke must agree slot for slot.
 */
public final class ClickableItemRestartLambdas implements Function2 {
    // selects chip (0), menu item (1), drawer item (2) or range slider (other)
    public final int selector;
    /**
     * Holds onClick for tags 0 to 2 and the RangeSliderState for tag 3.
     */
    public final Object captured0;
    public final Modifier modifier;
    /**
     * Holds enabled for tags 0, 1 and 3, but selected for tag 2.
     */
    public final boolean flag;
    /**
     * Holds the shape for tags 0 and 2, leading content for tag 1 and slider colors for tag 3.
     */
    public final Object captured1;
    /**
     * Holds the interaction source for every tag. For tag 3 it is the start source.
     */
    public final MutableInteractionSource interactionSource;
    /**
     * Holds the border (0), trailing content (1), leading content (2) or end interaction source
     * (3).
     */
    public final Object captured2;
    /**
     * Holds the content (0), padding (1), drawer item colors (2) or start content (3).
     */
    public final Object captured4;
    /**
     * Holds the chip colors (0), menu item colors (1), trailing content (2) or end content (3).
     */
    public final Object captured3;
    /**
     * Typed as kotlin.Function so it can hold a Function2 (leading content, text or label for tags
     * 0 to 2) or the Function3 track content for tag 3.
     */
    public final Function lambda;
    public final int changed;
    public final int defaults;

    public ClickableItemRestartLambdas(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, Shape shape, BorderStroke border, ChipColors chipColors, Function2 leadingContent, Function3 content, int changed, int defaults) {
        this.selector = 0;
        this.captured0 = onClick;
        this.modifier = modifier;
        this.flag = enabled;
        this.interactionSource = interactionSource;
        this.captured1 = shape;
        this.captured2 = border;
        this.captured3 = chipColors;
        this.lambda = leadingContent;
        this.captured4 = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ClickableItemRestartLambdas(Function2 text, Function0 onClick, Modifier modifier, Function2 leadingContent, Function2 trailingContent, boolean enabled, MenuItemColors menuItemColors, PaddingValues paddingValues, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.selector = 1;
        this.lambda = text;
        this.captured0 = onClick;
        this.modifier = modifier;
        this.captured1 = leadingContent;
        this.captured2 = trailingContent;
        this.flag = enabled;
        this.captured3 = menuItemColors;
        this.captured4 = paddingValues;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ClickableItemRestartLambdas(Function2 label, boolean selected, Function0 onClick, Modifier modifier, Function2 leadingContent, Function2 trailingContent, Shape shape, NavigationDrawerItemColors drawerItemColors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.selector = 2;
        this.lambda = label;
        this.flag = selected;
        this.captured0 = onClick;
        this.modifier = modifier;
        this.captured2 = leadingContent;
        this.captured3 = trailingContent;
        this.captured1 = shape;
        this.captured4 = drawerItemColors;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ClickableItemRestartLambdas(RangeSliderState rangeSliderState, Modifier modifier, boolean enabled, androidx.compose.material3.SliderColors sliderColors, MutableInteractionSource startInteractionSource, MutableInteractionSource endInteractionSource, Function3 startContent, Function3 endContent, Function3 trackContent, int changed, int defaults) {
        this.selector = 3;
        this.captured0 = rangeSliderState;
        this.modifier = modifier;
        this.flag = enabled;
        this.captured1 = sliderColors;
        this.interactionSource = startInteractionSource;
        this.captured2 = endInteractionSource;
        this.captured4 = startContent;
        this.captured3 = endContent;
        this.lambda = trackContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // If a constructor moves a value to another slot without the matching cast here, the
        // ClassCastException shows up on the first invoke, not at construction. The constructors
        // set only 0 to 3, so the default case handles only tag 3.
        switch (this.selector) {
            case 0:
                Function0 onClick = (Function0) this.captured0;
                Shape shape = (Shape) this.captured1;
                BorderStroke borderStroke = (BorderStroke) this.captured2;
                ChipColors chipColors = (ChipColors) this.captured3;
                return ChipKt.kZDwBPcSM1QPWcFcEELASOT(onClick, this.modifier, this.flag, this.interactionSource, shape, borderStroke, chipColors, (Function2) this.lambda, (Function3) this.captured4, this.changed, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return androidx.compose.material3.AndroidMenu_androidKt.yKTFX3r5ILcZbsNCn4MUds((Function2) this.lambda, (Function0) this.captured0, this.modifier, (Function2) this.captured1, (Function2) this.captured2, this.flag, (MenuItemColors) this.captured3, (PaddingValues) this.captured4, this.interactionSource, this.changed, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return NavigationDrawerKt.TCmPgUaA7vtxjIhIBGNvkZSj((Function2) this.lambda, this.flag, (Function0) this.captured0, this.modifier, (Function2) this.captured2, (Function2) this.captured3, (Shape) this.captured1, (NavigationDrawerItemColors) this.captured4, this.interactionSource, this.changed, this.defaults, (Composer) composer, ((Integer) changed).intValue());
            default:
                RangeSliderState rangeSliderState = (RangeSliderState) this.captured0;
                androidx.compose.material3.SliderColors sliderColors = (androidx.compose.material3.SliderColors) this.captured1;
                MutableInteractionSource endInteractionSource = (MutableInteractionSource) this.captured2;
                Function3 startContent = (Function3) this.captured4;
                Function3 endContent = (Function3) this.captured3;
                return androidx.compose.material3.SliderKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(rangeSliderState, this.modifier, this.flag, sliderColors, this.interactionSource, endInteractionSource, startContent, endContent, (Function3) this.lambda, this.changed, this.defaults, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
