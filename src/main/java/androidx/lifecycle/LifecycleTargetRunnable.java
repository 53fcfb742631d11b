package androidx.lifecycle;

/**
 * Kinds 0 and 1 call two different ComputableLiveData methods on the same target. Any other kind
 * casts the target to ProcessLifecycleOwner.
 */
public final class LifecycleTargetRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public LifecycleTargetRunnable(Object target, int kind) {
        selector = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ComputableLiveData.vfX77dt6KY9w8((ComputableLiveData) target);
                return;
            case 1:
                ComputableLiveData.yE4uvVG6GcDkkHDYxpNV56goWT((ComputableLiveData) target);
                return;
            default:
                ProcessLifecycleOwner.delayedPauseRunnable$lambda$0((ProcessLifecycleOwner) target);
                return;
        }
    }
}
