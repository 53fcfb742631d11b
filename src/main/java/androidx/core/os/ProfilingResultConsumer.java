/*
 * Bridges a platform profiling-result callback into a coroutine producer: each accepted result is
 * passed, with the scope captured at construction, to sendProfilingResult.
 */
package androidx.core.os;

import android.os.ProfilingResult;

import java.util.function.Consumer;

import kotlinx.coroutines.channels.ProducerScope;

public final class ProfilingResultConsumer implements Consumer {
    public final ProducerScope scope;

    public ProfilingResultConsumer(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Profiling$registerForAllProfilingResults$1.sendProfilingResult(this.scope, (ProfilingResult) obj);
    }
}
