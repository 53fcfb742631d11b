package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Passes each value it receives to the producer scope through a helper picked by the selector. It
 * expects an EmbeddedActivityWindowInfo for 0, an OverlayInfo for 1, and a List for any other
 * value.
 */
public final class ProducerScopeConsumer implements Consumer {
    public final int selector;
    public final ProducerScope scope;

    public ProducerScopeConsumer(ProducerScope producerScope, int i) {
        this.selector = i;
        this.scope = producerScope;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // A value of the wrong type for the selector throws ClassCastException, and the helper is
        // not called.
        switch (this.selector) {
            case 0:
                ActivityEmbeddingController$embeddedActivityWindowInfo$1.invokeSuspend$lambda$0(this.scope, (EmbeddedActivityWindowInfo) obj);
                return;
            case 1:
                OverlayController$overlayInfo$1.invokeSuspend$lambda$0(this.scope, (OverlayInfo) obj);
                return;
            default:
                SplitController$splitInfoList$1.invokeSuspend$lambda$0(this.scope, (List) obj);
                return;
        }
    }
}
