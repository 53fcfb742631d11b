package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback that carries every tooltip argument, so two targets can be called with the
 * same list. The selector chooses between them.
 */
public final class UMpOsovGf8Cey implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final TooltipScope CHT5w0tniro8bBTgo0;
    public final Modifier ChxrDXwfV9GpGACFfwzSerroOi;
    public final long djGwyPFZSkW;
    public final float cPAiZQrmm9lilJV;
    public final Shape aDsoOg7WAifuN6QN3W3x9;
    public final long XzgOFhtnMi2eqOF4JW;
    public final long gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final float HM5QfFq7DtAZShZ9nQBdthHABK;
    public final float u2mVgTWkkceND2OKnpAMpxBMG;
    public final Function2 i9GnhdrYghX;
    public final int xjxWdwa1QmOOhv4ZvBV;
    public final int LfPn29hPTXQOc;

    /**
     * The last int is the selector. The two ints before it are forwarded unchanged to the target.
     */
    public UMpOsovGf8Cey(TooltipScope tooltipScope, Modifier modifier, long j, float f, Shape shape, long j2, long j3, float f2, float f3, Function2 function2, int i, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i3;
        this.CHT5w0tniro8bBTgo0 = tooltipScope;
        this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
        this.djGwyPFZSkW = j;
        this.cPAiZQrmm9lilJV = f;
        this.aDsoOg7WAifuN6QN3W3x9 = shape;
        this.XzgOFhtnMi2eqOF4JW = j2;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = j3;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = f2;
        this.u2mVgTWkkceND2OKnpAMpxBMG = f3;
        this.i9GnhdrYghX = function2;
        this.xjxWdwa1QmOOhv4ZvBV = i;
        this.LfPn29hPTXQOc = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer and the int from the caller go last, after all captured values.
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // Zero picks the first target and any other value the second, with the same argument
        // order.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TooltipKt.n2KLXGtZm3Q9u4GA4p(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, this.LfPn29hPTXQOc, composer, iIntValue);
            default:
                return Tooltip_androidKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, this.LfPn29hPTXQOc, composer, iIntValue);
        }
    }
}
