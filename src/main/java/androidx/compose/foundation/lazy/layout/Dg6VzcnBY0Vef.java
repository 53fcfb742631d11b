package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.spatial.RelativeLayoutBounds;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Several lambdas merged into one class; the int field selects which body runs
public final class Dg6VzcnBY0Vef implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final Object CHT5w0tniro8bBTgo0;

    /**
     * The second constructor argument is stored in CHT5w0tniro8bBTgo0 and the third in
     * ChxrDXwfV9GpGACFfwzSerroOi. Every case passes CHT5w0tniro8bBTgo0 first, so swapping them
     * changes which object each body receives first.
     */
    public Dg6VzcnBY0Vef(int caseIndex, Object receiver, Object argument) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.CHT5w0tniro8bBTgo0 = receiver;
        this.ChxrDXwfV9GpGACFfwzSerroOi = argument;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return LazySaveableStateHolder.V9NTIGhHpHfIy((LazySaveableStateHolder) this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (DisposableEffectScope) p);
            case 1:
                return AwaitFirstLayoutModifier.Node.i02IFpfWzi4g4f8nQ((AwaitFirstLayoutModifier.Node) this.CHT5w0tniro8bBTgo0, (AwaitFirstLayoutModifier) this.ChxrDXwfV9GpGACFfwzSerroOi, (RelativeLayoutBounds) p);
            // Any index other than 0 or 1 runs this body, so an unexpected index casts p to Map
            // instead of being rejected.
            default:
                return LazySaveableStateHolder.Companion.i02IFpfWzi4g4f8nQ((SaveableStateRegistry) this.CHT5w0tniro8bBTgo0, (SaveableStateHolder) this.ChxrDXwfV9GpGACFfwzSerroOi, (Map) p);
        }
    }
}
