/*
 * Implements a three-argument callback whose fixed selector picks one of two actions, each
 * returning Unit. Selector 0 passes the Throwable first argument to a stored one-argument
 * function. Any other selector ignores the cause and releases a stored SemaphoreAndMutexImpl. Both
 * target and selector are set in the constructor, so each instance always takes the same branch.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class CancellationHandlerLambda implements Function3 {
    /**
     * 0 selects forwarding the cause, and every other value selects release.
     */
    public final int selector;
    public final Object target;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object target = this.target;
        int caseIndex = this.selector;
        // The cast runs before the switch, so a non-Throwable first argument throws
        // ClassCastException in both branches.
        Throwable cause = (Throwable) p1;
        switch (caseIndex) {
            case 0: {
                CoroutineContext context = (CoroutineContext) p3;
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = CancellableContinuationImpl.uHJzEelTmRKbVE20a8qXMeJmiP1u;
                ((Function1) target).invoke(cause);
                return Unit.INSTANCE;
            }
            default: {
                // A second argument that is not a Unit fails this cast before release is reached.
                Unit unit = (Unit) p2;
                CoroutineContext context = (CoroutineContext) p3;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SemaphoreAndMutexImpl.fNoj3vpHUV40WBL;
                ((SemaphoreAndMutexImpl) target).release();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The target comes first and the selector second, which is the reverse of the field order.
     */
    public CancellationHandlerLambda(Object target, int caseIndex) {
        this.selector = caseIndex;
        this.target = target;
    }
}
