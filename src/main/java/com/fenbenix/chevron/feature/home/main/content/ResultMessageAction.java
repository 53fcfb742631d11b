/*
 * Sends a close or show-message interaction to onInteraction, built from the current value of a
 * Compose State, with the interaction type chosen by a variant fixed at construction. Variants 0
 * and 1 send HomeInteraction.ClosePromoCodeRedeemedBottomSheet, 2 and 3 send the
 * PromoCodeInteraction version, 4 sends the receipt's voucher-hold message, and any other value
 * sends the rewards center's.
 */
package com.fenbenix.chevron.feature.home.main.content;

import androidx.compose.runtime.State;

import com.fenbenix.chevron.feature.home.main.HomeInteraction;
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeInteraction;
import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions;
import com.fenbenix.chevron.feature.pay.receipt.ReceiptState;
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterCTRVoucherHoldState;
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions;
import com.fenbenix.chevron.model.RedeemPromoCodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultMessageAction implements Function0 {
    public final int variant;
    public final Function1 onInteraction;
    public final State state;

    public ResultMessageAction(int variant, State state, Function1 onInteraction) {
        this.variant = variant;
        this.onInteraction = onInteraction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state is read each time invoke runs, not when the object is built, so the
        // interaction carries the latest value. The State's value type must match the cast for the
        // variant, or invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                this.onInteraction.invoke(new HomeInteraction.ClosePromoCodeRedeemedBottomSheet((RedeemPromoCodeResult) this.state.getValue()));
                return Unit.INSTANCE;
            case 1:
                this.onInteraction.invoke(new HomeInteraction.ClosePromoCodeRedeemedBottomSheet((RedeemPromoCodeResult) this.state.getValue()));
                return Unit.INSTANCE;
            case 2:
                this.onInteraction.invoke(new PromoCodeInteraction.ClosePromoCodeRedeemedBottomSheet((RedeemPromoCodeResult) this.state.getValue()));
                return Unit.INSTANCE;
            case 3:
                this.onInteraction.invoke(new PromoCodeInteraction.ClosePromoCodeRedeemedBottomSheet((RedeemPromoCodeResult) this.state.getValue()));
                return Unit.INSTANCE;
            // Variant 4 and the default read a field of the value, so a null state value fails
            // here, while the promo-code variants pass null on as the result.
            case 4:
                this.onInteraction.invoke(new ReceiptInteractions.ShowCTRVoucherHoldMessage(((ReceiptState) this.state.getValue()).ctrVoucherHoldMessage));
                return Unit.INSTANCE;
            default:
                this.onInteraction.invoke(new RewardsCenterInteractions.ShowCTRVoucherHoldMessage(((RewardsCenterCTRVoucherHoldState) this.state.getValue()).message));
                return Unit.INSTANCE;
        }
    }
}
