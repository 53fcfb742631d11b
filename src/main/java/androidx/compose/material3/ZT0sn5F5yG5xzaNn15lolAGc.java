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
public final class ZT0sn5F5yG5xzaNn15lolAGc implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;
    public final float ChxrDXwfV9GpGACFfwzSerroOi;
    public final boolean djGwyPFZSkW;

    public ZT0sn5F5yG5xzaNn15lolAGc(Object obj, float f, boolean z, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = obj;
        this.ChxrDXwfV9GpGACFfwzSerroOi = f;
        this.djGwyPFZSkW = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The tag also fixes the argument type. Tags 0 and 1 expect a GraphicsLayerScope and every
        // other value expects an IntSize, so a mismatch fails at the cast.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                FloatProducer floatProducer = (FloatProducer) this.CHT5w0tniro8bBTgo0;
                boolean isOpen = this.djGwyPFZSkW;
                GraphicsLayerScope scope = (GraphicsLayerScope) obj;
                return NavigationDrawerKt.RHA4mtXhF1RhOeZTP2GC6w(floatProducer, this.ChxrDXwfV9GpGACFfwzSerroOi, isOpen, scope);
            }
            case 1: {
                FloatProducer floatProducer = (FloatProducer) this.CHT5w0tniro8bBTgo0;
                boolean isOpen = this.djGwyPFZSkW;
                GraphicsLayerScope scope = (GraphicsLayerScope) obj;
                return NavigationDrawerKt.Focj5l9ANOi(floatProducer, this.ChxrDXwfV9GpGACFfwzSerroOi, isOpen, scope);
            }
            default: {
                // Only this branch calls into androidx.compose.material rather than a material3
                // function.
                BottomDrawerState bottomDrawerState = (BottomDrawerState) this.CHT5w0tniro8bBTgo0;
                boolean isOpen = this.djGwyPFZSkW;
                IntSize intSize = (IntSize) obj;
                return DrawerKt.RtCXYdiQXFp(bottomDrawerState, this.ChxrDXwfV9GpGACFfwzSerroOi, isOpen, intSize);
            }
        }
    }
}
