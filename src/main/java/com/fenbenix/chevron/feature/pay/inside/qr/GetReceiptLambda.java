/*
 * Holds a view model and a transaction id as a no-argument callback. Each invocation launches a
 * new receipt-fetch job through the view model's launch, so repeated calls start separate jobs.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GetReceiptLambda implements Function0 {
    public final String transactionId;
    public final PayQrViewModel viewModel;

    public GetReceiptLambda(PayQrViewModel payQrViewModel, String str) {
        this.viewModel = payQrViewModel;
        this.transactionId = str;
    }

    @Override
    public final Object invoke() {
        PayQrViewModel payQrViewModel = this.viewModel;
        payQrViewModel.launch(new PayQrViewModel$startWatchTransactionStatus$1$1$getReceipt$1(payQrViewModel, this.transactionId, null));
        return Unit.INSTANCE;
    }
}
