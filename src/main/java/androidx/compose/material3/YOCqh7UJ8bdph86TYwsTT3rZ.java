package androidx.compose.material3;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Semantics callback for a range slider. The boolean, RangeSliderState and value range are passed
 * through unchanged, and the tag chooses between two SliderKt functions.
 */
public final class YOCqh7UJ8bdph86TYwsTT3rZ implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final boolean CHT5w0tniro8bBTgo0;
    public final RangeSliderState ChxrDXwfV9GpGACFfwzSerroOi;
    public final ClosedFloatingPointRange djGwyPFZSkW;

    /**
     * The range is stored as given; nothing in this class checks that it is non-empty or ordered.
     */
    public YOCqh7UJ8bdph86TYwsTT3rZ(boolean z, RangeSliderState rangeSliderState, ClosedFloatingPointRange closedFloatingPointRange, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = z;
        this.ChxrDXwfV9GpGACFfwzSerroOi = rangeSliderState;
        this.djGwyPFZSkW = closedFloatingPointRange;
    }

    @Override
    public final Object invoke(Object obj) {
        // Tag 0 picks the first function, and any other value, not only 1, picks the second.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0: {
                ClosedFloatingPointRange valueRange = this.djGwyPFZSkW;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return SliderKt.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, valueRange, semanticsPropertyReceiver);
            }
            default: {
                ClosedFloatingPointRange valueRange = this.djGwyPFZSkW;
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                return SliderKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, valueRange, semanticsPropertyReceiver);
            }
        }
    }
}
