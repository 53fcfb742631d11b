package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

/**
 * This Function1 is bound to one SelectionManager. The tag picks among nine forwarding targets,
 * one of which is in SelectionContainerKt rather than SelectionManager.
 */
public final class SelectionManagerLambdas implements Function1 {
    public final int selector;
    public final SelectionManager manager;

    public SelectionManagerLambdas(SelectionManager selectionManager, int i) {
        this.selector = i;
        this.manager = selectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Three branches unbox a Long and one unboxes a Boolean, so a null argument there throws
        // NullPointerException. Unknown tags run the default branch.
        switch (this.selector) {
            case 0:
                return SelectionContainerKt.i02IFpfWzi4g4f8nQ(this.manager, (DisposableEffectScope) obj);
            case 1:
                return SelectionManager.RHA4mtXhF1RhOeZTP2GC6w(this.manager, ((Long) obj).longValue());
            case 2:
                return SelectionManager.eHzqX7rDT0kj1tYfz(this.manager, ((Long) obj).longValue());
            case 3:
                return SelectionManager.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.manager, (LayoutCoordinates) obj);
            case 4:
                return SelectionManager.TCmPgUaA7vtxjIhIBGNvkZSj(this.manager, (FocusState) obj);
            case 5:
                return SelectionManager.kmR9m44n3MkZe61MFQfr(this.manager, ((Boolean) obj).booleanValue());
            case 6:
                return SelectionManager.Focj5l9ANOi(this.manager, (LayoutCoordinates) obj);
            case 7:
                return SelectionManager.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(this.manager, (Selection) obj);
            default:
                return SelectionManager.yKTFX3r5ILcZbsNCn4MUds(this.manager, ((Long) obj).longValue());
        }
    }
}
