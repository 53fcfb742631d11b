package kotlin.collections.unsigned;

import kotlin.jvm.functions.Function0;

/**
 * Unsigned arrays live in their signed backing arrays, so kind 0 expects int[], 1 long[], 2
 * byte[], and any other kind short[].
 */
public final class T7LL1UKyvv1NeX0 implements Function0 {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;

    public T7LL1UKyvv1NeX0(Object value, int kind) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.u058O9bVCQ9;
        Object obj = this.j3x39JQmCYcwx0X;
        switch (i) {
            case 0:
                return UArraysKt___UArraysKt.vfX77dt6KY9w8((int[]) obj);
            case 1:
                return UArraysKt___UArraysKt.ZM1T5huQ0HUg1MyjNMpUNnzoP((long[]) obj);
            case 2:
                return UArraysKt___UArraysKt.fNoj3vpHUV40WBL((byte[]) obj);
            default:
                return UArraysKt___UArraysKt.yE4uvVG6GcDkkHDYxpNV56goWT((short[]) obj);
        }
    }
}
