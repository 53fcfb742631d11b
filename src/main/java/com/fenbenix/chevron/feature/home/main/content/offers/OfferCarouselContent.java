/*
 * Rebuilds one of two offer carousels from a stored Modifier, StateFlow, Shimmer and callback
 * whenever it is invoked with a Composer and an Integer. Variant 0 draws the sweepstake carousel,
 * and every other variant draws the wheel game carousel. Both targets receive the same captured
 * arguments in the same order, plus the change mask with bit 1 set. The StateFlow and callback are
 * passed by reference, so the carousel reads whatever the flow holds at the moment of each call.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class OfferCarouselContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Handed to the carousel as is; this class never collects it itself.
     */
    public final StateFlow stateFlow;
    public final Shimmer shimmer;
    public final Function1 callback;
    public final int changedFlags;

    /**
     * The fifth argument is the change mask and the sixth the variant, so mixing them up selects
     * the wrong carousel.
     */
    public OfferCarouselContent(Modifier modifier, StateFlow stateFlow, Shimmer shimmer, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.stateFlow = stateFlow;
        this.shimmer = shimmer;
        this.callback = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier = this.modifier;
                StateFlow stateFlow = this.stateFlow;
                Shimmer shimmer = this.shimmer;
                Function1 function1 = this.callback;
                // ORing with 1 marks the call as forced; a mask of 0b110 becomes 0b111 before the
                // runtime adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferSweepstakeCarouselViewKt.HomeOfferSweepstakeCarousel(modifier, stateFlow, shimmer, function1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier2 = this.modifier;
                StateFlow stateFlow2 = this.stateFlow;
                Shimmer shimmer2 = this.shimmer;
                Function1 function12 = this.callback;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferWheelGameCarouselViewKt.HomeOfferWheelGameCarouselView(modifier2, stateFlow2, shimmer2, function12, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
