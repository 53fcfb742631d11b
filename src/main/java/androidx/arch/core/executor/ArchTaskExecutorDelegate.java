/*
 * Executor that routes each runnable by an int fixed at construction: 0 and 1 go to two different
 * static ArchTaskExecutor methods, while other values run the task inline.
 */
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class ArchTaskExecutorDelegate implements Executor {
    public final int selector;

    public ArchTaskExecutorDelegate(int kind) {
        this.selector = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.selector) {
            case 0:
                ArchTaskExecutor.vfX77dt6KY9w8(runnable);
                return;
            case 1:
                ArchTaskExecutor.yE4uvVG6GcDkkHDYxpNV56goWT(runnable);
                return;
            // Any other selector, such as 2 or -1, runs the task on the calling thread.
            default:
                runnable.run();
                return;
        }
    }
}
