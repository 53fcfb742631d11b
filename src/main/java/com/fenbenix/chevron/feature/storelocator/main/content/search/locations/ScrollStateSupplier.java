/*
 * Reports the scroll status of a lazy list as a Pair of whether a scroll is in progress and
 * whether the list can scroll backward. All three kinds read the same two properties from the
 * captured state and give identical results.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class ScrollStateSupplier implements Function0 {
    public final LazyListState state;
    public final int kind;

    public ScrollStateSupplier(LazyListState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LazyListState lazyListState = this.state;
                // Both values are read on every call, so the pair is always current. A list
                // resting at its top yields (false, false), and one being dragged below the first
                // item yields (true, true).
                return TuplesKt.to(lazyListState.isScrollInProgress(), lazyListState.getCanScrollBackward());
            case 1:
                LazyListState lazyListState2 = this.state;
                return TuplesKt.to(lazyListState2.isScrollInProgress(), lazyListState2.getCanScrollBackward());
            default:
                LazyListState lazyListState3 = this.state;
                return TuplesKt.to(lazyListState3.isScrollInProgress(), lazyListState3.getCanScrollBackward());
        }
    }
}
