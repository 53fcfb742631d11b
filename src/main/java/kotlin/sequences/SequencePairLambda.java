/*
 * A two-argument function whose stored selector picks one of two helpers in
 * SequencesKt___SequencesKt. Both arguments are forwarded untouched.
 */
package kotlin.sequences;

import kotlin.jvm.functions.Function2;

public final class SequencePairLambda implements Function2 {
    public final int selector;

    public SequencePairLambda(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return SequencesKt___SequencesKt.TCmPgUaA7vtxjIhIBGNvkZSj(obj, obj2);
            // Any selector other than 0 takes this branch.
            default:
                return SequencesKt___SequencesKt.eHzqX7rDT0kj1tYfz(obj, obj2);
        }
    }
}
