/*
 * Wraps one of two one-argument callbacks: a placement step over two lists and a MeasureScope, or
 * a slider value handler over a float range. Each constructor fixes kind at 0 or 1 and fills the
 * shared Object fields with its own types. invoke casts those fields back and forwards them, plus
 * its argument, to the matching function.
 */
package androidx.compose.material;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class PlacementAndSliderLambdas implements Function1 {
    public final int kind;
    /**
     * Holds an ArrayList for kind 0 and a ClosedFloatingPointRange for kind 1.
     */
    public final Object source;
    public final Object scopeOrListener;
    /**
     * The order differs by kind: kind 0 takes and forwards amount before count, while kind 1 takes
     * and forwards count before amount.
     */
    public final float amount;
    public final int count;
    public final Object outputOrCallback;

    public PlacementAndSliderLambdas(ArrayList source, MeasureScope scopeOrListener, float amount, int count,
            ArrayList outputOrCallback) {
        kind = 0;
        this.source = source;
        this.scopeOrListener = scopeOrListener;
        this.amount = amount;
        this.count = count;
        this.outputOrCallback = outputOrCallback;
    }

    public PlacementAndSliderLambdas(ClosedFloatingPointRange source, int count, float amount, Function1 outputOrCallback,
            Function0 scopeOrListener) {
        kind = 1;
        this.source = source;
        this.count = count;
        this.amount = amount;
        this.outputOrCallback = outputOrCallback;
        this.scopeOrListener = scopeOrListener;
    }

    @Override
    public final Object invoke(Object arg) {
        // the shared fields hold different types depending on which constructor ran
        switch (kind) {
            case 0:
                {
                    ArrayList source = (ArrayList) this.source;
                    MeasureScope measureScope = (MeasureScope) this.scopeOrListener;
                    ArrayList output = (ArrayList) this.outputOrCallback;
                    // The argument must be a Placeable.PlacementScope in this branch and a Float
                    // in the other, or the cast throws ClassCastException.
                    Placeable.PlacementScope scope = (Placeable.PlacementScope) arg;
                    return AlertDialogKt$AlertDialogFlowRow$1$1.i02IFpfWzi4g4f8nQ(source, measureScope,
                            amount, count, output, scope);
                }
            default:
                {
                    ClosedFloatingPointRange range = (ClosedFloatingPointRange) this.source;
                    Function1 onChange = (Function1) this.outputOrCallback;
                    Function0 onFinished = (Function0) this.scopeOrListener;
                    // A null argument throws NullPointerException on unboxing.
                    float floatValue = (Float) arg;
                    return SliderKt.cYlVJXGMYW5RWWBBmSlNu8wlgec8N(range, count,
                            amount, onChange, onFinished, floatValue);
                }
        }
    }
}
