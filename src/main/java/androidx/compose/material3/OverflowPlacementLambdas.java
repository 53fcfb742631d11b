package androidx.compose.material3;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Placement callback shared by two targets. The int selector chooses which static method receives
 * both lists and the placement scope.
 */
public final class OverflowPlacementLambdas implements Function1 {
    public final int selector;
    public final ArrayList placeables;
    public final List list;

    public OverflowPlacementLambdas(ArrayList arrayList, ArrayList list, int i) {
        this.selector = i;
        this.placeables = arrayList;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Zero runs the first target. Every other value runs the second, not just one.
        switch (this.selector) {
            case 0:
                return OverflowMeasurePolicy.i02IFpfWzi4g4f8nQ(this.placeables, this.list, (Placeable.PlacementScope) obj);
            default:
                return OverflowMeasurePolicy.V9NTIGhHpHfIy(this.placeables, this.list, (Placeable.PlacementScope) obj);
        }
    }
}
