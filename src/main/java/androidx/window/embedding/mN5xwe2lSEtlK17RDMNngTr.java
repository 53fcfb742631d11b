package androidx.window.embedding;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function0;

/**
 * Pairs a controller with a consumer. Selector 0 expects an ActivityEmbeddingController, 1 an
 * OverlayController, and any other value a SplitController.
 */
public final class mN5xwe2lSEtlK17RDMNngTr implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final Object CHT5w0tniro8bBTgo0;
    /**
     * Typed as Consumer, but every branch casts it to xvrWRboLBSJgbn, so any other Consumer fails
     * when invoke runs.
     */
    public final Consumer ChxrDXwfV9GpGACFfwzSerroOi;

    public mN5xwe2lSEtlK17RDMNngTr(Object obj, Consumer consumer, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = obj;
        this.ChxrDXwfV9GpGACFfwzSerroOi = consumer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return ActivityEmbeddingController$embeddedActivityWindowInfo$1.kZDwBPcSM1QPWcFcEELASOT((ActivityEmbeddingController) this.CHT5w0tniro8bBTgo0, (xvrWRboLBSJgbn) this.ChxrDXwfV9GpGACFfwzSerroOi);
            case 1:
                return OverlayController$overlayInfo$1.yKTFX3r5ILcZbsNCn4MUds((OverlayController) this.CHT5w0tniro8bBTgo0, (xvrWRboLBSJgbn) this.ChxrDXwfV9GpGACFfwzSerroOi);
            default:
                return SplitController$splitInfoList$1.kZDwBPcSM1QPWcFcEELASOT((SplitController) this.CHT5w0tniro8bBTgo0, (xvrWRboLBSJgbn) this.ChxrDXwfV9GpGACFfwzSerroOi);
        }
    }
}
