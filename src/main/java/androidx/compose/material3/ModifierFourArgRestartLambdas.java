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
public final class ModifierFourArgRestartLambdas implements Function2 {
    public final int selector;
    public final Modifier modifier;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final int intArg0;
    public final int intArg1;

    /**
     * The third int is the selector. The first two are forwarded after the four objects.
     */
    public ModifierFourArgRestartLambdas(Modifier modifier, Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.selector = i3;
        this.modifier = modifier;
        this.captured0 = obj;
        this.captured1 = obj2;
        this.captured2 = obj3;
        this.captured3 = obj4;
        this.intArg0 = i;
        this.intArg1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A mismatched construction, such as drag handle values with selector zero, only fails
        // here with ClassCastException, not when the instance is built.
        switch (this.selector) {
            case 0:
                return CardKt.RHA4mtXhF1RhOeZTP2GC6w(this.modifier, (Shape) this.captured0, (CardColors) this.captured1, (CardElevation) this.captured2, (Function3) this.captured3, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DragHandleKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.modifier, (DragHandleSizes) this.captured0, (DragHandleColors) this.captured1, (DragHandleShapes) this.captured2, (MutableInteractionSource) this.captured3, this.intArg0, this.intArg1, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
