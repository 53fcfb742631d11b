/*
 * Zero-argument callback that sends a fixed CompleteProfileInteraction singleton to the stored
 * onInteraction function. The selector given at construction chooses which singleton is sent.
 */
package com.fenbenix.chevron.feature.register.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InteractionDispatcher implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 f$0;

    public /* synthetic */ InteractionDispatcher(Function1 onInteraction, int selector) {
        this.$r8$classId = selector;
        this.f$0 = onInteraction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = this.$r8$classId;
        Function1 onInteraction = this.f$0;
        // Selector 0 sends AgreementChecked, and every other value, not only 1, sends
        // BackSelected. Each branch returns Unit.INSTANCE to satisfy Function0.
        switch (selector) {
            case 0:
                CompleteProfileInteraction.AgreementChecked interaction = CompleteProfileInteraction.AgreementChecked.INSTANCE;
                onInteraction.invoke(interaction);
                return Unit.INSTANCE;
            default:
                CompleteProfileInteraction.BackSelected interaction2 = CompleteProfileInteraction.BackSelected.INSTANCE;
                onInteraction.invoke(interaction2);
                return Unit.INSTANCE;
        }
    }
}
