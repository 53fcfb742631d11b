package androidx.compose.material3;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/**
 * Graphics layer callback over a predictive back state and a flag. Both targets get the same
 * captured values.
 */
public final class VRmwseimIl8d implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final DrawerPredictiveBackState CHT5w0tniro8bBTgo0;
    public final boolean ChxrDXwfV9GpGACFfwzSerroOi;

    public VRmwseimIl8d(DrawerPredictiveBackState drawerPredictiveBackState, boolean z, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = drawerPredictiveBackState;
        this.ChxrDXwfV9GpGACFfwzSerroOi = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Zero selects the first target and other values the second. The argument must be a
        // GraphicsLayerScope or the cast throws.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return NavigationDrawerKt.hKihb9J0W0uLHsUlL(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (GraphicsLayerScope) obj);
            default:
                return NavigationDrawerKt.iO5rNJaleSAUEpq(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (GraphicsLayerScope) obj);
        }
    }
}
