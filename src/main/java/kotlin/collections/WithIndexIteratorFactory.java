package kotlin.collections;

import kotlin.jvm.functions.Function0;

/**
 * The kind fixes which array type the stored value must be. A mismatch shows up as
 * ClassCastException only when invoke runs, not at construction.
 */
public final class WithIndexIteratorFactory implements Function0 {
    public final int selector;
    public final Object source;

    public WithIndexIteratorFactory(Object value, int kind) {
        this.selector = kind;
        this.source = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ArraysKt___ArraysKt.withIndex$lambda$3$ArraysKt___ArraysKt((int[]) obj);
            case 1:
                return ArraysKt___ArraysKt.withIndex$lambda$6$ArraysKt___ArraysKt((double[]) obj);
            case 2:
                return ArraysKt___ArraysKt.withIndex$lambda$8$ArraysKt___ArraysKt((char[]) obj);
            case 3:
                return ArraysKt___ArraysKt.withIndex$lambda$2$ArraysKt___ArraysKt((short[]) obj);
            case 4:
                return ArraysKt___ArraysKt.withIndex$lambda$5$ArraysKt___ArraysKt((float[]) obj);
            case 5:
                return ArraysKt___ArraysKt.withIndex$lambda$7$ArraysKt___ArraysKt((boolean[]) obj);
            case 6:
                return ArraysKt___ArraysKt.withIndex$lambda$4$ArraysKt___ArraysKt((long[]) obj);
            case 7:
                return ArraysKt___ArraysKt.withIndex$lambda$1$ArraysKt___ArraysKt((byte[]) obj);
            case 8:
                return ArraysKt___ArraysKt.withIndex$lambda$0$ArraysKt___ArraysKt((Object[]) obj);
            // Every kind from 9 upward, and any negative kind, treats the value as an Iterable.
            default:
                return CollectionsKt___CollectionsKt.withIndex$lambda$0$CollectionsKt___CollectionsKt((Iterable) obj);
        }
    }
}
