package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HFhzDcF2R74jgC8fxgYR6IHGJu implements Function2 {
    // Selects which tab row composable is invoked.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Modifier CHT5w0tniro8bBTgo0;
    public final long ChxrDXwfV9GpGACFfwzSerroOi;
    public final long djGwyPFZSkW;
    public final Function3 cPAiZQrmm9lilJV;
    public final Function2 aDsoOg7WAifuN6QN3W3x9;
    public final Function2 XzgOFhtnMi2eqOF4JW;
    public final int gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;

    /**
     * The selector is the last parameter, after index. Swapping the two int arguments silently
     * picks a different branch and forwards the wrong value.
     */
    public HFhzDcF2R74jgC8fxgYR6IHGJu(Modifier modifier, long first, long second, Function3 content, Function2 firstContent,
            Function2 secondContent, int index, int kind) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.ChxrDXwfV9GpGACFfwzSerroOi = first;
        this.djGwyPFZSkW = second;
        this.cPAiZQrmm9lilJV = content;
        this.aDsoOg7WAifuN6QN3W3x9 = firstContent;
        this.XzgOFhtnMi2eqOF4JW = secondContent;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches forward the same arguments in the same order and differ only in which
        // TabRowKt method they call, so keep them in step when adding a field. Any nonzero
        // selector takes the second branch.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TabRowKt.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) obj, (Integer) obj2);
            default:
                return TabRowKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Composer) obj, (Integer) obj2);
        }
    }
}
