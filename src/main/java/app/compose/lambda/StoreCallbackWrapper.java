/*
 * Adapts a Function1 store callback into a no-argument Function0: invoke passes the captured Store
 * to the captured callback and returns Unit.
 */
package app.compose.lambda;

import com.fenbenix.chevron.model.store.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoreCallbackWrapper implements Function0 {
    public final Function1 callback;
    public final Store store;
    public final int id;

    public StoreCallbackWrapper(Function1 callback, Store store, int id) {
        this.id = id;
        this.callback = callback;
        this.store = store;
    }

    @Override
    public final Object invoke() {

        Function1 callback;
        // Ids 0 and 1 skip the call when callback is null; any other id calls it directly, so a
        // null callback there throws NullPointerException.
        switch (this.id) {
            case 0:
                callback = this.callback;
                if (callback != null) {
                    callback.invoke(store);
                }
                break;
            case 1:
                callback = this.callback;
                if (callback != null) {
                    callback.invoke(store);
                }
                break;
            default:
                callback = this.callback;
                callback.invoke(store);
                break;
        }

        // The callback's own result is discarded.
        return Unit.INSTANCE;
    }
}
