package androidx.compose.foundation.pager;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several lambdas merged into one class; the int field selects which body runs
public final class PagerReceiverLambdas implements Function1 {
    public final int selector;
    public final Object argument;
    public final Object receiver;

    /**
     * As in the other receiver/argument classes, the second argument goes to receiver
     * and the third to argument.
     */
    public PagerReceiverLambdas(int caseIndex, Object receiver, Object argument) {
        this.selector = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.selector) {
            case 0:
                return PagerCacheWindowScope.i02IFpfWzi4g4f8nQ((Function2) this.receiver, (PagerCacheWindowScope) this.argument, (LazyLayoutPrefetchState.PrefetchResultScope) p);
            case 1:
                return PagerWrapperFlingBehavior.i02IFpfWzi4g4f8nQ((PagerWrapperFlingBehavior) this.receiver, (ScrollScope) this.argument, (Float) p);
            // This body runs for index 2 and for any other value. The two stored objects must then
            // be a MutableState and a List, or the casts throw ClassCastException.
            default:
                return PagerMeasureKt.kZDwBPcSM1QPWcFcEELASOT((MutableState) this.receiver, (List) this.argument, (Placeable.PlacementScope) p);
        }
    }
}
