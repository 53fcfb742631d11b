package androidx.compose.material3;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/**
 * Graphics layer callback over a predictive back state and a flag. Both targets get the same
 * captured values.
 */
public final class DrawerPredictiveBackLayerLambdas implements Function1 {
    public final int selector;
    public final DrawerPredictiveBackState predictiveBackState;
    public final boolean flag;

    public DrawerPredictiveBackLayerLambdas(DrawerPredictiveBackState drawerPredictiveBackState, boolean z, int i) {
        this.selector = i;
        this.predictiveBackState = drawerPredictiveBackState;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Zero selects the first target and other values the second. The argument must be a
        // GraphicsLayerScope or the cast throws.
        switch (this.selector) {
            case 0:
                return NavigationDrawerKt.hKihb9J0W0uLHsUlL(this.predictiveBackState, this.flag, (GraphicsLayerScope) obj);
            default:
                return NavigationDrawerKt.iO5rNJaleSAUEpq(this.predictiveBackState, this.flag, (GraphicsLayerScope) obj);
        }
    }
}
