/*
 * Turns a screen callback plus a fixed index into a no-argument action that sends one preferences
 * interaction. The instance keeps the index and the receiving function given at construction. On
 * invoke it picks the interaction by index, passes its singleton to the function and returns Unit.
 * Nothing is sent until invoke runs, and each call sends again.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ProductPreferencesInteractionDispatcher implements Function0 {
    // Selects which interaction is sent when invoked
    public final /* synthetic */ int index;
    /**
     * Receives the interaction object, and it is called once on every invoke, whatever the index.
     */
    public final /* synthetic */ Function1 onInteraction;

    public /* synthetic */ ProductPreferencesInteractionDispatcher(Function1 onInteraction, int index) {
        this.index = index;
        this.onInteraction = onInteraction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 8 map in order to Back, the three dialog dismissals, the two toggles, the
        // two ask requests and SubmitAddress, so index 5, for example, sends ToggleTobacco.
        switch (this.index) {
            case 0:
                this.onInteraction.invoke(ProductPreferencesInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onInteraction.invoke(ProductPreferencesInteraction.DismissMoreDataDialog.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onInteraction.invoke(ProductPreferencesInteraction.DismissAddressDialog.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.onInteraction.invoke(ProductPreferencesInteraction.DismissSsnDialog.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onInteraction.invoke(ProductPreferencesInteraction.ToggleAlcohol.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onInteraction.invoke(ProductPreferencesInteraction.ToggleTobacco.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onInteraction.invoke(ProductPreferencesInteraction.AskSsn.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.onInteraction.invoke(ProductPreferencesInteraction.AskAddress.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onInteraction.invoke(ProductPreferencesInteraction.SubmitAddress.INSTANCE);
                return Unit.INSTANCE;
            // The index is not range-checked, so 9 and any other value, negative ones included,
            // send SubmitSsn.
            default:
                this.onInteraction.invoke(ProductPreferencesInteraction.SubmitSsn.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
