package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class I4kkSptrrS3EBhR1UUK implements Function2 {
    // Selects which TabRowDefaults composable is invoked.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final TabRowDefaults CHT5w0tniro8bBTgo0;
    public final Modifier ChxrDXwfV9GpGACFfwzSerroOi;
    public final float djGwyPFZSkW;
    public final long cPAiZQrmm9lilJV;
    public final int aDsoOg7WAifuN6QN3W3x9;
    public final int XzgOFhtnMi2eqOF4JW;

    /**
     * The selector is the last parameter, and every parameter before it is forwarded to
     * TabRowDefaults in the same order.
     */
    public I4kkSptrrS3EBhR1UUK(TabRowDefaults defaults, Modifier modifier, float fraction, long color, int firstInt, int secondInt, int kind) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = defaults;
        this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
        this.djGwyPFZSkW = fraction;
        this.cPAiZQrmm9lilJV = color;
        this.aDsoOg7WAifuN6QN3W3x9 = firstInt;
        this.XzgOFhtnMi2eqOF4JW = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same arguments and differ only in which TabRowDefaults method
        // they call. Any nonzero selector takes the second branch.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TabRowDefaults.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, (Composer) obj, (Integer) obj2);
            default:
                return TabRowDefaults.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, (Composer) obj, (Integer) obj2);
        }
    }
}
