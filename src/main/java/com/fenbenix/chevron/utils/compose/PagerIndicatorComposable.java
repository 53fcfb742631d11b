/*
 * Replays a call to HorizontalPagerIndicatorKt.HorizontalPagerIndicator with the modifier, page
 * count, pager state, the two indicator content lambdas and the spacing captured at construction.
 * The Compose runtime uses it to redraw the indicator row.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerIndicatorComposable implements Function2 {

    public final int kind;

    public final Modifier modifier;

    public final int pageCount;

    public final PagerState pagerState;

    public final Function2 indicator;

    public final Function2 selectedIndicator;

    public final float spacing;

    public final int changed;

    /**
     * kind is the last constructor parameter but is stored first, so callers pass the changed
     * flags before it.
     */
    public PagerIndicatorComposable(Modifier modifier, int pageCount, PagerState pagerState, Function2 indicator, Function2 selectedIndicator, float spacing, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.pageCount = pageCount;
        this.pagerState = pagerState;
        this.indicator = indicator;
        this.selectedIndicator = selectedIndicator;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Each branch casts the first argument to Composer, unboxes and discards the second, and
        // sets bit 0 of changed before updateChangedFlags. It then makes the indicator call with
        // the captured values, including pageCount and pagerState as given.
        switch (this.kind) {
            case 0: 
                Composer p1 = (Composer) o1;
                ((Number) o2).intValue();
                int p2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                
                HorizontalPagerIndicatorKt.HorizontalPagerIndicator(this.modifier, this.pageCount, this.pagerState, this.indicator, this.selectedIndicator, this.spacing, p1, p2);
                return Unit.INSTANCE;
            default: 
                Composer p12 = (Composer) o1;
                ((Number) o2).intValue();
                int p22 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                
                HorizontalPagerIndicatorKt.HorizontalPagerIndicator(this.modifier, this.pageCount, this.pagerState, this.indicator, this.selectedIndicator, this.spacing, p12, p22);
                return Unit.INSTANCE;
        }
    }

}
