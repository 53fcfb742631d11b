/*
 * Holds every argument of one voucher-item call so that the same call can be repeated later.
 * Compose invokes the object with a Composer and an Int. invoke ignores the Int, passes the stored
 * arguments and the Composer to renderVoucherItemFields, and returns Unit.
 */
package com.fenbenix.chevron.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.model.ImageUrlType;
import com.fenbenix.chevron.model.offer.OfferRetailer;
import com.valentinilk.shimmer.Shimmer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes renderVoucherItemFields with the arguments captured at construction each time Compose
 * calls it with a Composer and an Int.
 */
public final class ActiveVoucherItemComposable implements Function2 {
    /**
     * Change flags from the call that created this object. They are reused on every later
     * invocation.
     */
    public final int $changed;
    public final Integer badgeCount;
    public final ImageUrlType imageType;
    public final Modifier modifier;
    public final Function0 onClick;
    public final OfferRetailer retailer;
    public final boolean selected;
    public final Shimmer shimmer;
    public final String subtitle;
    public final String title;

    public ActiveVoucherItemComposable(Modifier modifier, Shimmer shimmer, String title, ImageUrlType imageType, Integer badgeCount, String subtitle, OfferRetailer retailer, boolean selected, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.shimmer = shimmer;
        this.title = title;
        this.imageType = imageType;
        this.badgeCount = badgeCount;
        this.subtitle = subtitle;
        this.retailer = retailer;
        this.selected = selected;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is OR-ed into the captured flags, and the result is normalized by the Compose
        // runtime's updateChangedFlags before being passed on. For example, a captured value of 0
        // is passed as updateChangedFlags(1).
        ActiveVoucherItemViewKt.renderVoucherItemFields(this.modifier, this.shimmer, this.title, this.imageType, this.badgeCount, this.subtitle, this.retailer, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
