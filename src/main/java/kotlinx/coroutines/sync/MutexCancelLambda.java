package kotlinx.coroutines.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Like the three-argument handler but leaves the updater field as it is. The cause is ignored.
 */
public final class MutexCancelLambda implements Function1 {
    public final MutexImpl mutex;
    public final MutexImpl.CancellableContinuationWithOwner continuation;

    @Override
    public final Object invoke(Object p1) {
        Throwable cause = (Throwable) p1;
        // A null continuation throws NullPointerException here, before the mutex call.
        this.continuation.getClass();
        this.mutex.ZM1T5huQ0HUg1MyjNMpUNnzoP(null);
        return Unit.INSTANCE;
    }

    public MutexCancelLambda(MutexImpl mutex, MutexImpl.CancellableContinuationWithOwner cancellableContinuationWithOwner) {
        this.mutex = mutex;
        this.continuation = cancellableContinuationWithOwner;
    }
}
