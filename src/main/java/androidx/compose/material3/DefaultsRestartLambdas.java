package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

/**
 * Composable callback for two defaults objects. Each constructor fixes the selector itself, so its
 * captured types always match its case.
 */
public final class DefaultsRestartLambdas implements Function2 {
    public final int selector;
    /**
     * Holds either defaults object, typed as Object so both variants share one field. Each case
     * casts it back.
     */
    public final Object defaults;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final Shape shape;
    public final long color;
    public final int changed;
    public final int defaultFlags;

    public DefaultsRestartLambdas(BottomSheetDefaults bottomSheetDefaults, Modifier modifier, float f, float f2, Shape shape, long j, int i, int i2) {
        this.selector = 0;
        this.defaults = bottomSheetDefaults;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.shape = shape;
        this.color = j;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * Same fields as the other constructor, but the long and the shape arrive in the opposite
     * order. The second case passes them in this order again.
     */
    public DefaultsRestartLambdas(TabRowDefaults tabRowDefaults, Modifier modifier, float f, float f2, long j, Shape shape, int i, int i2) {
        this.selector = 1;
        this.defaults = tabRowDefaults;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.color = j;
        this.shape = shape;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer and the caller's int go last, after all captured values.
        switch (this.selector) {
            case 0:
                return BottomSheetDefaults.V9NTIGhHpHfIy((BottomSheetDefaults) this.defaults, this.modifier, this.width, this.height, this.shape, this.color, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TabRowDefaults.i02IFpfWzi4g4f8nQ((TabRowDefaults) this.defaults, this.modifier, this.width, this.height, this.color, this.shape, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
