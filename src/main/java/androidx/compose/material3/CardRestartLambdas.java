package androidx.compose.material3;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Forwards to one of two CardKt functions with the same stored arguments; only the target differs.
 */
public final class CardRestartLambdas implements Function2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Shape shape;
    public final /* synthetic */ CardColors colors;
    public final /* synthetic */ CardElevation elevation;
    public final /* synthetic */ BorderStroke border;
    public final /* synthetic */ Function3 content;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    /**
     * The last argument i3 becomes the tag rather than a stored value: 0 picks the first target,
     * any other value the second.
     */
    public CardRestartLambdas(Modifier modifier, Shape shape, CardColors cardColors, CardElevation cardElevation, BorderStroke borderStroke, Function3 function3, int i, int i2, int i3) {
        this.selector = i3;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = cardColors;
        this.elevation = cardElevation;
        this.border = borderStroke;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a boxed Integer; it is unboxed as the final argument to either target, so
        // null throws.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                return CardKt.kZDwBPcSM1QPWcFcEELASOT(this.modifier, this.shape, this.colors, this.elevation, this.border, this.content, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return CardKt.i02IFpfWzi4g4f8nQ(this.modifier, this.shape, this.colors, this.elevation, this.border, this.content, this.changed, this.defaults, composer2, ((Integer) obj2).intValue());
        }
    }
}
