/*
 * Wraps a text field handler as a no-argument action: calling invoke runs the handler's
 * performAction once and returns Unit. The handler is fixed at construction, so the same instance
 * can be invoked repeatedly, and each call runs the action again.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age;

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AgeVerificationFieldAction implements Function0 {
    // Identifies the originating lambda; every case performs the same action
    public final /* synthetic */ int index;
    /**
     * The handler whose performAction runs on each invoke.
     */
    public final /* synthetic */ TextFieldHandler textFieldHandler;

    public /* synthetic */ AgeVerificationFieldAction(TextFieldHandler textFieldHandler, int index) {
        this.index = index;
        this.textFieldHandler = textFieldHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index only picks a branch, and since the branches are identical, any value, in or
        // out of 0 to 7, gives the same result.
        switch (this.index) {
            case 0:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            case 1:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            case 2:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            case 3:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            case 4:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            case 5:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            case 6:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
            default:
                this.textFieldHandler.performAction();
                return Unit.INSTANCE;
        }
    }
}
