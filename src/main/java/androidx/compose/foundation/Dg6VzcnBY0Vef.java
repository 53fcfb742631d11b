package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

/**
 * Function2 that captures every argument of a tooltip composable, so the call can be repeated
 * later with only a Composer and a boxed Integer.
 */
public final class Dg6VzcnBY0Vef implements Function2 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final PopupPositionProvider CHT5w0tniro8bBTgo0;
    public final Function2 ChxrDXwfV9GpGACFfwzSerroOi;
    public final BasicTooltipState djGwyPFZSkW;
    public final Modifier cPAiZQrmm9lilJV;
    public final boolean aDsoOg7WAifuN6QN3W3x9;
    public final boolean XzgOFhtnMi2eqOF4JW;
    public final Function2 gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    /**
     * HM5QfFq7DtAZShZ9nQBdthHABK and u2mVgTWkkceND2OKnpAMpxBMG are passed on unchanged as the two
     * int arguments just before the Composer.
     */
    public final int HM5QfFq7DtAZShZ9nQBdthHABK;
    public final int u2mVgTWkkceND2OKnpAMpxBMG;

    /**
     * The selector i3 comes last. i and i2 are forwarded in that order, so swapping them changes
     * the call.
     */
    public Dg6VzcnBY0Vef(PopupPositionProvider popupPositionProvider, Function2 function2, BasicTooltipState basicTooltipState, Modifier modifier, boolean z, boolean z2, Function2 function22, int i, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i3;
        this.CHT5w0tniro8bBTgo0 = popupPositionProvider;
        this.ChxrDXwfV9GpGACFfwzSerroOi = function2;
        this.djGwyPFZSkW = basicTooltipState;
        this.cPAiZQrmm9lilJV = modifier;
        this.aDsoOg7WAifuN6QN3W3x9 = z;
        this.XzgOFhtnMi2eqOF4JW = z2;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = function22;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = i;
        this.u2mVgTWkkceND2OKnpAMpxBMG = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 calls BasicTooltipKt and every other value calls BasicTooltip_androidKt, with the
        // same argument order. obj must be a Composer and obj2 an Integer.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return BasicTooltipKt.BasicTooltipBox$lambda$3(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return BasicTooltip_androidKt.BasicTooltipBoxAndroid$lambda$0(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, composer2, intValue2);
        }
    }
}
