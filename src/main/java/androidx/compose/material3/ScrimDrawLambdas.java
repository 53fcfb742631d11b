package androidx.compose.material3;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draw callback whose tag decides both the target and the type the stored object must have.
 */
public final class ScrimDrawLambdas implements Function1 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ long color;
    public final /* synthetic */ Object captured0;

    public ScrimDrawLambdas(int i, long j, Object object) {
        this.selector = i;
        this.color = j;
        this.captured0 = object;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tags 0 and 1 expect a State in the object slot, any other tag a Function0; a mismatch
        // throws ClassCastException here, not in the constructor.
        switch (this.selector) {
            case 0:
                State state = (State) this.captured0;
                DrawScope drawScope = (DrawScope) obj;
                return ModalBottomSheetKt.RHA4mtXhF1RhOeZTP2GC6w(this.color, state, drawScope);
            case 1:
                State state2 = (State) this.captured0;
                DrawScope drawScope2 = (DrawScope) obj;
                return WideNavigationRailKt.n2KLXGtZm3Q9u4GA4p(this.color, state2, drawScope2);
            default:
                Function0 function0 = (Function0) this.captured0;
                DrawScope drawScope3 = (DrawScope) obj;
                return NavigationDrawerKt.eHzqX7rDT0kj1tYfz(this.color, function0, drawScope3);
        }
    }
}
