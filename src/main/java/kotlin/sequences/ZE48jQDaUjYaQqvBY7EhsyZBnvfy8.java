package kotlin.sequences;

import java.util.Collection;
import java.util.List;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Dispatches to one of several sequence lambdas, chosen by the case index, with the captured receiver.
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function1 {
    /**
     * Fixed at construction. Cases 0 to 6 each have a branch, and any other value falls to the
     * last one.
     */
    public final int u058O9bVCQ9;
    /**
     * Cast to a different type in each case, so it must match the case index or invoke throws
     * ClassCastException.
     */
    public final Object j3x39JQmCYcwx0X;

    @Override
    public final Object invoke(Object p1) {
        switch (this.u058O9bVCQ9) {
            case 0:
                return SequencesKt__SequencesKt.fNoj3vpHUV40WBL((Function0) this.j3x39JQmCYcwx0X, p1);
            case 1:
                return SequencesKt___SequencesJvmKt.Ipn2hnVuu7KSK1WAJh1((Class) this.j3x39JQmCYcwx0X, p1);
            case 2:
                return SequencesKt___SequencesKt.feGDV7lMlEC9RE((Sequence) this.j3x39JQmCYcwx0X, p1);
            case 3:
                return SequencesKt___SequencesKt.IPgOyLkj620vSU7((Function2) this.j3x39JQmCYcwx0X, (IndexedValue) p1);
            case 4:
                return SequencesKt___SequencesKt.X3kl6BexQord918Kt8umrl(p1, (Function1) this.j3x39JQmCYcwx0X);
            case 5:
                return SequencesKt___SequencesKt$minus$2.vfX77dt6KY9w8((Object[]) this.j3x39JQmCYcwx0X, p1);
            case 6:
                return SequencesKt___SequencesKt$minus$3.vfX77dt6KY9w8((Collection) this.j3x39JQmCYcwx0X, p1);
            default:
                // Every index outside 0 to 6 lands here, so a wrong index shows up only as a
                // failed List cast.
                return SequencesKt___SequencesKt$minus$4.vfX77dt6KY9w8(p1, (List) this.j3x39JQmCYcwx0X);
        }
    }

    /**
     * The receiver comes first and the case index second, the reverse of the field order.
     */
    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(Object receiver, int caseIndex) {
        this.u058O9bVCQ9 = caseIndex;
        this.j3x39JQmCYcwx0X = receiver;
    }
}
