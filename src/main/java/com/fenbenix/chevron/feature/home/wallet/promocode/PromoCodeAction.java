/*
 * Two no-argument callbacks for the promo code screen, chosen by kind. Kind 0 logs a submit event
 * and starts redeeming through the view model in target. Any other kind sends CloseSelected to the
 * Function1 held in target.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PromoCodeAction implements Function0 {
    public final Object target;
    public final int kind;

    public PromoCodeAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PromoCodeViewModel promoCodeViewModel = (PromoCodeViewModel) this.target;
                promoCodeViewModel.analytics.tracker.logEvent("promo_code_submit", null);
                // The loading flag is set before the redeem coroutine launches, so the UI shows
                // progress from the moment of submission.
                promoCodeViewModel.isLoading.setValue(Boolean.TRUE);
                promoCodeViewModel.launch(new PromoCodeViewModel$redeemPromoCode$1(promoCodeViewModel, null));
                return Unit.INSTANCE;
            default:
                Object obj = PromoCodeInteraction.CloseSelected.INSTANCE;
                ((Function1) this.target).invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
