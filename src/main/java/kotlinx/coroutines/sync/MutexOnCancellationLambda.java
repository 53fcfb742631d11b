/*
 * Implements a cancellation callback for a MutexImpl waiter. On invocation it nulls a reference
 * field of the mutex through the MutexImpl updater, then calls the mutex's
 * ZM1T5huQ0HUg1MyjNMpUNnzoP with null. The three arguments are only cast.
 */
package kotlinx.coroutines.sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class MutexOnCancellationLambda implements Function3 {
    public final MutexImpl mutex;
    public final MutexImpl.CancellableContinuationWithOwner continuation;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Throwable cause = (Throwable) p1;
        Unit unit = (Unit) p2;
        CoroutineContext coroutineContext = (CoroutineContext) p3;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = MutexImpl.X3kl6BexQord918Kt8umrl;
        // getClass throws NullPointerException when continuation is null, so the callback fails
        // here before the mutex is touched.
        this.continuation.getClass();
        MutexImpl mutex = this.mutex;
        // The field is cleared before the call below runs.
        atomicReferenceFieldUpdater.set(mutex, null);
        mutex.ZM1T5huQ0HUg1MyjNMpUNnzoP(null);
        return Unit.INSTANCE;
    }

    public MutexOnCancellationLambda(MutexImpl mutexImpl, MutexImpl.CancellableContinuationWithOwner cancellableContinuationWithOwner) {
        this.mutex = mutexImpl;
        this.continuation = cancellableContinuationWithOwner;
    }
}
