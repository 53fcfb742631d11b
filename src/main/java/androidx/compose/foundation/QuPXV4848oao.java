package androidx.compose.foundation;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 with two Object slots and one int, where each case casts the slots to its own types.
 */
public final class QuPXV4848oao implements Function1 {
    // selects the lambda body run by invoke
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object ChxrDXwfV9GpGACFfwzSerroOi;
    public final int CHT5w0tniro8bBTgo0;
    public final Object djGwyPFZSkW;

    /**
     * The selector is the last argument. Passing 2 here makes case 2 cast the slots to String and
     * List.
     */
    public QuPXV4848oao(Object obj, int i, Object obj2, int i2) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = obj;
        this.CHT5w0tniro8bBTgo0 = i;
        this.djGwyPFZSkW = obj2;
    }

    /**
     * Fixes selector 2. The int is stored last, but case 2 still passes it as the third argument,
     * after the List.
     */
    public QuPXV4848oao(String str, List list, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = 2;
        this.ChxrDXwfV9GpGACFfwzSerroOi = str;
        this.djGwyPFZSkW = list;
        this.CHT5w0tniro8bBTgo0 = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Slot types per case: 0 takes ScrollNode and Placeable; 1 takes Function1 and
        // LazyListMeasureResult; 2 takes String and List; the default takes RecomposeScopeImpl and
        // MutableObjectIntMap. A wrong pairing only fails here.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return ScrollNode.measure_3p2s80s$lambda$0((ScrollNode) this.ChxrDXwfV9GpGACFfwzSerroOi, this.CHT5w0tniro8bBTgo0, (Placeable) this.djGwyPFZSkW, (Placeable.PlacementScope) obj);
            case 1:
                return LazyListState$prefetchScope$1.i02IFpfWzi4g4f8nQ((Function1) this.ChxrDXwfV9GpGACFfwzSerroOi, this.CHT5w0tniro8bBTgo0, (LazyListMeasureResult) this.djGwyPFZSkW, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 2:
                return ImeEditCommand_androidKt.V9NTIGhHpHfIy((String) this.ChxrDXwfV9GpGACFfwzSerroOi, (List) this.djGwyPFZSkW, this.CHT5w0tniro8bBTgo0, (TextFieldBuffer) obj);
            default:
                return RecomposeScopeImpl.i02IFpfWzi4g4f8nQ((RecomposeScopeImpl) this.ChxrDXwfV9GpGACFfwzSerroOi, this.CHT5w0tniro8bBTgo0, (MutableObjectIntMap) this.djGwyPFZSkW, (Composition) obj);
        }
    }
}
