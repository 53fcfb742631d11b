/*
 * A no-argument callback that, when run, passes the Back interaction of the start-with-phone
 * screen to the stored interaction handler and returns Unit.
 */
package com.fenbenix.chevron.feature.register.startwithphone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StartWithPhoneBackAction implements Function0 {
    public final Function1 onInteraction;

    public StartWithPhoneBackAction(Function1 onInteraction) {
        this.onInteraction = onInteraction;
    }

    @Override
    public final Object invoke() {
        this.onInteraction.invoke(StartWithPhoneScreenInteractions.Back.INSTANCE);
        return Unit.INSTANCE;
    }
}
