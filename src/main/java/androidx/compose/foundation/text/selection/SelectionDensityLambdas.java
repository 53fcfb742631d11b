package androidx.compose.foundation.text.selection;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * This passes the held Function0 along with a Density to a static method. Tag 0 selects the
 * SelectionManager_androidKt target, and any other tag selects the
 * TextFieldSelectionManager_androidKt one.
 */
public final class SelectionDensityLambdas implements Function1 {
    public final int selector;
    public final Function0 function;

    public SelectionDensityLambdas(Function0 function0, int i) {
        this.selector = i;
        this.function = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return SelectionManager_androidKt.RHA4mtXhF1RhOeZTP2GC6w(this.function, (Density) obj);
            default:
                return TextFieldSelectionManager_androidKt.yKTFX3r5ILcZbsNCn4MUds(this.function, (Density) obj);
        }
    }
}
