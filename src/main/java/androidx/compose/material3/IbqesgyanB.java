package androidx.compose.material3;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

/**
 * A draw lambda for DividerKt. Selector 0 calls one draw routine and any other value calls the
 * other, both with the same float and packed long.
 */
public final class IbqesgyanB implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final float CHT5w0tniro8bBTgo0;
    public final long ChxrDXwfV9GpGACFfwzSerroOi;

    /**
     * Parameters arrive as (int, long, float) but are passed on as (float, long), so callers must
     * not swap them.
     */
    public IbqesgyanB(int i, long j, float f) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = f;
        this.ChxrDXwfV9GpGACFfwzSerroOi = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.is0jgDDOSjdDvn3Quh3HCQXR;
        float f = this.CHT5w0tniro8bBTgo0;
        long j = this.ChxrDXwfV9GpGACFfwzSerroOi;
        switch (i) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                return DividerKt.kZDwBPcSM1QPWcFcEELASOT(f, j, drawScope);
            default:
                DrawScope drawScope2 = (DrawScope) obj;
                return DividerKt.yKTFX3r5ILcZbsNCn4MUds(f, j, drawScope2);
        }
    }
}
