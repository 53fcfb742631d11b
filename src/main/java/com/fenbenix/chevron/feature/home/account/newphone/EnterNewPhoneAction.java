/*
 * Bundles two no-argument actions in one class, chosen by the id given at construction. Id 0
 * treats the captured object as the new-phone view model and starts an OTP request. Any other id
 * treats it as a one-argument callback and sends it the Back interaction.
 */
package com.fenbenix.chevron.feature.home.account.newphone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class EnterNewPhoneAction implements Function0 {
    public final int lambdaId;
    public final Object captured;

    public /* synthetic */ EnterNewPhoneAction(Object obj, int i) {
        this.lambdaId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                EnterNewPhoneViewModel enterNewPhoneViewModel = (EnterNewPhoneViewModel) this.captured;
                // Loading is set before the coroutine is launched, so the flag is already true
                // when the request starts.
                enterNewPhoneViewModel.isLoading.setValue(Boolean.TRUE);
                enterNewPhoneViewModel.launchMain(new EnterNewPhoneViewModel$requestOtp$1(enterNewPhoneViewModel, null));
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.captured;
                EnterNewPhoneInteraction enterNewPhoneInteraction = EnterNewPhoneInteraction.Back.INSTANCE;
                function1.invoke(enterNewPhoneInteraction);
                return Unit.INSTANCE;
        }
    }
}
