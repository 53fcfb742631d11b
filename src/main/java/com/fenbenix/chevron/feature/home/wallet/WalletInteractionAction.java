/*
 * Wraps a wallet tap as a no-argument callback whose effect depends on which constructor built it.
 * With kind 0, the flag picks between sending a FindNearestStation or an OpenHistory interaction.
 * With kind 1, the raw source string is sent, but only when the flag is false.
 */
package com.fenbenix.chevron.feature.home.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WalletInteractionAction implements Function0 {
    public final int kind;
    public final Function1 onInteraction;
    public final boolean nearest;
    public final String source;

    /**
     * Builds kind 0; putting the callback first is what tells this constructor apart from the kind
     * 1 one.
     */
    public WalletInteractionAction(Function1 onInteraction, boolean nearest, String source) {
        this.kind = 0;
        this.onInteraction = onInteraction;
        this.nearest = nearest;
        this.source = source;
    }

    public WalletInteractionAction(boolean nearest, Function1 onInteraction, String source) {
        this.kind = 1;
        this.nearest = nearest;
        this.onInteraction = onInteraction;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                boolean nearest = this.nearest;
                String source = this.source;
                this.onInteraction.invoke(nearest ? new WalletInteractions.FindNearestStation(source) : new WalletInteractions.OpenHistory(source));
                break;
            default:
                // When nearest is true, kind 1 calls nothing and still returns Unit.
                if (!this.nearest) {
                    this.onInteraction.invoke(this.source);
                    break;
                }
                break;
        }
        return unit;
    }
}
