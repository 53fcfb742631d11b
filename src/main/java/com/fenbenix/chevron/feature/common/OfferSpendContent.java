/*
 * Compose restart lambda for the spend view. It calls OfferDetailsSpendView for kind 0, or
 * OfferListItemSpendView otherwise, with the highlight flag and spend amount captured at the first
 * call. No default mask is stored, and neither call passes one.
 */
package com.fenbenix.chevron.feature.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Kind 0 recomposes the offer details spend view; any other kind the list item spend view.
public final class OfferSpendContent implements Function2<Composer, Integer, Unit> {
    public final int changedFlags;
    public final int kind;
    /**
     * The amount is a boxed Integer, so a null amount reaches either view as is.
     */
    public final Integer amount;
    public final boolean highlighted;

    public OfferSpendContent(boolean highlighted, Integer num, int changedFlags, int kind) {
        this.kind = kind;
        this.highlighted = highlighted;
        this.amount = num;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer flags) {
        // The incoming flags are unboxed and then ignored; only the captured changedFlags are
        // used.
        flags.intValue();
        int kind = this.kind;
        Integer num = this.amount;
        int changedFlags = this.changedFlags;
        boolean highlighted = this.highlighted;
        switch (kind) {
            case 0:
                // Setting bit 0 before updateChangedFlags makes the view run again even when its
                // inputs look unchanged.
                OfferDetailsSpendViewKt.OfferDetailsSpendView(highlighted, num, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                OfferListItemSpendViewKt.OfferListItemSpendView(highlighted, num, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
