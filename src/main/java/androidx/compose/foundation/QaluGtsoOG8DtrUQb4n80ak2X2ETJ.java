package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Placement lambda taking a Placeable.PlacementScope. The two constructors differ only in
 * parameter order, and that order is what picks the body.
 */
public final class QaluGtsoOG8DtrUQb4n80ak2X2ETJ implements Function1 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final int CHT5w0tniro8bBTgo0;
    public final Placeable ChxrDXwfV9GpGACFfwzSerroOi;
    public final int djGwyPFZSkW;

    public QaluGtsoOG8DtrUQb4n80ak2X2ETJ(Placeable placeable, int i, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
        this.ChxrDXwfV9GpGACFfwzSerroOi = placeable;
        this.CHT5w0tniro8bBTgo0 = i;
        this.djGwyPFZSkW = i2;
    }

    /**
     * With the int first, the selector is 1. Both constructors store i in CHT5w0tniro8bBTgo0 and
     * i2 in djGwyPFZSkW.
     */
    public QaluGtsoOG8DtrUQb4n80ak2X2ETJ(int i, Placeable placeable, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
        this.CHT5w0tniro8bBTgo0 = i;
        this.ChxrDXwfV9GpGACFfwzSerroOi = placeable;
        this.djGwyPFZSkW = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both bodies receive (CHT5w0tniro8bBTgo0, placeable, djGwyPFZSkW, scope) in that order.
        // obj must be a PlacementScope.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return ScrollNode.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Placeable.PlacementScope) obj);
            default:
                return MinimumInteractiveModifierNode.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Placeable.PlacementScope) obj);
        }
    }
}
