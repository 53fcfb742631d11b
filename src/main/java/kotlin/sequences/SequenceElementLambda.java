package kotlin.sequences;

import java.util.Collection;
import java.util.List;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Dispatches to one of several sequence lambdas, chosen by the case index, with the captured receiver.
public final class SequenceElementLambda implements Function1 {
    /**
     * Fixed at construction. Cases 0 to 6 each have a branch, and any other value falls to the
     * last one.
     */
    public final int selector;
    /**
     * Cast to a different type in each case, so it must match the case index or invoke throws
     * ClassCastException.
     */
    public final Object receiver;

    @Override
    public final Object invoke(Object p1) {
        switch (this.selector) {
            case 0:
                return SequencesKt__SequencesKt.generateSequence$lambda$0$SequencesKt__SequencesKt((Function0) this.receiver, p1);
            case 1:
                return SequencesKt___SequencesJvmKt.filterIsInstance$lambda$0$SequencesKt___SequencesJvmKt((Class) this.receiver, p1);
            case 2:
                return SequencesKt___SequencesKt.requireNoNulls$lambda$0$SequencesKt___SequencesKt((Sequence) this.receiver, p1);
            case 3:
                return SequencesKt___SequencesKt.filterIndexed$lambda$0$SequencesKt___SequencesKt((Function2) this.receiver, (IndexedValue) p1);
            case 4:
                return SequencesKt___SequencesKt.X3kl6BexQord918Kt8umrl(p1, (Function1) this.receiver);
            case 5:
                return SequencesKt___SequencesKt$minus$2.iterator$lambda$0((Object[]) this.receiver, p1);
            case 6:
                return SequencesKt___SequencesKt$minus$3.iterator$lambda$0((Collection) this.receiver, p1);
            default:
                // Every index outside 0 to 6 lands here, so a wrong index shows up only as a
                // failed List cast.
                return SequencesKt___SequencesKt$minus$4.vfX77dt6KY9w8(p1, (List) this.receiver);
        }
    }

    /**
     * The receiver comes first and the case index second, the reverse of the field order.
     */
    public SequenceElementLambda(Object receiver, int caseIndex) {
        this.selector = caseIndex;
        this.receiver = receiver;
    }
}
