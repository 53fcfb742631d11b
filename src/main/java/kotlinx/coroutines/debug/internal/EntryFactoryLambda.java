/*
 * Implements a two-argument function chosen by a fixed selector. Selector 0 wraps the key and
 * value in a new ConcurrentWeakMap.Entry. Any other selector returns the key unchanged.
 */
package kotlinx.coroutines.debug.internal;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.functions.Function2;

public final class EntryFactoryLambda implements Function2<Object, Object, Object> {
    public final int selector;

    @Override
    public final Object invoke(Object key, Object value) {
        switch (this.selector) {
            case 0:
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = ConcurrentWeakMap.j3x39JQmCYcwx0X;
                return new ConcurrentWeakMap.Entry(key, value);
            default:
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater2 = ConcurrentWeakMap.j3x39JQmCYcwx0X;
                // The value is discarded, so invoke(k, v) yields k itself.
                return key;
        }
    }

    public EntryFactoryLambda(int caseIndex) {
        this.selector = caseIndex;
    }
}
