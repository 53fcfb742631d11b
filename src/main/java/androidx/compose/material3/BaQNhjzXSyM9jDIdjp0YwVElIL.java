package androidx.compose.material3;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draw callback whose tag decides both the target and the type the stored object must have.
 */
public final class BaQNhjzXSyM9jDIdjp0YwVElIL implements Function1 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ long CHT5w0tniro8bBTgo0;
    public final /* synthetic */ Object ChxrDXwfV9GpGACFfwzSerroOi;

    public BaQNhjzXSyM9jDIdjp0YwVElIL(int i, long j, Object object) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = j;
        this.ChxrDXwfV9GpGACFfwzSerroOi = object;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tags 0 and 1 expect a State in the object slot, any other tag a Function0; a mismatch
        // throws ClassCastException here, not in the constructor.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                State state = (State) this.ChxrDXwfV9GpGACFfwzSerroOi;
                DrawScope drawScope = (DrawScope) obj;
                return ModalBottomSheetKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, state, drawScope);
            case 1:
                State state2 = (State) this.ChxrDXwfV9GpGACFfwzSerroOi;
                DrawScope drawScope2 = (DrawScope) obj;
                return WideNavigationRailKt.n2KLXGtZm3Q9u4GA4p(this.CHT5w0tniro8bBTgo0, state2, drawScope2);
            default:
                Function0 function0 = (Function0) this.ChxrDXwfV9GpGACFfwzSerroOi;
                DrawScope drawScope3 = (DrawScope) obj;
                return NavigationDrawerKt.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, function0, drawScope3);
        }
    }
}
