/*
 * Builds a no-argument action for the age confirmation screen from a stored target and an index.
 * For indices 0 to 7, invoke casts the target to a function and sends it one interaction
 * singleton. For any other index it casts the target to the view model and asks it to submit
 * verification. Every branch returns Unit.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class AgeConfirmationInteractionDispatcher implements Function0 {
    // Cases 0-7 hold a Function1 receiving interactions; the default case holds the view model
    public final /* synthetic */ int index;
    /**
     * Typed as Object because its kind depends on the index, so a mismatch is not caught here but
     * fails with a ClassCastException when invoke casts it.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ AgeConfirmationInteractionDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 0:
                ((Function1) target).invoke(AgeConfirmationInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(AgeConfirmationInteraction.DismissMoreDataDialog.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((Function1) target).invoke(AgeConfirmationInteraction.DismissAddressDialog.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((Function1) target).invoke(AgeConfirmationInteraction.DismissSsnDialog.INSTANCE);
                return Unit.INSTANCE;
            // Numbering differs from the preferences dispatcher because there is no toggle here,
            // so index 4 sends AskSsn and indices are not interchangeable between the two classes.
            case 4:
                ((Function1) target).invoke(AgeConfirmationInteraction.AskSsn.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((Function1) target).invoke(AgeConfirmationInteraction.AskAddress.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((Function1) target).invoke(AgeConfirmationInteraction.SubmitAddress.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((Function1) target).invoke(AgeConfirmationInteraction.SubmitSsn.INSTANCE);
                return Unit.INSTANCE;
            // Every index outside 0-7, including negative ones, calls submitVerification.
            default:
                ((AgeConfirmationViewModel) target).submitVerification();
                return Unit.INSTANCE;
        }
    }
}
