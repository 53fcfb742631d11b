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
     * Argument order picks the kind: this form builds kind 0, the other form kind 1.
     */
    public WalletInteractionAction(Function1 function1, boolean z, String str) {
        this.kind = 0;
        this.onInteraction = function1;
        this.nearest = z;
        this.source = str;
    }

    public WalletInteractionAction(boolean z, Function1 function1, String str) {
        this.kind = 1;
        this.nearest = z;
        this.onInteraction = function1;
        this.source = str;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                boolean z = this.nearest;
                String str = this.source;
                // True sends FindNearestStation and false sends OpenHistory, both carrying the
                // source string.
                this.onInteraction.invoke(z ? new WalletInteractions.FindNearestStation(str) : new WalletInteractions.OpenHistory(str));
                break;
            default:
                // In kind 1 the flag suppresses the call: only false passes the source itself to
                // the callback.
                if (!this.nearest) {
                    this.onInteraction.invoke(this.source);
                    break;
                }
                break;
        }
        return unit;
    }
}
