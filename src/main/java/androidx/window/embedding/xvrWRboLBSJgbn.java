package androidx.window.embedding;

import androidx.core.util.Consumer;

import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * Passes each value it receives to the producer scope through a helper picked by the selector. It
 * expects an EmbeddedActivityWindowInfo for 0, an OverlayInfo for 1, and a List for any other
 * value.
 */
public final class xvrWRboLBSJgbn implements Consumer {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final ProducerScope CHT5w0tniro8bBTgo0;

    public xvrWRboLBSJgbn(ProducerScope producerScope, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = producerScope;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // A value of the wrong type for the selector throws ClassCastException, and the helper is
        // not called.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                ActivityEmbeddingController$embeddedActivityWindowInfo$1.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (EmbeddedActivityWindowInfo) obj);
                return;
            case 1:
                OverlayController$overlayInfo$1.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, (OverlayInfo) obj);
                return;
            default:
                SplitController$splitInfoList$1.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (List) obj);
                return;
        }
    }
}
