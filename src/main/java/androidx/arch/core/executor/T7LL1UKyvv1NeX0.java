package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class T7LL1UKyvv1NeX0 implements Executor {
    public final int u058O9bVCQ9;

    public T7LL1UKyvv1NeX0(int kind) {
        this.u058O9bVCQ9 = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Any kind other than 0 or 1 runs the task directly on the calling thread.
        switch (this.u058O9bVCQ9) {
            case 0:
                ArchTaskExecutor.vfX77dt6KY9w8(runnable);
                return;
            case 1:
                ArchTaskExecutor.yE4uvVG6GcDkkHDYxpNV56goWT(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
