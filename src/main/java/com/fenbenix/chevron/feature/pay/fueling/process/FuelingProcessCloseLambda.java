/*
 * Adapts a one-argument interaction callback into a no-argument function: each invoke sends the
 * Close interaction to the stored callback and returns Unit.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FuelingProcessCloseLambda implements Function0 {
    public final Function1 onInteraction;

    public FuelingProcessCloseLambda(Function1 onInteraction) {
        this.onInteraction = onInteraction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onInteraction.invoke(FuelingProcessScreenInteractions.Close.INSTANCE);
        return Unit.INSTANCE;
    }
}
