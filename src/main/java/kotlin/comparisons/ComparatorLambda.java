/*
 * Comparator whose stored comparison object changes type with the selector: a Comparator for
 * selectors 0 and 1, and a Function1 array for any other value. compare forwards that object and
 * both operands to the matching helper.
 */
package kotlin.comparisons;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ComparatorLambda implements Comparator {
    public final int selector;
    public final Object comparison;

    public ComparatorLambda(Object obj, int i) {
        this.selector = i;
        this.comparison = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.selector;
        Object obj3 = this.comparison;
        switch (i) {
            case 0:
                return ComparisonsKt__ComparisonsKt.vfX77dt6KY9w8((Comparator) obj3, obj, obj2);
            case 1:
                return ComparisonsKt__ComparisonsKt.fxriMANXs7IXNuU21nmDHlWY((Comparator) obj3, obj, obj2);
            // Because of the Function1[] cast, an instance built with a Comparator and a selector
            // other than 0 or 1 throws ClassCastException when compare is called.
            default:
                return ComparisonsKt__ComparisonsKt.compareBy$lambda$0$ComparisonsKt__ComparisonsKt((Function1[]) obj3, obj, obj2);
        }
    }
}
