/*
 * A zero-argument click callback that wraps the captured active voucher in an OnClickActiveVoucher
 * interaction, passes it to the interaction handler and returns Unit.
 */
package com.fenbenix.chevron.feature.rewards.center;

import com.fenbenix.chevron.model.voucher.ActiveVoucher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActiveVoucherClickAction implements Function0 {
    // Both variants report the same click interaction
    public final int variant;
    public final Function1 onInteraction;
    public final ActiveVoucher voucher;

    public ActiveVoucherClickAction(Function1 onInteraction, ActiveVoucher voucher, int variant) {
        this.variant = variant;
        this.onInteraction = onInteraction;
        this.voucher = voucher;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0, including negative values, falls to the default branch. Each
        // call builds a new interaction object around the same voucher instance.
        switch (this.variant) {
            case 0:
                {
                    this.onInteraction.invoke(new RewardsCenterInteractions.OnClickActiveVoucher(this.voucher));
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.onInteraction.invoke(new RewardsCenterInteractions.OnClickActiveVoucher(this.voucher));
                    return Unit.INSTANCE;
                }
        }
    }
}
