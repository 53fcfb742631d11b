package androidx.compose.material3;

import kotlin.jvm.functions.Function1;

public final class G1jGfpjuYC5juvLZy1RFQW3q implements Function1 {
    // Selects which date range picker callback is invoked.
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final DateRangePickerState CHT5w0tniro8bBTgo0;

    public G1jGfpjuYC5juvLZy1RFQW3q(DateRangePickerState state, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 casts the argument to DisplayMode and every other value casts it to Long. An
        // argument of the other type fails with ClassCastException.
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return DateRangePickerKt$DateRangePicker$5.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (DisplayMode) obj);
            default:
                return DateRangePickerKt$DateRangePicker$6.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, (Long) obj);
        }
    }
}
