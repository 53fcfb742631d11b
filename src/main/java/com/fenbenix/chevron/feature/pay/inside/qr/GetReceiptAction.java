/*
 * Packages a view model and a transaction id as a no-argument callback; each invoke hands the view
 * model's launch a new block built from both, then returns Unit.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GetReceiptAction implements Function0 {
    public final PayQrViewModel viewModel;
    public final String transactionId;

    public GetReceiptAction(PayQrViewModel payQrViewModel, String str) {
        this.viewModel = payQrViewModel;
        this.transactionId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PayQrViewModel payQrViewModel = this.viewModel;
        String str = this.transactionId;
        // A new block is created per call, so each invoke starts a separate launch with the same
        // id.
        payQrViewModel.launch(new PayQrViewModel$startWatchTransactionStatus$1$1$getReceipt$1(payQrViewModel, str, null));
        return Unit.INSTANCE;
    }
}
