package kotlinx.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

/**
 * Deferred call over one captured list. The int chosen at construction picks which of four calls
 * runs.
 */
public final class ListArgumentLambda implements Function0 {
    public final int selector;
    public final List list;

    /**
     * The list comes first and the selector second.
     */
    public ListArgumentLambda(List list, int i) {
        this.selector = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 and 1 go to SerializersCacheKt; 2 and any other value take the remaining branches.
        switch (this.selector) {
            case 0:
                return SerializersCacheKt.kZDwBPcSM1QPWcFcEELASOT(this.list);
            case 1:
                return SerializersCacheKt.Focj5l9ANOi(this.list);
            case 2:
                return ((Handshake.Companion) null).V9NTIGhHpHfIy(this.list);
            default:
                return ((Handshake.Companion) null).i02IFpfWzi4g4f8nQ(this.list);
        }
    }
}
