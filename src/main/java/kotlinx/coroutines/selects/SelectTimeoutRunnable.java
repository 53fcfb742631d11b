package kotlinx.coroutines.selects;

import kotlin.Unit;

/**
 * When run, hands the captured OnTimeout clause and Unit to the select instance.
 */
public final class SelectTimeoutRunnable implements Runnable {
    public final SelectInstance select;
    public final OnTimeout onTimeout;

    @Override
    public final void run() {
        Unit unit = Unit.INSTANCE;
        this.select.trySelect(this.onTimeout, unit);
    }

    public SelectTimeoutRunnable(SelectInstance selectInstance, OnTimeout onTimeout) {
        this.select = selectInstance;
        this.onTimeout = onTimeout;
    }
}
