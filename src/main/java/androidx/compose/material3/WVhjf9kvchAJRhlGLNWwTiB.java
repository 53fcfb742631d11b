package androidx.compose.material3;

import androidx.compose.ui.layout.MeasureScope;

import kotlin.jvm.functions.Function1;

/**
 * Measure callback over a tooltip scope. The selector picks one of two targets.
 */
public final class WVhjf9kvchAJRhlGLNWwTiB implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final TooltipScope CHT5w0tniro8bBTgo0;

    public WVhjf9kvchAJRhlGLNWwTiB(TooltipScope tooltipScope, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = tooltipScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Zero picks the first and any other value the second. The argument must be a
        // MeasureScope.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return TooltipKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, (MeasureScope) obj);
            default:
                return TooltipKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, (MeasureScope) obj);
        }
    }
}
