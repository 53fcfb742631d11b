package kotlin.comparisons;

import java.util.Comparator;

public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Comparator {
    public final int u058O9bVCQ9;
    public final Comparator j3x39JQmCYcwx0X;
    public final Comparator On94dmC7o2vPjqW8k3CM3kh;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(Comparator comparator, Comparator comparator2, int i) {
        this.u058O9bVCQ9 = i;
        this.j3x39JQmCYcwx0X = comparator;
        this.On94dmC7o2vPjqW8k3CM3kh = comparator2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.u058O9bVCQ9;
        // Despite the swapped local names, the constructor's first comparator is passed first and
        // its second is passed second.
        Comparator comparator = this.On94dmC7o2vPjqW8k3CM3kh;
        Comparator comparator2 = this.j3x39JQmCYcwx0X;
        switch (i) {
            case 0:
                return ComparisonsKt__ComparisonsKt.yE4uvVG6GcDkkHDYxpNV56goWT(comparator2, comparator, obj, obj2);
            // Any kind other than 0 uses this branch.
            default:
                return ComparisonsKt__ComparisonsKt.ZM1T5huQ0HUg1MyjNMpUNnzoP(comparator2, comparator, obj, obj2);
        }
    }
}
