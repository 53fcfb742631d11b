package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/**
 * Placement lambda for one placeable at a stored offset. Index 0 calls RHA4mtXhF1RhOeZTP2GC6w, and
 * any other index calls V9NTIGhHpHfIy with the same arguments.
 */
public final class CYrT9JuYJimtOR9kwEbX implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Placeable CHT5w0tniro8bBTgo0;
    public final int ChxrDXwfV9GpGACFfwzSerroOi;

    public CYrT9JuYJimtOR9kwEbX(Placeable placeable, int offset, int switchIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.CHT5w0tniro8bBTgo0 = placeable;
        this.ChxrDXwfV9GpGACFfwzSerroOi = offset;
    }

    @Override
    public final Object invoke(Object object) {
        switch(this.is0jgDDOSjdDvn3Quh3HCQXR){
            case 0:
                return AccessibilityUtilKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope)object);
            default:
                return AccessibilityUtilKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope)object);
        }
    }
}
