/*
 * Holds the arguments of a scroll-toggle lazy list call or an outlined icon toggle button call,
 * and replays them as a two-argument function that receives the Composer and an Integer at invoke
 * time. Both constructors write into the same generic fields, but the toggle-button constructor
 * reorders them: enabled holds its checked flag and flag holds its enabled flag. The selector
 * decides which composable receives the values and which casts are applied, so it must match the
 * constructor used.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorAction implements Function2 {
    // Chooses which composable invoke() calls with the captured arguments.
    public final int selector;
    public final Modifier modifier;
    public final Object state;
    public final Object paddingValues;
    public final boolean enabled;
    public final Object primaryStyle;
    public final Object secondaryStyle;
    public final Object behavior;
    /**
     * Holds userScrollEnabled for the list shapes and the button's enabled flag for the toggle
     * button.
     */
    public final boolean flag;
    /**
     * Holds the list content function for selectors 0 and 1 and the checked-change callback for
     * the toggle button. No branch casts it.
     */
    public final Function1 onToggle;
    public final int changed;
    public final int defaultFlags;

    /**
     * Selector 0 builds a column and 1 builds a row. The userScrollEnabled flag is stored in flag
     * and the content function in onToggle.
     */
    public ErrorAction(Modifier modifier, LazyListState state, PaddingValues values, boolean reverseLayout,
            Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean userScrollEnabled,
            Function1 content, int changed, int defaultFlags, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.state = state;
        paddingValues = values;
        enabled = reverseLayout;
        primaryStyle = arrangement;
        secondaryStyle = alignment;
        behavior = flingBehavior;
        flag = userScrollEnabled;
        onToggle = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes the selector at 2, which reaches the default branch. state holds the shape,
     * paddingValues the colors, primaryStyle the border, secondaryStyle the interaction source and
     * behavior the two-argument content.
     */
    public ErrorAction(boolean checked, Function1 onCheckedChange, Modifier modifier,
            boolean enabled, Shape shape, IconToggleButtonColors colors, BorderStroke border,
            MutableInteractionSource source, Function2 content, int changed,
            int defaultFlags) {
        selector = 2;
        this.enabled = checked;
        onToggle = onCheckedChange;
        this.modifier = modifier;
        flag = enabled;
        state = shape;
        paddingValues = colors;
        primaryStyle = border;
        secondaryStyle = source;
        behavior = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * o must be the Composer and o1 an Integer. The chosen composable's result is returned
     * unchanged.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (selector) {
            case 0:
                {
                    LazyListState listState = (LazyListState) state;
                    PaddingValues padding = (PaddingValues) paddingValues;
                    Arrangement.Vertical arrangement = (Arrangement.Vertical) primaryStyle;
                    Alignment.Horizontal alignment = (Alignment.Horizontal) secondaryStyle;
                    FlingBehavior flingBehavior = (FlingBehavior) behavior;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // flag and onToggle are passed after the fling behavior, so the list receives
                    // its scroll flag and then its content function.
                    return LazyDslKt.lazyColumnWithScrollToggle(modifier, listState, padding, enabled,
                            arrangement, alignment, flingBehavior, flag,
                            onToggle, changed, defaultFlags,
                            composer, intValue);
                }
            case 1:
                {
                    LazyListState listState = (LazyListState) state;
                    PaddingValues padding = (PaddingValues) paddingValues;
                    Arrangement.Horizontal arrangement = (Arrangement.Horizontal) primaryStyle;
                    Alignment.Vertical alignment = (Alignment.Vertical) secondaryStyle;
                    FlingBehavior flingBehavior = (FlingBehavior) behavior;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return LazyDslKt.lazyRowWithScrollToggle(modifier, listState, padding, enabled,
                            arrangement, alignment, flingBehavior, flag,
                            onToggle, changed, defaultFlags,
                            composer, intValue);
                }
            // Reached by selector 2 from the toggle-button constructor and by any other value
            // outside 0 and 1.
            default:
                {
                    Shape shape = (Shape) state;
                    IconToggleButtonColors colors = (IconToggleButtonColors) paddingValues;
                    BorderStroke border = (BorderStroke) primaryStyle;
                    MutableInteractionSource source = (MutableInteractionSource) secondaryStyle;
                    Function2 content = (Function2) behavior;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The argument order puts checked first and the enabled flag fourth, undoing
                    // the swap made in the constructor.
                    return IconButtonKt.outlinedIconToggleButton(enabled, onToggle,
                            modifier, flag, shape, colors, border,
                            source, content, changed,
                            defaultFlags, composer, intValue);
                }
        }
    }
}
