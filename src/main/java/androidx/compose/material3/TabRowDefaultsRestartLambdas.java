package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TabRowDefaultsRestartLambdas implements Function2 {
    // Selects which TabRowDefaults composable is invoked.
    public final int selector;
    public final TabRowDefaults defaults;
    public final Modifier modifier;
    public final float thickness;
    public final long color;
    public final int changed;
    public final int defaultFlags;

    /**
     * The selector is the last parameter, and every parameter before it is forwarded to
     * TabRowDefaults in the same order.
     */
    public TabRowDefaultsRestartLambdas(TabRowDefaults defaults, Modifier modifier, float fraction, long color, int firstInt, int secondInt, int kind) {
        this.selector = kind;
        this.defaults = defaults;
        this.modifier = modifier;
        this.thickness = fraction;
        this.color = color;
        this.changed = firstInt;
        this.defaultFlags = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same arguments and differ only in which TabRowDefaults method
        // they call. Any nonzero selector takes the second branch.
        switch (this.selector) {
            case 0:
                return TabRowDefaults.kZDwBPcSM1QPWcFcEELASOT(this.defaults, this.modifier, this.thickness, this.color, this.changed, this.defaultFlags, (Composer) obj, (Integer) obj2);
            default:
                return TabRowDefaults.V9NTIGhHpHfIy(this.defaults, this.modifier, this.thickness, this.color, this.changed, this.defaultFlags, (Composer) obj, (Integer) obj2);
        }
    }
}
