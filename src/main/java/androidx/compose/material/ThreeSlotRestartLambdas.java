package androidx.compose.material;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The tag comes straight from the caller. Any nonzero value selects the dialog branch. Both
 * branches get the three lambdas in the order they were passed.
 */
public final class ThreeSlotRestartLambdas implements Function2 {
    // 0 renders the three-line layout, anything else the alert dialog content
    public final int selector;
    public final Function2 first;
    public final Function2 second;
    public final Function2 third;

    public ThreeSlotRestartLambdas(Function2 first, Function2 second, Function2 third, int kind) {
        this.selector = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return ThreeLine.i02IFpfWzi4g4f8nQ(this.first, this.second, this.third, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AlertDialogKt.V9NTIGhHpHfIy(this.first, this.second, this.third, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
