package androidx.compose.material3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable callback whose four captured values are stored as Object, so two unrelated targets
 * can share the fields. Each case casts them back to the types its target takes.
 */
public final class W6D3PES4nuw36Yts implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Modifier CHT5w0tniro8bBTgo0;
    public final Object cPAiZQrmm9lilJV;
    public final Object aDsoOg7WAifuN6QN3W3x9;
    public final Object XzgOFhtnMi2eqOF4JW;
    public final Object gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
    public final int ChxrDXwfV9GpGACFfwzSerroOi;
    public final int djGwyPFZSkW;

    /**
     * The third int is the selector. The first two are forwarded after the four objects.
     */
    public W6D3PES4nuw36Yts(Modifier modifier, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i3;
        this.CHT5w0tniro8bBTgo0 = modifier;
        this.cPAiZQrmm9lilJV = obj;
        this.aDsoOg7WAifuN6QN3W3x9 = obj2;
        this.XzgOFhtnMi2eqOF4JW = obj3;
        this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = obj4;
        this.ChxrDXwfV9GpGACFfwzSerroOi = i;
        this.djGwyPFZSkW = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A mismatched construction, such as drag handle values with selector zero, only fails
        // here with ClassCastException, not when the instance is built.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return CardKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, (Shape) this.cPAiZQrmm9lilJV, (CardColors) this.aDsoOg7WAifuN6QN3W3x9, (CardElevation) this.XzgOFhtnMi2eqOF4JW, (Function3) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DragHandleKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, (DragHandleSizes) this.cPAiZQrmm9lilJV, (DragHandleColors) this.aDsoOg7WAifuN6QN3W3x9, (DragHandleShapes) this.XzgOFhtnMi2eqOF4JW, (MutableInteractionSource) this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
