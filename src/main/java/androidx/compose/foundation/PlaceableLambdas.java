package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Placement lambda taking a Placeable.PlacementScope. The two constructors differ only in
 * parameter order, and that order is what picks the body.
 */
public final class PlaceableLambdas implements Function1 {
    // selects the lambda body run by invoke
    public final int selector;
    public final int intArg0;
    public final Placeable placeable;
    public final int intArg1;

    public PlaceableLambdas(Placeable placeable, int i, int i2) {
        this.selector = 0;
        this.placeable = placeable;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    /**
     * With the int first, the selector is 1. Both constructors store i in intArg0 and
     * i2 in intArg1.
     */
    public PlaceableLambdas(int i, Placeable placeable, int i2) {
        this.selector = 1;
        this.intArg0 = i;
        this.placeable = placeable;
        this.intArg1 = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both bodies receive (intArg0, placeable, intArg1, scope) in that order.
        // obj must be a PlacementScope.
        switch (this.selector) {
            case 0:
                return ScrollNode.kZDwBPcSM1QPWcFcEELASOT(this.intArg0, this.placeable, this.intArg1, (Placeable.PlacementScope) obj);
            default:
                return MinimumInteractiveModifierNode.i02IFpfWzi4g4f8nQ(this.intArg0, this.placeable, this.intArg1, (Placeable.PlacementScope) obj);
        }
    }
}
