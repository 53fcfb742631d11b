/*
 * Renders one receipt section when invoked with a Composer and an integer. It calls either the
 * address view or the payment view, passing the modifier, receipt and defaults mask captured at
 * construction.
 */
package com.fenbenix.chevron.feature.pay.receipt.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.model.receipt.Receipt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceiptSectionContent implements Function2 {
    // 0 renders the address section, anything else the payment section.
    public final int lambdaId;
    public final int changed;
    public final Modifier modifier;
    public final Receipt receipt;
    public final int defaults;

    public ReceiptSectionContent(Modifier modifier, Receipt receipt, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.modifier = modifier;
        this.receipt = receipt;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaId) {
            case 0:
                ((Integer) changedArg).intValue();
                // The view gets the captured changed mask with its lowest bit forced on, passed
                // through updateChangedFlags; for example, a captured 6 becomes 7 before that
                // adjustment.
                ReceiptAddressViewKt.ReceiptAddressView(this.modifier, this.receipt, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                ReceiptPaymentViewKt.ReceiptPaymentView(this.modifier, this.receipt, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
