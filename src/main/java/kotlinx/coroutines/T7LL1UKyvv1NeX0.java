package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

/**
 * Three-argument handler where p1 is the cause and p3 the context. The case index decides what the
 * target is cast to.
 */
public final class T7LL1UKyvv1NeX0 implements Function3 {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object target = this.j3x39JQmCYcwx0X;
        int caseIndex = this.u058O9bVCQ9;
        Throwable cause = (Throwable) p1;
        switch (caseIndex) {
            // The target must be a Function1. It receives only the cause, and p2 is ignored.
            case 0: {
                CoroutineContext context = (CoroutineContext) p3;
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = CancellableContinuationImpl.uHJzEelTmRKbVE20a8qXMeJmiP1u;
                ((Function1) target).invoke(cause);
                return Unit.INSTANCE;
            }
            // Any nonzero index treats the target as a SemaphoreAndMutexImpl and calls release
            // whatever the cause.
            default: {
                Unit unit = (Unit) p2;
                CoroutineContext context = (CoroutineContext) p3;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SemaphoreAndMutexImpl.fNoj3vpHUV40WBL;
                ((SemaphoreAndMutexImpl) target).release();
                return Unit.INSTANCE;
            }
        }
    }

    public T7LL1UKyvv1NeX0(Object target, int caseIndex) {
        this.u058O9bVCQ9 = caseIndex;
        this.j3x39JQmCYcwx0X = target;
    }
}
