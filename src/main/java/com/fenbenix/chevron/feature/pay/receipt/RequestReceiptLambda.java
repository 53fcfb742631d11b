/*
 * Holds a receipt view model, a transaction id and a site id as a no-argument callback that starts
 * a receipt request for that transaction and site on each invocation.
 */
package com.fenbenix.chevron.feature.pay.receipt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestReceiptLambda implements Function0 {
    public final String transactionId;
    public final ReceiptViewModel viewModel;
    public final String siteId;

    public RequestReceiptLambda(ReceiptViewModel receiptViewModel, String str, String str2) {
        this.viewModel = receiptViewModel;
        this.transactionId = str;
        this.siteId = str2;
    }

    @Override
    public final Object invoke() {
        String str = this.transactionId;
        ReceiptViewModel receiptViewModel = this.viewModel;
        // The loading flag is set on the calling thread before the request job is launched, so it
        // is already true when that job begins.
        receiptViewModel.loading.setValue(Boolean.TRUE);
        receiptViewModel.launch(new ReceiptViewModel$requestReceipt$1(receiptViewModel, str, this.siteId, null));
        return Unit.INSTANCE;
    }
}
