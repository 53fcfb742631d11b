package kotlin.collections;

import kotlin.jvm.functions.Function0;

/**
 * The kind fixes which array type the stored value must be. A mismatch shows up as
 * ClassCastException only when invoke runs, not at construction.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function0 {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(Object value, int kind) {
        this.u058O9bVCQ9 = kind;
        this.j3x39JQmCYcwx0X = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.u058O9bVCQ9;
        Object obj = this.j3x39JQmCYcwx0X;
        switch (i) {
            case 0:
                return ArraysKt___ArraysKt.fNoj3vpHUV40WBL((int[]) obj);
            case 1:
                return ArraysKt___ArraysKt.fxriMANXs7IXNuU21nmDHlWY((double[]) obj);
            case 2:
                return ArraysKt___ArraysKt.X3kl6BexQord918Kt8umrl((char[]) obj);
            case 3:
                return ArraysKt___ArraysKt.IPgOyLkj620vSU7((short[]) obj);
            case 4:
                return ArraysKt___ArraysKt.yE4uvVG6GcDkkHDYxpNV56goWT((float[]) obj);
            case 5:
                return ArraysKt___ArraysKt.PfuLToaqD9nZFp((boolean[]) obj);
            case 6:
                return ArraysKt___ArraysKt.vfX77dt6KY9w8((long[]) obj);
            case 7:
                return ArraysKt___ArraysKt.Ipn2hnVuu7KSK1WAJh1((byte[]) obj);
            case 8:
                return ArraysKt___ArraysKt.ZM1T5huQ0HUg1MyjNMpUNnzoP((Object[]) obj);
            // Every kind from 9 upward, and any negative kind, treats the value as an Iterable.
            default:
                return CollectionsKt___CollectionsKt.yE4uvVG6GcDkkHDYxpNV56goWT((Iterable) obj);
        }
    }
}
