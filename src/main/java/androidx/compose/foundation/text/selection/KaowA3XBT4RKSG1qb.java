package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

/**
 * This Function1 is bound to one SelectionManager. The tag picks among nine forwarding targets,
 * one of which is in SelectionContainerKt rather than SelectionManager.
 */
public final class KaowA3XBT4RKSG1qb implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final SelectionManager CHT5w0tniro8bBTgo0;

    public KaowA3XBT4RKSG1qb(SelectionManager selectionManager, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = selectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Three branches unbox a Long and one unboxes a Boolean, so a null argument there throws
        // NullPointerException. Unknown tags run the default branch.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return SelectionContainerKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (DisposableEffectScope) obj);
            case 1:
                return SelectionManager.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, ((Long) obj).longValue());
            case 2:
                return SelectionManager.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, ((Long) obj).longValue());
            case 3:
                return SelectionManager.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, (LayoutCoordinates) obj);
            case 4:
                return SelectionManager.TCmPgUaA7vtxjIhIBGNvkZSj(this.CHT5w0tniro8bBTgo0, (FocusState) obj);
            case 5:
                return SelectionManager.kmR9m44n3MkZe61MFQfr(this.CHT5w0tniro8bBTgo0, ((Boolean) obj).booleanValue());
            case 6:
                return SelectionManager.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, (LayoutCoordinates) obj);
            case 7:
                return SelectionManager.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(this.CHT5w0tniro8bBTgo0, (Selection) obj);
            default:
                return SelectionManager.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, ((Long) obj).longValue());
        }
    }
}
