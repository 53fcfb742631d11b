/*
 * Turns a single chat input action into a no-argument callback. When invoked, it sends one
 * ChatInteraction to the stored handler and returns Unit. The variant chosen at construction
 * decides which interaction is sent.
 */
package app.chat.input;

import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatInteractionDispatcher implements Function0 {
    public final int variant;
    public final Function1 onInteraction;

    /**
     * The handler comes first and the variant second, which is the reverse of the field order.
     */
    public ChatInteractionDispatcher(Function1 function1, int i) {
        this.variant = i;
        this.onInteraction = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onInteraction.invoke(ChatInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            // Every variant other than 0 sends SendManuallyTypedMessage. For example, 1 and 7
            // behave the same.
            default:
                this.onInteraction.invoke(ChatInteraction.SendManuallyTypedMessage.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
