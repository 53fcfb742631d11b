package kotlin.comparisons;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 and 1 need a Comparator stored, and every other kind needs a Function1 array. A wrong
 * type fails at the first compare.
 */
public final class T7LL1UKyvv1NeX0 implements Comparator {
    public final int u058O9bVCQ9;
    public final Object j3x39JQmCYcwx0X;

    public T7LL1UKyvv1NeX0(Object obj, int i) {
        this.u058O9bVCQ9 = i;
        this.j3x39JQmCYcwx0X = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.u058O9bVCQ9;
        Object obj3 = this.j3x39JQmCYcwx0X;
        switch (i) {
            case 0:
                return ComparisonsKt__ComparisonsKt.vfX77dt6KY9w8((Comparator) obj3, obj, obj2);
            case 1:
                return ComparisonsKt__ComparisonsKt.fxriMANXs7IXNuU21nmDHlWY((Comparator) obj3, obj, obj2);
            default:
                return ComparisonsKt__ComparisonsKt.fNoj3vpHUV40WBL((Function1[]) obj3, obj, obj2);
        }
    }
}
