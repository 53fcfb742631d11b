package androidx.compose.material3;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Placement callback shared by two targets. The int selector chooses which static method receives
 * both lists and the placement scope.
 */
public final class QmgwRy9d08kuBG implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final ArrayList CHT5w0tniro8bBTgo0;
    public final List ChxrDXwfV9GpGACFfwzSerroOi;

    public QmgwRy9d08kuBG(ArrayList arrayList, ArrayList list, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = arrayList;
        this.ChxrDXwfV9GpGACFfwzSerroOi = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Zero runs the first target. Every other value runs the second, not just one.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return OverflowMeasurePolicy.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope) obj);
            default:
                return OverflowMeasurePolicy.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope) obj);
        }
    }
}
