package androidx.compose.material3;

import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.DrawerKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

/**
 * Holder for three drawer callbacks. The first field is typed Object because it holds a
 * FloatProducer for tags 0 and 1 and a BottomDrawerState otherwise.
 */
public final class DrawerOffsetLambdas implements Function1 {
    public final int selector;
    public final Object captured0;
    public final float floatArg;
    public final boolean flag;

    public DrawerOffsetLambdas(Object obj, float f, boolean z, int i) {
        this.selector = i;
        this.captured0 = obj;
        this.floatArg = f;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The tag also fixes the argument type. Tags 0 and 1 expect a GraphicsLayerScope and every
        // other value expects an IntSize, so a mismatch fails at the cast.
        switch (this.selector) {
            case 0: {
                FloatProducer floatProducer = (FloatProducer) this.captured0;
                boolean isOpen = this.flag;
                GraphicsLayerScope scope = (GraphicsLayerScope) obj;
                return NavigationDrawerKt.RHA4mtXhF1RhOeZTP2GC6w(floatProducer, this.floatArg, isOpen, scope);
            }
            case 1: {
                FloatProducer floatProducer = (FloatProducer) this.captured0;
                boolean isOpen = this.flag;
                GraphicsLayerScope scope = (GraphicsLayerScope) obj;
                return NavigationDrawerKt.Focj5l9ANOi(floatProducer, this.floatArg, isOpen, scope);
            }
            default: {
                // Only this branch calls into androidx.compose.material rather than a material3
                // function.
                BottomDrawerState bottomDrawerState = (BottomDrawerState) this.captured0;
                boolean isOpen = this.flag;
                IntSize intSize = (IntSize) obj;
                return DrawerKt.RtCXYdiQXFp(bottomDrawerState, this.floatArg, isOpen, intSize);
            }
        }
    }
}
