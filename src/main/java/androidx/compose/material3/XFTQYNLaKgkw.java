package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback for two defaults objects. Each constructor fixes the selector itself, so its
 * captured types always match its case.
 */
public final class XFTQYNLaKgkw implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    /**
     * Holds either defaults object, typed as Object so both variants share one field. Each case
     * casts it back.
     */
    public final Object HM5QfFq7DtAZShZ9nQBdthHABK;
    public final Modifier CHT5w0tniro8bBTgo0;
    public final float ChxrDXwfV9GpGACFfwzSerroOi;
    public final float djGwyPFZSkW;
    public final Shape aDsoOg7WAifuN6QN3W3x9;
    public final long cPAiZQrmm9lilJV;
    public final int XzgOFhtnMi2eqOF4JW;
    public final int gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;

    public XFTQYNLaKgkw(BottomSheetDefaults bottomSheetDefaults, Modifier modifier, float f, float f2, Shape shape, long j, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = bottomSheetDefaults;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = f;
        this.djGwyPFZSkW = f2;
        this.aDsoOg7WAifuN6QN3W3x9 = shape;
        this.cPAiZQrmm9lilJV = j;
        this.XzgOFhtnMi2eqOF4JW = i;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = i2;
    }

    /**
     * Same fields as the other constructor, but the long and the shape arrive in the opposite
     * order. The second case passes them in this order again.
     */
    public XFTQYNLaKgkw(TabRowDefaults tabRowDefaults, Modifier modifier, float f, float f2, long j, Shape shape, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = tabRowDefaults;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = f;
        this.djGwyPFZSkW = f2;
        this.cPAiZQrmm9lilJV = j;
        this.aDsoOg7WAifuN6QN3W3x9 = shape;
        this.XzgOFhtnMi2eqOF4JW = i;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer and the caller's int go last, after all captured values.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return BottomSheetDefaults.V9NTIGhHpHfIy((BottomSheetDefaults) this.HM5QfFq7DtAZShZ9nQBdthHABK, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.aDsoOg7WAifuN6QN3W3x9, this.cPAiZQrmm9lilJV, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TabRowDefaults.i02IFpfWzi4g4f8nQ((TabRowDefaults) this.HM5QfFq7DtAZShZ9nQBdthHABK, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
