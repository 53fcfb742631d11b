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
public final class EybcZh2iYLd0RXXs implements Function2 {
    // 0 renders the material slider, anything else the material3 slider
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final float CHT5w0tniro8bBTgo0;
    public final Function1 ChxrDXwfV9GpGACFfwzSerroOi;
    public final Modifier djGwyPFZSkW;
    public final boolean cPAiZQrmm9lilJV;
    public final ClosedFloatingPointRange aDsoOg7WAifuN6QN3W3x9;
    public final int XzgOFhtnMi2eqOF4JW;
    public final Function0 gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final MutableInteractionSource HM5QfFq7DtAZShZ9nQBdthHABK;
    /**
     * Holds either material or material3 SliderColors. Only the tag says which, so invoke must
     * cast by tag, never by the value.
     */
    public final Object xjxWdwa1QmOOhv4ZvBV;
    public final int u2mVgTWkkceND2OKnpAMpxBMG;
    public final int i9GnhdrYghX;

    /**
     * Material variant: interactionSource comes before colors here, matching the order case 0
     * passes them.
     */
    public EybcZh2iYLd0RXXs(float value, Function1 onChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange range, int steps, Function0 onChangeFinished, MutableInteractionSource interactionSource, SliderColors colors, int changed, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.CHT5w0tniro8bBTgo0 = value;
        this.ChxrDXwfV9GpGACFfwzSerroOi = onChange;
        this.djGwyPFZSkW = modifier;
        this.cPAiZQrmm9lilJV = enabled;
        this.aDsoOg7WAifuN6QN3W3x9 = range;
        this.XzgOFhtnMi2eqOF4JW = steps;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = onChangeFinished;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = interactionSource;
        this.xjxWdwa1QmOOhv4ZvBV = colors;
        this.u2mVgTWkkceND2OKnpAMpxBMG = changed;
        this.i9GnhdrYghX = defaults;
    }

    /**
     * Material3 variant: colors come before interactionSource, the order the material3 call takes.
     * Overload resolution on the colors type is what sets the tag.
     */
    public EybcZh2iYLd0RXXs(float value, Function1 onChange, Modifier modifier, boolean enabled, ClosedFloatingPointRange range, int steps, Function0 onChangeFinished, androidx.compose.material3.SliderColors colors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.CHT5w0tniro8bBTgo0 = value;
        this.ChxrDXwfV9GpGACFfwzSerroOi = onChange;
        this.djGwyPFZSkW = modifier;
        this.cPAiZQrmm9lilJV = enabled;
        this.aDsoOg7WAifuN6QN3W3x9 = range;
        this.XzgOFhtnMi2eqOF4JW = steps;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = onChangeFinished;
        this.xjxWdwa1QmOOhv4ZvBV = colors;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = interactionSource;
        this.u2mVgTWkkceND2OKnpAMpxBMG = changed;
        this.i9GnhdrYghX = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                SliderColors colors = (SliderColors) this.xjxWdwa1QmOOhv4ZvBV;
                // The second argument must be a non-null Integer, since unboxing null throws
                // NullPointerException. The stored changed and defaults are forwarded unchanged.
                return SliderKt.elcB6T4ns8i5VPj4BHYpvoYoO8(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, colors, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, (Composer) composer, ((Integer) changed).intValue());
            default:
                androidx.compose.material3.SliderColors material3Colors = (androidx.compose.material3.SliderColors) this.xjxWdwa1QmOOhv4ZvBV;
                return androidx.compose.material3.SliderKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, material3Colors, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
