package androidx.compose.material3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Forwards the stored theme values to one of two MaterialThemeKt functions; both branches take the
 * same arguments in the same order.
 */
public final class MaterialThemeRestartLambdas implements Function2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ ColorScheme colorScheme;
    public final /* synthetic */ MotionScheme motionScheme;
    public final /* synthetic */ Shapes shapes;
    public final /* synthetic */ Typography typography;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    /**
     * The last argument i3 is the tag, not a stored value: 0 selects the first target and any
     * other value the second.
     */
    public MaterialThemeRestartLambdas(ColorScheme colorScheme, MotionScheme motionScheme, Shapes shapes, Typography typography, Function2 function2, int i, int i2, int i3) {
        this.selector = i3;
        this.colorScheme = colorScheme;
        this.motionScheme = motionScheme;
        this.shapes = shapes;
        this.typography = typography;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed as the final argument, so it must be a non-null Integer.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                return MaterialThemeKt.i02IFpfWzi4g4f8nQ(this.colorScheme, this.motionScheme, this.shapes, this.typography, this.content, this.changed, this.defaults, composer, ((Integer) obj2).intValue());
            default:
                Composer composer2 = (Composer) obj;
                return MaterialThemeKt.V9NTIGhHpHfIy(this.colorScheme, this.motionScheme, this.shapes, this.typography, this.content, this.changed, this.defaults, composer2, ((Integer) obj2).intValue());
        }
    }
}
