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
public final class ObjectIntObjectLambdas implements Function1 {
    // selects the lambda body run by invoke
    public final int selector;
    public final Object captured0;
    public final int intArg;
    public final Object captured1;

    /**
     * The selector is the last argument. Passing 2 here makes case 2 cast the slots to String and
     * List.
     */
    public ObjectIntObjectLambdas(Object obj, int i, Object obj2, int i2) {
        this.selector = i2;
        this.captured0 = obj;
        this.intArg = i;
        this.captured1 = obj2;
    }

    /**
     * Fixes selector 2. The int is stored last, but case 2 still passes it as the third argument,
     * after the List.
     */
    public ObjectIntObjectLambdas(String str, List list, int i) {
        this.selector = 2;
        this.captured0 = str;
        this.captured1 = list;
        this.intArg = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Slot types per case: 0 takes ScrollNode and Placeable; 1 takes Function1 and
        // LazyListMeasureResult; 2 takes String and List; the default takes RecomposeScopeImpl and
        // MutableObjectIntMap. A wrong pairing only fails here.
        switch (this.selector) {
            case 0:
                return ScrollNode.measure_3p2s80s$lambda$0((ScrollNode) this.captured0, this.intArg, (Placeable) this.captured1, (Placeable.PlacementScope) obj);
            case 1:
                return LazyListState$prefetchScope$1.i02IFpfWzi4g4f8nQ((Function1) this.captured0, this.intArg, (LazyListMeasureResult) this.captured1, (LazyLayoutPrefetchState.PrefetchResultScope) obj);
            case 2:
                return ImeEditCommand_androidKt.V9NTIGhHpHfIy((String) this.captured0, (List) this.captured1, this.intArg, (TextFieldBuffer) obj);
            default:
                return RecomposeScopeImpl.i02IFpfWzi4g4f8nQ((RecomposeScopeImpl) this.captured0, this.intArg, (MutableObjectIntMap) this.captured1, (Composition) obj);
        }
    }
}
