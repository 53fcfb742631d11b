package androidx.compose.material3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the stored theme values to one of two MaterialThemeKt functions; both branches take the
 * same arguments in the same order.
 */
public final class DW8KxvkLUWHUfroGS implements Function2 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ ColorScheme CHT5w0tniro8bBTgo0;
    public final /* synthetic */ MotionScheme ChxrDXwfV9GpGACFfwzSerroOi;
    public final /* synthetic */ Shapes djGwyPFZSkW;
    public final /* synthetic */ Typography cPAiZQrmm9lilJV;
    public final /* synthetic */ Function2 aDsoOg7WAifuN6QN3W3x9;
    public final /* synthetic */ int XzgOFhtnMi2eqOF4JW;
    public final /* synthetic */ int gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;

    /**
     * The last argument i3 is the tag, not a stored value: 0 selects the first target and any
     * other value the second.
     */
    public DW8KxvkLUWHUfroGS(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography, Function2 function2, int i, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i3;
        this.CHT5w0tniro8bBTgo0 = colorScheme;
        this.ChxrDXwfV9GpGACFfwzSerroOi = motionScheme;
        this.djGwyPFZSkW = shapes;
        this.cPAiZQrmm9lilJV = typography;
        this.aDsoOg7WAifuN6QN3W3x9 = function2;
        this.XzgOFhtnMi2eqOF4JW = i;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed as the final argument, so it must be a non-null Integer.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                Composer composer = (Composer) obj;
                return MaterialThemeKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return MaterialThemeKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, composer2, ((Integer) obj2).intValue());
        }
    }
}
