package androidx.compose.foundation.text;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Several lambdas merged into one class; the int field selects which body runs
public final class Dg6VzcnBY0Vef implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object n5aElMvi9O9wU142y226R;
    public final Function1 CHT5w0tniro8bBTgo0;
    public final Modifier ChxrDXwfV9GpGACFfwzSerroOi;
    public final boolean djGwyPFZSkW;
    public final boolean cPAiZQrmm9lilJV;
    public final TextStyle aDsoOg7WAifuN6QN3W3x9;
    public final KeyboardOptions XzgOFhtnMi2eqOF4JW;
    public final KeyboardActions gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final boolean HM5QfFq7DtAZShZ9nQBdthHABK;
    public final int u2mVgTWkkceND2OKnpAMpxBMG;
    public final VisualTransformation i9GnhdrYghX;
    public final Function1 xjxWdwa1QmOOhv4ZvBV;
    public final MutableInteractionSource LfPn29hPTXQOc;
    public final Brush NuWi2NOhBgfKhA;
    public final Function3 TzC5jQYpjpDhtMx2GTeymMyr3kNX;
    public final int iqrAuBGr1DglFxjQ9rx94;
    public final int pCIaDVLD4XhpEB;
    public final int dw8vhTExwZpKvh71EA0;

    /**
     * The first argument is kept as Object because its type depends on the index: case 0 casts it
     * to TextFieldValue, and every other index casts it to String. All other arguments are
     * forwarded unchanged, in this order, to both bodies.
     */
    public Dg6VzcnBY0Vef(Object $value, Function1 $onValueChange, Modifier $modifier, boolean $enabled, boolean $readOnly, TextStyle $textStyle, KeyboardOptions $keyboardOptions, KeyboardActions $keyboardActions, boolean $flag, int $maxLines, VisualTransformation $visualTransformation, Function1 $callback, MutableInteractionSource $interactionSource, Brush $cursorBrush, Function3 $innerTextField, int $changed, int $changed1, int $changed2, int caseIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.n5aElMvi9O9wU142y226R = $value;
        this.CHT5w0tniro8bBTgo0 = $onValueChange;
        this.ChxrDXwfV9GpGACFfwzSerroOi = $modifier;
        this.djGwyPFZSkW = $enabled;
        this.cPAiZQrmm9lilJV = $readOnly;
        this.aDsoOg7WAifuN6QN3W3x9 = $textStyle;
        this.XzgOFhtnMi2eqOF4JW = $keyboardOptions;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = $keyboardActions;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = $flag;
        this.u2mVgTWkkceND2OKnpAMpxBMG = $maxLines;
        this.i9GnhdrYghX = $visualTransformation;
        this.xjxWdwa1QmOOhv4ZvBV = $callback;
        this.LfPn29hPTXQOc = $interactionSource;
        this.NuWi2NOhBgfKhA = $cursorBrush;
        this.TzC5jQYpjpDhtMx2GTeymMyr3kNX = $innerTextField;
        // The three changed values are carried through untouched and must keep this order. Each
        // body receives them by position, just before the Composer and Integer from invoke.
        this.iqrAuBGr1DglFxjQ9rx94 = $changed;
        this.pCIaDVLD4XhpEB = $changed1;
        this.dw8vhTExwZpKvh71EA0 = $changed2;
    }

    @Override
    public final Object invoke(Object p, Object p1) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // Both bodies take the same seventeen stored values after the first, followed by p
                // and p1. Adding or reordering a field means changing both calls the same way.
                return BasicTextFieldKt.BasicTextField$lambda$31((TextFieldValue) this.n5aElMvi9O9wU142y226R, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, this.LfPn29hPTXQOc, this.NuWi2NOhBgfKhA, this.TzC5jQYpjpDhtMx2GTeymMyr3kNX, this.iqrAuBGr1DglFxjQ9rx94, this.pCIaDVLD4XhpEB, this.dw8vhTExwZpKvh71EA0, (Composer) p, (Integer) p1);
            default:
                // If a TextFieldValue is stored with any index other than 0, this String cast
                // throws ClassCastException the first time the lambda runs.
                return BasicTextFieldKt.BasicTextField$lambda$28((String) this.n5aElMvi9O9wU142y226R, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, this.LfPn29hPTXQOc, this.NuWi2NOhBgfKhA, this.TzC5jQYpjpDhtMx2GTeymMyr3kNX, this.iqrAuBGr1DglFxjQ9rx94, this.pCIaDVLD4XhpEB, this.dw8vhTExwZpKvh71EA0, (Composer) p, (Integer) p1);
        }
    }
}
