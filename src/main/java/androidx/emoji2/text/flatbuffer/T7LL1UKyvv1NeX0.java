package androidx.emoji2.text.flatbuffer;

import java.util.function.Supplier;

public final class T7LL1UKyvv1NeX0 implements Supplier {
    public final int vfX77dt6KY9w8;

    public T7LL1UKyvv1NeX0(int kind) {
        vfX77dt6KY9w8 = kind;
    }

    @Override
    public final Object get() {
        switch (vfX77dt6KY9w8) {
            case 0:
                return Utf8Old.vfX77dt6KY9w8();
            default:
                return io.objectbox.flatbuffers.Utf8Old.vfX77dt6KY9w8();
        }
    }
}
