package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Placement lambda for one placeable at a stored offset. Index 0 calls RHA4mtXhF1RhOeZTP2GC6w, and
 * any other index calls V9NTIGhHpHfIy with the same arguments.
 */
public final class PlaceableOffsetLambdas implements Function1 {
    public final int selector;
    public final Placeable placeable;
    public final int offset;

    public PlaceableOffsetLambdas(Placeable placeable, int offset, int switchIndex) {
        this.selector = switchIndex;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object object) {
        switch(this.selector){
            case 0:
                return AccessibilityUtilKt.RHA4mtXhF1RhOeZTP2GC6w(this.placeable, this.offset, (Placeable.PlacementScope)object);
            default:
                return AccessibilityUtilKt.V9NTIGhHpHfIy(this.placeable, this.offset, (Placeable.PlacementScope)object);
        }
    }
}
