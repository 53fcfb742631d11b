package androidx.emoji2.text.flatbuffer;

import java.util.function.Supplier;

public final class Utf8CacheSupplier implements Supplier {
    public final int selector;

    public Utf8CacheSupplier(int kind) {
        selector = kind;
    }

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                return Utf8Old.lambda$static$0();
            default:
                return io.objectbox.flatbuffers.Utf8Old.lambda$static$0();
        }
    }
}
