package kotlinx.coroutines.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Like the three-argument handler but leaves the updater field as it is. The cause is ignored.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function1 {
    public final MutexImpl u058O9bVCQ9;
    public final MutexImpl.CancellableContinuationWithOwner j3x39JQmCYcwx0X;

    @Override
    public final Object invoke(Object p1) {
        Throwable cause = (Throwable) p1;
        // A null continuation throws NullPointerException here, before the mutex call.
        this.j3x39JQmCYcwx0X.getClass();
        this.u058O9bVCQ9.ZM1T5huQ0HUg1MyjNMpUNnzoP(null);
        return Unit.INSTANCE;
    }

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(MutexImpl mutex, MutexImpl.CancellableContinuationWithOwner cancellableContinuationWithOwner) {
        this.u058O9bVCQ9 = mutex;
        this.j3x39JQmCYcwx0X = cancellableContinuationWithOwner;
    }
}
