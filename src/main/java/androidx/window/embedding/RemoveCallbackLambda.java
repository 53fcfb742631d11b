package androidx.window.embedding;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

/**
 * Pairs a controller with a consumer. Selector 0 expects an ActivityEmbeddingController, 1 an
 * OverlayController, and any other value a SplitController.
 */
public final class RemoveCallbackLambda implements Function0 {
    public final int selector;
    public final Object controller;
    /**
     * Typed as Consumer, but every branch casts it to ProducerScopeConsumer, so any other Consumer fails
     * when invoke runs.
     */
    public final Consumer consumer;

    public RemoveCallbackLambda(Object obj, Consumer consumer, int i) {
        this.selector = i;
        this.controller = obj;
        this.consumer = consumer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ActivityEmbeddingController$embeddedActivityWindowInfo$1.invokeSuspend$lambda$1((ActivityEmbeddingController) this.controller, (ProducerScopeConsumer) this.consumer);
            case 1:
                return OverlayController$overlayInfo$1.invokeSuspend$lambda$1((OverlayController) this.controller, (ProducerScopeConsumer) this.consumer);
            default:
                return SplitController$splitInfoList$1.invokeSuspend$lambda$1((SplitController) this.controller, (ProducerScopeConsumer) this.consumer);
        }
    }
}
