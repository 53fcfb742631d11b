package androidx.compose.material3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Forwards to one of two CardKt functions with the same stored arguments; only the target differs.
 */
public final class BW4CMKwtqwfzuj5Lx3AGVIvywAq4 implements Function2 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ Modifier CHT5w0tniro8bBTgo0;
    public final /* synthetic */ Shape ChxrDXwfV9GpGACFfwzSerroOi;
    public final /* synthetic */ CardColors djGwyPFZSkW;
    public final /* synthetic */ CardElevation cPAiZQrmm9lilJV;
    public final /* synthetic */ BorderStroke aDsoOg7WAifuN6QN3W3x9;
    public final /* synthetic */ Function3 XzgOFhtnMi2eqOF4JW;
    public final /* synthetic */ int gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final /* synthetic */ int HM5QfFq7DtAZShZ9nQBdthHABK;

    /**
     * The last argument i3 becomes the tag rather than a stored value: 0 picks the first target,
     * any other value the second.
     */
    public BW4CMKwtqwfzuj5Lx3AGVIvywAq4(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, BorderStroke borderStroke, Function3 function3, int i, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i3;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = shape;
        this.djGwyPFZSkW = cardColors;
        this.cPAiZQrmm9lilJV = cardElevation;
        this.aDsoOg7WAifuN6QN3W3x9 = borderStroke;
        this.XzgOFhtnMi2eqOF4JW = function3;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = i;
        this.HM5QfFq7DtAZShZ9nQBdthHABK = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a boxed Integer; it is unboxed as the final argument to either target, so
        // null throws.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Composer composer = (Composer) obj;
                return CardKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return CardKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, composer2, ((Integer) obj2).intValue());
        }
    }
}
