package androidx.compose.material;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The tag comes straight from the caller. Any nonzero value selects the dialog branch. Both
 * branches get the three lambdas in the order they were passed.
 */
public final class F7Z44Ji5rF9JHUubhl implements Function2 {
    // 0 renders the three-line layout, anything else the alert dialog content
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Function2 CHT5w0tniro8bBTgo0;
    public final Function2 ChxrDXwfV9GpGACFfwzSerroOi;
    public final Function2 djGwyPFZSkW;

    public F7Z44Ji5rF9JHUubhl(Function2 first, Function2 second, Function2 third, int kind) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = first;
        this.ChxrDXwfV9GpGACFfwzSerroOi = second;
        this.djGwyPFZSkW = third;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return ThreeLine.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AlertDialogKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
