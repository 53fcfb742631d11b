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
public final class F6l6ZwMrhwU implements Function2 {
    // selects chip (0), menu item (1), drawer item (2) or range slider (other)
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    /**
     * Holds onClick for tags 0 to 2 and the RangeSliderState for tag 3.
     */
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final Modifier djGwyPFZSkW;
    /**
     * Holds enabled for tags 0, 1 and 3, but selected for tag 2.
     */
    public final boolean cPAiZQrmm9lilJV;
    /**
     * Holds the shape for tags 0 and 2, leading content for tag 1 and slider colors for tag 3.
     */
    public final Object HM5QfFq7DtAZShZ9nQBdthHABK;
    /**
     * Holds the interaction source for every tag. For tag 3 it is the start source.
     */
    public final MutableInteractionSource aDsoOg7WAifuN6QN3W3x9;
    /**
     * Holds the border (0), trailing content (1), leading content (2) or end interaction source
     * (3).
     */
    public final Object u2mVgTWkkceND2OKnpAMpxBMG;
    /**
     * Holds the content (0), padding (1), drawer item colors (2) or start content (3).
     */
    public final Object xjxWdwa1QmOOhv4ZvBV;
    /**
     * Holds the chip colors (0), menu item colors (1), trailing content (2) or end content (3).
     */
    public final Object i9GnhdrYghX;
    /**
     * Typed as kotlin.Function so it can hold a Function2 (leading content, text or label for tags
     * 0 to 2) or the Function3 track content for tag 3.
     */
    public final Function CHT5w0tniro8bBTgo0;
    public final int XzgOFhtnMi2eqOF4JW;
    public final int gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;

    public F6l6ZwMrhwU(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, Shape shape, BorderStroke border, ChipColors chipColors, Function2 leadingContent, Function3 content, int changed, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.ChxrDXwfV9GpGACFfwzSerroOi = onClick;
        this.djGwyPFZSkW = modifier;
        this.cPAiZQrmm9lilJV = enabled;
        this.aDsoOg7WAifuN6QN3W3x9 = interactionSource;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = shape;
        this.u2mVgTWkkceND2OKnpAMpxBMG = border;
        this.i9GnhdrYghX = chipColors;
        this.CHT5w0tniro8bBTgo0 = leadingContent;
        this.xjxWdwa1QmOOhv4ZvBV = content;
        this.XzgOFhtnMi2eqOF4JW = changed;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = defaults;
    }

    public F6l6ZwMrhwU(Function2 text, Function0 onClick, Modifier modifier, Function2 leadingContent, Function2 trailingContent, boolean enabled, MenuItemColors menuItemColors, PaddingValues paddingValues, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.CHT5w0tniro8bBTgo0 = text;
        this.ChxrDXwfV9GpGACFfwzSerroOi = onClick;
        this.djGwyPFZSkW = modifier;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = leadingContent;
        this.u2mVgTWkkceND2OKnpAMpxBMG = trailingContent;
        this.cPAiZQrmm9lilJV = enabled;
        this.i9GnhdrYghX = menuItemColors;
        this.xjxWdwa1QmOOhv4ZvBV = paddingValues;
        this.aDsoOg7WAifuN6QN3W3x9 = interactionSource;
        this.XzgOFhtnMi2eqOF4JW = changed;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = defaults;
    }

    public F6l6ZwMrhwU(Function2 label, boolean selected, Function0 onClick, Modifier modifier, Function2 leadingContent, Function2 trailingContent, Shape shape, NavigationDrawerItemColors drawerItemColors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 2;
        this.CHT5w0tniro8bBTgo0 = label;
        this.cPAiZQrmm9lilJV = selected;
        this.ChxrDXwfV9GpGACFfwzSerroOi = onClick;
        this.djGwyPFZSkW = modifier;
        this.u2mVgTWkkceND2OKnpAMpxBMG = leadingContent;
        this.i9GnhdrYghX = trailingContent;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = shape;
        this.xjxWdwa1QmOOhv4ZvBV = drawerItemColors;
        this.aDsoOg7WAifuN6QN3W3x9 = interactionSource;
        this.XzgOFhtnMi2eqOF4JW = changed;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = defaults;
    }

