/*
 * Starts checking a PIN code: it sets the view model's loading flag to true, then launches
 * PinAuthViewModel$validateCode$1 with the code through launchMain.
 */
package com.fenbenix.chevron.feature.security.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValidateCodeAction implements Function0 {
    public final PinAuthViewModel viewModel;
    public final String code;

    public ValidateCodeAction(PinAuthViewModel viewModel, String code) {
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        PinAuthViewModel pinAuthViewModel = this.viewModel;
        // The flag is set synchronously, before the launch is requested.
        pinAuthViewModel.isLoading.setValue(Boolean.TRUE);
        pinAuthViewModel.launchMain(new PinAuthViewModel$validateCode$1(pinAuthViewModel, code, null));
        return Unit.INSTANCE;
    }
}
