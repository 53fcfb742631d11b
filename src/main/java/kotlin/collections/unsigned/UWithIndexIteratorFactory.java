package kotlin.collections.unsigned;

import kotlin.jvm.functions.Function0;

/**
 * Unsigned arrays live in their signed backing arrays, so kind 0 expects int[], 1 long[], 2
 * byte[], and any other kind short[].
 */
public final class UWithIndexIteratorFactory implements Function0 {
    public final int selector;
    public final Object source;

    public UWithIndexIteratorFactory(Object value, int kind) {
        this.selector = kind;
        this.source = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.selector;
        Object obj = this.source;
        switch (i) {
            case 0:
                return UArraysKt___UArraysKt.withIndex__ajY_9A$lambda$0$UArraysKt___UArraysKt((int[]) obj);
            case 1:
                return UArraysKt___UArraysKt.withIndex_QwZRm1k$lambda$0$UArraysKt___UArraysKt((long[]) obj);
            case 2:
                return UArraysKt___UArraysKt.withIndex_GBYM_sE$lambda$0$UArraysKt___UArraysKt((byte[]) obj);
            default:
                return UArraysKt___UArraysKt.withIndex_rL5Bavg$lambda$0$UArraysKt___UArraysKt((short[]) obj);
        }
    }
}
