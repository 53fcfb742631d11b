package androidx.compose.material3;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class SliderStateLambdas implements Function1 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ SliderState state;

    public SliderStateLambdas(SliderState sliderState, int i) {
        this.selector = i;
        this.state = sliderState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the tag: 0 takes an Offset, 1 an IntSize, anything else a
        // boxed Float, which is unboxed before the call, so null throws.
        switch (this.selector) {
            case 0:
                return SliderKt$sliderTapModifier$1.i02IFpfWzi4g4f8nQ(this.state, (Offset) obj);
            case 1:
                return SliderKt.p1DbAANeOCmnHrbDW(this.state, (IntSize) obj);
            default:
                float f = ((Float) obj).floatValue();
                return SliderKt.eSUaxyX4OzoNEdBRWpkZAI3vPx(this.state, f);
        }
    }
}
