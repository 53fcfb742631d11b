package androidx.compose.material3;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class Bkr2MK5SnxfxmGuVmnl03OrVQsPeS implements Function1 {
    public final /* synthetic */ int is0jgDDOSjdDvn3Quh3HCQXR;
    public final /* synthetic */ SliderState CHT5w0tniro8bBTgo0;

    public Bkr2MK5SnxfxmGuVmnl03OrVQsPeS(SliderState sliderState, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = sliderState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on the tag: 0 takes an Offset, 1 an IntSize, anything else a
        // boxed Float, which is unboxed before the call, so null throws.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return SliderKt$sliderTapModifier$1.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (Offset) obj);
            case 1:
                return SliderKt.p1DbAANeOCmnHrbDW(this.CHT5w0tniro8bBTgo0, (IntSize) obj);
            default:
                float f = ((Float) obj).floatValue();
                return SliderKt.eSUaxyX4OzoNEdBRWpkZAI3vPx(this.CHT5w0tniro8bBTgo0, f);
        }
    }
}
