/*
 * An Executor that hands each runnable to runDirect instead of queuing it.
 */
package androidx.core.os;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Profiling$registerForAllProfilingResults$1.runDirect(runnable);
    }
}
