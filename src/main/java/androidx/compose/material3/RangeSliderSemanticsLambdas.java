package androidx.compose.material3;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Semantics callback for a range slider. The boolean, RangeSliderState and value range are passed
 * through unchanged, and the tag chooses between two SliderKt functions.
 */
public final class RangeSliderSemanticsLambdas implements Function1 {
    public final int selector;
    public final boolean enabled;
    public final RangeSliderState state;
    public final ClosedFloatingPointRange valueRange;

    /**
     * The range is stored as given; nothing in this class checks that it is non-empty or ordered.
     */
    public RangeSliderSemanticsLambdas(boolean z, RangeSliderState rangeSliderState, ClosedFloatingPointRange closedFloatingPointRange, int i) {
        this.selector = i;
        this.enabled = z;
        this.state = rangeSliderState;
        this.valueRange = closedFloatingPointRange;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tag 0 picks the first function, and any other value, not only 1, picks the second.
        switch (this.selector) {
            case 0: {
                ClosedFloatingPointRange valueRange = this.valueRange;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return SliderKt.eHzqX7rDT0kj1tYfz(this.enabled, this.state, valueRange, semanticsPropertyReceiver);
            }
            default: {
                ClosedFloatingPointRange valueRange = this.valueRange;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return SliderKt.Focj5l9ANOi(this.enabled, this.state, valueRange, semanticsPropertyReceiver);
            }
        }
    }
}
