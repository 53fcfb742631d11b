/*
 * Compose restart lambda shared by two retailer views. It calls either the offer details or the
 * list item retailer view again, with the modifier and retailer captured at the first call. The
 * kind set at construction picks the view, so one class serves both.
 */
package com.fenbenix.chevron.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.model.offer.OfferRetailer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Kind 0 recomposes the offer details retailer view; any other kind the list item retailer view.
public final class OfferRetailerViewContent implements Function2<Composer, Integer, Unit> {
    public final int changedFlags;
    public final int defaultFlags;
    public final int kind;
    public final Modifier modifier;
    public final OfferRetailer retailer;

    /**
     * The kind comes last; 0 selects the details view, and any other value selects the list item
     * view.
     */
    public OfferRetailerViewContent(Modifier modifier, OfferRetailer offerRetailer, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.retailer = offerRetailer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The flags from Compose are discarded. Each call instead ORs bit 0 into the captured
        // changedFlags before updateChangedFlags, so captured flags of 6 become 7, and passes
        // defaultFlags unchanged.
        num.intValue();
        int kind = this.kind;
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        int changedFlags = this.changedFlags;
        OfferRetailer offerRetailer = this.retailer;
        switch (kind) {
            case 0:
                OfferDetailsRetailerViewKt.OfferDetailsRetailerView(modifier, offerRetailer, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            default:
                OfferListItemRetailerViewKt.OfferListItemRetailerView(modifier, offerRetailer, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
