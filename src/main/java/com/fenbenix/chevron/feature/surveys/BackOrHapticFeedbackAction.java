/*
 * Wraps one of two no-argument actions in a single callable, chosen by kind. Kind 0 forwards the
 * Back interaction to a Function1 target, and any other kind asks a View target for haptic
 * feedback. Both return Unit, so callers can treat them as the same callback.
 */
package com.fenbenix.chevron.feature.surveys;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BackOrHapticFeedbackAction implements Function0 {

    public final int kind;
    /**
     * Must be a Function1 when kind is 0 and a View for any other kind, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object target;

    public BackOrHapticFeedbackAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Sends the back interaction to the screen's interaction handler.
                    SurveysViewModel.SurveysInteractions.Back back = SurveysViewModel.SurveysInteractions.Back.INSTANCE;
                    ((Function1) this.target).invoke(back);
                    return Unit.INSTANCE;
                }

            default:
                {
                    ((View) this.target).performHapticFeedback(16);
                    return Unit.INSTANCE;
                }
        }
    }
}
