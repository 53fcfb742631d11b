/*
 * Comparator that holds two comparators and a selector. Its compare passes the first comparator,
 * the second comparator and both operands, in that order, to one of two helpers chosen by the
 * selector.
 */
package kotlin.comparisons;

import java.util.Comparator;

public final class CombinedComparator implements Comparator {
    public final int selector;
    public final Comparator first;
    public final Comparator second;

    public CombinedComparator(Comparator comparator, Comparator comparator2, int i) {
        this.selector = i;
        this.first = comparator;
        this.second = comparator2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.selector;
        Comparator comparator = this.second;
        Comparator comparator2 = this.first;
        // Only selector 0 gets its own helper. Every other value, including negative ones, uses
        // the default helper.
        switch (i) {
            case 0:
                return ComparisonsKt__ComparisonsKt.yE4uvVG6GcDkkHDYxpNV56goWT(comparator2, comparator, obj, obj2);
            default:
                return ComparisonsKt__ComparisonsKt.ZM1T5huQ0HUg1MyjNMpUNnzoP(comparator2, comparator, obj, obj2);
        }
    }
}
