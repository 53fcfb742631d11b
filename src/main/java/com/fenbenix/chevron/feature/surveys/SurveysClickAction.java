/*
 * Zero-argument callbacks for the surveys screen, chosen by kind: 0 treats the target as a View
 * and fires haptic feedback on it, and any other kind treats it as a Function1 and sends it
 * SurveysInteraction.Back. Both return Unit.
 */
package com.fenbenix.chevron.feature.surveys;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SurveysClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public SurveysClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    View view = (View) target;
                    view.performHapticFeedback(16);
                    return Unit.INSTANCE;
                }
            // The back button slot in SurveysScreenSlotContent builds this branch around the
            // screen's interaction handler; a target that is not a Function1 fails the cast.
            default:
                {
                    ((Function1) target).invoke(SurveysInteraction.Back.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
