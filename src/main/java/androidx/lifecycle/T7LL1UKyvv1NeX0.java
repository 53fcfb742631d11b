package androidx.lifecycle;

/**
 * Kinds 0 and 1 call two different ComputableLiveData methods on the same target. Any other kind
 * casts the target to ProcessLifecycleOwner.
 */
public final class T7LL1UKyvv1NeX0 implements Runnable {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;

    public T7LL1UKyvv1NeX0(Object target, int kind) {
        u058O9bVCQ9 = kind;
        j3x39JQmCYcwx0X = target;
    }

    @Override
    public final void run() {
        switch (u058O9bVCQ9) {
            case 0:
                ComputableLiveData.vfX77dt6KY9w8((ComputableLiveData) j3x39JQmCYcwx0X);
                return;
            case 1:
                ComputableLiveData.yE4uvVG6GcDkkHDYxpNV56goWT((ComputableLiveData) j3x39JQmCYcwx0X);
                return;
            default:
                ProcessLifecycleOwner.vfX77dt6KY9w8((ProcessLifecycleOwner) j3x39JQmCYcwx0X);
                return;
        }
    }
}
