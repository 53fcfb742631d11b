/*
 * Re-runs one of two shimmer placeholder composables with a stored Shimmer and change mask when
 * invoked with a Composer and an Integer. The constructor captures the shimmer, the caller's
 * change mask and a variant number. invoke switches on the variant, sets the low bit of the mask,
 * and hands the shimmer, the given Composer and the adjusted mask to the chosen placeholder. The
 * Integer argument is only unboxed, and its value is otherwise ignored.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersPromotionListItemPlaceholderViewKt;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CarouselItemPlaceholderLambda implements Function2 {
    // Selects which placeholder composable is invoked
    public final int variant;
    /**
     * Change mask captured from the caller; invoke only reads it, always ORed with 1.
     */
    public final int changedFlags;
    public final Shimmer shimmer;

    /**
     * Argument order is shimmer, mask, variant, so the third int picks the placeholder and the
     * second is stored as the mask.
     */
    public CarouselItemPlaceholderLambda(Shimmer shimmer, int i, int i2) {
        this.variant = i2;
        this.shimmer = shimmer;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Shimmer shimmer = this.shimmer;
                // Setting bit 1 forces the composable to recompose rather than skip; a stored mask
                // of 6 becomes 7 before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeCarouselListItemPlaceholderViewKt.HomeCarouselListItemPlaceholder(shimmer, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any variant other than 0, including negative values, lands here and draws the offers
            // promotion placeholder.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Shimmer shimmer2 = this.shimmer;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOffersPromotionListItemPlaceholderViewKt.HomeOffersPromotionListItemPlaceholder(shimmer2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
