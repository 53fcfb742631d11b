/*
 * Starts PLCC finalization for one session and its card data on a VerifyPlccViewModel. The view
 * model's isFinalizing flag guards it, so repeated invocations while that flag is true do nothing.
 */
package com.fenbenix.chevron.feature.home.account.card;

import com.fenbenix.chevron.model.payment.PlccData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FinalizePlccAction implements Function0 {
    public final String sessionId;
    public final VerifyPlccViewModel viewModel;
    public final PlccData plccData;

    /**
     * All three values are captured here and passed unchanged to the finalize coroutine, and none
     * is checked for null.
     */
    public FinalizePlccAction(VerifyPlccViewModel verifyPlccViewModel, String str, PlccData plccData) {
        this.viewModel = verifyPlccViewModel;
        this.sessionId = str;
        this.plccData = plccData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VerifyPlccViewModel verifyPlccViewModel = this.viewModel;
        String sessionId = this.sessionId;
        PlccData plccData = this.plccData;
        MutableStateFlow mutableStateFlow = verifyPlccViewModel.isFinalizing;
        // Only start finalizing once while a request is in flight.
        if (!((Boolean) mutableStateFlow.getValue()).booleanValue()) {
            // The flag is set before launching so that a second invoke arriving meanwhile sees
            // true and returns; this class never resets it.
            mutableStateFlow.setValue(Boolean.TRUE);
            verifyPlccViewModel.launch(new VerifyPlccViewModel$finalizePlcc$1(verifyPlccViewModel, sessionId, plccData, null));
        }
        return Unit.INSTANCE;
    }
}
