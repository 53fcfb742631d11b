/*
 * Packages the arguments of one Compose UI call so it can be run later as a two-argument function.
 * Each constructor fills the same set of generic fields, and a given slot holds a different kind
 * of value depending on which constructor filled it. Three constructors take a selector argument
 * and the checkbox constructor fixes it. When invoke runs, it treats its first argument as the
 * Composer and its second as an Integer. It casts the stored slots back to the types the chosen
 * call needs and returns that call's result, so the selector must agree with the constructor that
 * was used.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Every field is final, so invoke can run any number of times and forwards the same captured
 * references each time.
 */
public final class ComposeCallAdapter implements Function2 {
    // Chooses which composable invoke() calls with the captured arguments.
    public final int selector;
    public final Modifier modifier;
    /**
     * Holds a list state, a checkbox toggle state, a picker state or a click callback, depending
     * on which constructor filled it; invoke casts it according to the selector.
     */
    public final Object state;
    /**
     * Holds padding values, a click callback, a date formatter or a shape, depending on which
     * constructor filled it.
     */
    public final Object paddingValues;
    /**
     * Carries the reverseLayout flag for the list shapes, the enabled flag for the checkbox, card
     * and icon button, and the showModeToggle flag for the pickers.
     */
    public final boolean enabled;
    public final Object primaryStyle;
    public final Object secondaryStyle;
    public final Object behavior;
    public final Object content;
    /**
     * This value and defaultFlags are passed unchanged as the two int arguments just before the
     * Composer in every branch.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * Captures a lazy list call. Use selector 0 for a column (vertical arrangement, horizontal
     * alignment) or 1 for a row, because invoke casts the arrangement and alignment slots to match
     * that axis.
     */
    public ComposeCallAdapter(Modifier modifier, LazyListState state, PaddingValues values, boolean reverseLayout,
            Object arrangement, Object alignment, FlingBehavior flingBehavior, Function1 content, int changed,
            int defaultFlags, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.state = state;
        paddingValues = values;
        enabled = reverseLayout;
        primaryStyle = arrangement;
        secondaryStyle = alignment;
        behavior = flingBehavior;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Captures a tri-state checkbox call and fixes the selector at 3, so no selector argument is
     * taken. The click callback sits in paddingValues and the interaction source in content,
     * matching the casts in case 3.
     */
    public ComposeCallAdapter(ToggleableState state, Function0 onClick, Stroke checkmarkStroke,
            Stroke outlineStroke, Modifier modifier, boolean enabled, CheckboxColors colors,
            MutableInteractionSource source, int changed, int defaultFlags) {
        selector = 3;
        this.state = state;
        paddingValues = onClick;
        primaryStyle = checkmarkStroke;
        secondaryStyle = outlineStroke;
        this.modifier = modifier;
        this.enabled = enabled;
        behavior = colors;
        content = source;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Captures a date picker call. Selector 4 casts state to a single-date picker state and 5 to a
     * range picker state, while both read the formatter, colors, title, headline and focus
     * requester from the same slots.
     */
    public ComposeCallAdapter(Object state, Modifier modifier, DatePickerFormatter formatter, DatePickerColors colors,
            Function2 title, Function2 headline, boolean showModeToggle, FocusRequester requester, int changed,
            int defaultFlags, int selector) {
        this.selector = selector;
        this.state = state;
        this.modifier = modifier;
        paddingValues = formatter;
        primaryStyle = colors;
        secondaryStyle = title;
        behavior = headline;
        enabled = showModeToggle;
        content = requester;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Captures a button-like call with one shared argument order. Selector 2 expects card colors,
     * a card elevation and a three-argument content function. A selector that reaches the default
     * branch expects icon button colors, a border and a two-argument content function.
     */
    public ComposeCallAdapter(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, Object colors,
            Object elevationOrBorder, MutableInteractionSource source, Function content, int changed,
            int defaultFlags, int selector) {
        this.selector = selector;
        state = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        paddingValues = shape;
        primaryStyle = colors;
        secondaryStyle = elevationOrBorder;
        behavior = source;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Runs the captured call with the Composer and int supplied by the caller. The int is unboxed
     * from o1, so o1 must be an Integer.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // Each case reads the same slots but casts them to different types, so a slot holding the
        // wrong kind of non-null value fails with a ClassCastException at the cast, before any
        // composable is called.
        switch (selector) {
            case 0:
                {
                    LazyListState listState = (LazyListState) state;
                    PaddingValues padding = (PaddingValues) paddingValues;
                    Arrangement.Vertical arrangement = (Arrangement.Vertical) primaryStyle;
                    Alignment.Horizontal alignment = (Alignment.Horizontal) secondaryStyle;
                    FlingBehavior flingBehavior = (FlingBehavior) behavior;
                    Function1 function = (Function1) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The enabled field fills the position that the constructor received as
                    // reverseLayout. changed and defaultFlags go before the Composer, and the
                    // invocation's own int goes last.
                    return LazyDslKt.lazyColumn(modifier, listState, padding, enabled,
                            arrangement, alignment, flingBehavior, function,
                            changed, defaultFlags, composer, intValue);
                }
            case 1:
                {
                    LazyListState listState = (LazyListState) state;
                    PaddingValues padding = (PaddingValues) paddingValues;
                    Arrangement.Horizontal arrangement = (Arrangement.Horizontal) primaryStyle;
                    Alignment.Vertical alignment = (Alignment.Vertical) secondaryStyle;
                    FlingBehavior flingBehavior = (FlingBehavior) behavior;
                    Function1 function = (Function1) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // Uses the same argument order as the column branch; only the arrangement and
                    // alignment axes differ.
                    return LazyDslKt.lazyRow(modifier, listState, padding, enabled,
                            arrangement, alignment, flingBehavior, function,
                            changed, defaultFlags, composer, intValue);
                }
            case 2:
                {
                    Function0 function = (Function0) state;
                    Shape shape = (Shape) paddingValues;
                    CardColors colors = (CardColors) primaryStyle;
                    CardElevation elevation = (CardElevation) secondaryStyle;
                    MutableInteractionSource source = (MutableInteractionSource) behavior;
                    // Card content must be a three-argument function, unlike the two-argument
                    // content of the icon button in the default branch.
                    Function3 function1 = (Function3) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return CardKt.elevatedCard(function, modifier, enabled, shape,
                            colors, elevation, source, function1,
                            changed, defaultFlags, composer, intValue);
                }
            case 3:
                {
                    ToggleableState toggleableState = (ToggleableState) state;
                    Function0 onClick = (Function0) paddingValues;
                    Stroke checkmarkStroke = (Stroke) primaryStyle;
                    Stroke outlineStroke = (Stroke) secondaryStyle;
                    CheckboxColors colors = (CheckboxColors) behavior;
                    MutableInteractionSource source = (MutableInteractionSource) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // Modifier and enabled come after the two strokes here, following the checkbox
                    // constructor's parameter order rather than the order of the other branches.
                    return CheckboxKt.triStateCheckbox(toggleableState, onClick, checkmarkStroke,
                            outlineStroke, modifier, enabled, colors, source,
                            changed, defaultFlags, composer, intValue);
                }
            case 4:
                {
                    // Uses the same slot layout as case 5; only the state type differs, so a state
                    // of the other picker kind fails at this cast.
                    DatePickerState pickerState = (DatePickerState) state;
                    DatePickerFormatter formatter = (DatePickerFormatter) paddingValues;
                    DatePickerColors colors = (DatePickerColors) primaryStyle;
                    Function2 title = (Function2) secondaryStyle;
                    Function2 headline = (Function2) behavior;
                    FocusRequester requester = (FocusRequester) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // enabled carries the flag received as showModeToggle and is passed in seventh
                    // position.
                    return DatePickerKt.datePicker(pickerState, modifier, formatter,
                            colors, title, headline, enabled, requester,
                            changed, defaultFlags, composer, intValue);
                }
            case 5:
                {
                    DateRangePickerState pickerState = (DateRangePickerState) state;
                    DatePickerFormatter formatter = (DatePickerFormatter) paddingValues;
                    DatePickerColors colors = (DatePickerColors) primaryStyle;
                    Function2 title = (Function2) secondaryStyle;
                    Function2 headline = (Function2) behavior;
                    FocusRequester requester = (FocusRequester) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return DateRangePickerKt.dateRangePicker(pickerState, modifier, formatter,
                            colors, title, headline, enabled, requester,
                            changed, defaultFlags, composer, intValue);
                }
            // Catches every selector outside 0 through 5. The slot layout read here matches the
            // constructor that takes a click callback first.
            default:
                {
                    Function0 function = (Function0) state;
                    Shape shape = (Shape) paddingValues;
                    IconButtonColors colors = (IconButtonColors) primaryStyle;
                    // The constructor's elevationOrBorder slot must hold a BorderStroke on this
                    // path, whereas case 2 reads the same slot as a card elevation.
                    BorderStroke border = (BorderStroke) secondaryStyle;
                    MutableInteractionSource source = (MutableInteractionSource) behavior;
                    Function2 function1 = (Function2) content;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return IconButtonKt.outlinedIconButton(function, modifier, enabled, shape,
                            colors, border, source, function1,
                            changed, defaultFlags, composer, intValue);
                }
        }
    }
}
