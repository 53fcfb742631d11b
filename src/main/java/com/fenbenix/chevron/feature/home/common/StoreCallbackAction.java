/*
 * Binds a store and a one-argument callback into a no-argument action that passes the store to the
 * callback when run. The action code decides whether a null callback is tolerated.
 */
package com.fenbenix.chevron.feature.home.common;

import com.fenbenix.chevron.model.store.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoreCallbackAction implements Function0 {
    public final int actionType;
    public final Function1 callback;
    public final Store store;

    public StoreCallbackAction(Function1 callback, Store store, int actionType) {
        this.actionType = actionType;
        this.callback = callback;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (this.actionType) {
            case 0:
                Function1 callback = this.callback;
                // Codes 0 and 1 accept a null callback and then do nothing, still returning Unit.
                if (callback != null) {
                    callback.invoke(this.store);
                }
                return Unit.INSTANCE;
            case 1:
                Function1 storeCallback = this.callback;
                if (storeCallback != null) {
                    storeCallback.invoke(this.store);
                }
                return Unit.INSTANCE;
            default:
                // Any other code calls the callback without a null check, so a null callback
                // throws NullPointerException here.
                this.callback.invoke(this.store);
                return Unit.INSTANCE;
        }
    }
}
