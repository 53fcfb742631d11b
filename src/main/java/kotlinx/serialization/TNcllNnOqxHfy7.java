package kotlinx.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

/**
 * Deferred call over one captured list. The int chosen at construction picks which of four calls
 * runs.
 */
public final class TNcllNnOqxHfy7 implements Function0 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final List CHT5w0tniro8bBTgo0;

    /**
     * The list comes first and the selector second.
     */
    public TNcllNnOqxHfy7(List list, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 and 1 go to SerializersCacheKt; 2 and any other value take the remaining branches.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return SerializersCacheKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0);
            case 1:
                return SerializersCacheKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0);
            case 2:
                return ((Handshake.Companion) null).V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0);
            default:
                return ((Handshake.Companion) null).i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0);
        }
    }
}
