/*
 * Zero-argument action that wraps the stored redeem result in a ClosePromoCodeRedeemedBottomSheet
 * interaction and hands it to the stored handler, returning Unit. Modes 0 and 1 and every other
 * mode value build and send the same interaction, so the outcome does not depend on mode.
 */
package com.fenbenix.chevron.feature.home.main.content.promocode;

import com.fenbenix.chevron.feature.home.main.HomeInteractions;
import com.fenbenix.chevron.model.RedeemPromoCodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromoCodeRedeemedCloseAction implements Function0 {

    public final int mode;
    /**
     * Receives the interaction, and its return value is ignored.
     */
    public final Function1 onAction;
    public final RedeemPromoCodeResult result;

    /**
     * The parameter order differs from the field order, taking the handler first, then the result,
     * then the mode.
     */
    public PromoCodeRedeemedCloseAction(Function1 onAction, RedeemPromoCodeResult redeemPromoCodeResult, int mode) {
        this.mode = mode;
        this.onAction = onAction;
        this.result = redeemPromoCodeResult;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // A new interaction object is created on each call, so repeated invocations send
                // distinct instances that carry the same result.
                HomeInteractions.ClosePromoCodeRedeemedBottomSheet closePromoCodeRedeemedBottomSheet = new HomeInteractions.ClosePromoCodeRedeemedBottomSheet(this.result);
                this.onAction.invoke(closePromoCodeRedeemedBottomSheet);
                return Unit.INSTANCE;
            case 1:
                HomeInteractions.ClosePromoCodeRedeemedBottomSheet closePromoCodeRedeemedBottomSheet2 = new HomeInteractions.ClosePromoCodeRedeemedBottomSheet(this.result);
                this.onAction.invoke(closePromoCodeRedeemedBottomSheet2);
                return Unit.INSTANCE;
            default:
                HomeInteractions.ClosePromoCodeRedeemedBottomSheet closePromoCodeRedeemedBottomSheet3 = new HomeInteractions.ClosePromoCodeRedeemedBottomSheet(this.result);
                this.onAction.invoke(closePromoCodeRedeemedBottomSheet3);
                return Unit.INSTANCE;
        }
    }
}