    public F6l6ZwMrhwU(RangeSliderState rangeSliderState, Modifier modifier, boolean enabled, androidx.compose.material3.SliderColors sliderColors, MutableInteractionSource startInteractionSource, MutableInteractionSource endInteractionSource, Function3 startContent, Function3 endContent, Function3 trackContent, int changed, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 3;
        this.ChxrDXwfV9GpGACFfwzSerroOi = rangeSliderState;
        this.djGwyPFZSkW = modifier;
        this.cPAiZQrmm9lilJV = enabled;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = sliderColors;
        this.aDsoOg7WAifuN6QN3W3x9 = startInteractionSource;
        this.u2mVgTWkkceND2OKnpAMpxBMG = endInteractionSource;
        this.xjxWdwa1QmOOhv4ZvBV = startContent;
        this.i9GnhdrYghX = endContent;
        this.CHT5w0tniro8bBTgo0 = trackContent;
        this.XzgOFhtnMi2eqOF4JW = changed;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // If a constructor moves a value to another slot without the matching cast here, the
        // ClassCastException shows up on the first invoke, not at construction. The constructors
        // set only 0 to 3, so the default case handles only tag 3.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Function0 onClick = (Function0) this.ChxrDXwfV9GpGACFfwzSerroOi;
                Shape shape = (Shape) this.HM5QfFq7DtAZShZ9nQBdthHABK;
                BorderStroke borderStroke = (BorderStroke) this.u2mVgTWkkceND2OKnpAMpxBMG;
                ChipColors chipColors = (ChipColors) this.i9GnhdrYghX;
                return ChipKt.kZDwBPcSM1QPWcFcEELASOT(onClick, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, shape, borderStroke, chipColors, (Function2) this.CHT5w0tniro8bBTgo0, (Function3) this.xjxWdwa1QmOOhv4ZvBV, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return androidx.compose.material3.AndroidMenu_androidKt.yKTFX3r5ILcZbsNCn4MUds((Function2) this.CHT5w0tniro8bBTgo0, (Function0) this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Function2) this.HM5QfFq7DtAZShZ9nQBdthHABK, (Function2) this.u2mVgTWkkceND2OKnpAMpxBMG, this.cPAiZQrmm9lilJV, (MenuItemColors) this.i9GnhdrYghX, (PaddingValues) this.xjxWdwa1QmOOhv4ZvBV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return NavigationDrawerKt.TCmPgUaA7vtxjIhIBGNvkZSj((Function2) this.CHT5w0tniro8bBTgo0, this.cPAiZQrmm9lilJV, (Function0) this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Function2) this.u2mVgTWkkceND2OKnpAMpxBMG, (Function2) this.i9GnhdrYghX, (Shape) this.HM5QfFq7DtAZShZ9nQBdthHABK, (NavigationDrawerItemColors) this.xjxWdwa1QmOOhv4ZvBV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) composer, ((Integer) changed).intValue());
            default:
                RangeSliderState rangeSliderState = (RangeSliderState) this.ChxrDXwfV9GpGACFfwzSerroOi;
                androidx.compose.material3.SliderColors sliderColors = (androidx.compose.material3.SliderColors) this.HM5QfFq7DtAZShZ9nQBdthHABK;
                MutableInteractionSource endInteractionSource = (MutableInteractionSource) this.u2mVgTWkkceND2OKnpAMpxBMG;
                Function3 startContent = (Function3) this.xjxWdwa1QmOOhv4ZvBV;
                Function3 endContent = (Function3) this.i9GnhdrYghX;
                return androidx.compose.material3.SliderKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(rangeSliderState, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, sliderColors, this.aDsoOg7WAifuN6QN3W3x9, endInteractionSource, startContent, endContent, (Function3) this.CHT5w0tniro8bBTgo0, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
